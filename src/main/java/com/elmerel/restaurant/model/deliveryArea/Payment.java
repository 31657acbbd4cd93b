/*
 * Holds only the "Id" of one payment entry, as a boxed Long that is null when absent.
 */
package com.elmerel.restaurant.model.deliveryArea;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("Id")
    private Long mId;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

}
