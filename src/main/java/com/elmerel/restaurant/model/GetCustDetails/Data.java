/*
 * Holds the inner payload of the customer-details request. Gson maps the JSON keys custId and
 * locationId onto these two fields in both directions, and leaves either key out of its default
 * output while it is null.
 */
package com.elmerel.restaurant.model.GetCustDetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("custId")
    private String mCustId;
    @SerializedName("locationId")
    private Long mLocationId;

    public String getCustId() {
        return mCustId;
    }

    public void setCustId(String custId) {
        mCustId = custId;
    }

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long locationId) {
        mLocationId = locationId;
    }

}
