/*
 * Wraps a single location id that Gson reads from the lower-camel key locationId; the id is null
 * when that key is missing.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("locationId")
    private Long mLocationId;

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long locationId) {
        mLocationId = locationId;
    }

}
