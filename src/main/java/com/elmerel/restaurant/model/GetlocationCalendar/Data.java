/*
 * Inner payload of the location-calendar request, with only the locationId key, held as a boxed
 * Long that Gson omits while it is null.
 */
package com.elmerel.restaurant.model.GetlocationCalendar;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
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
