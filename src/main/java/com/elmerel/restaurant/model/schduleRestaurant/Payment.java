/*
 * Carries only the numeric Id of one payment entry, as Gson reads it into the payment list of
 * Service.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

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
