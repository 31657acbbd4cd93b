/*
 * Groups an AdminData, a CustSearchData and a location id under the JSON keys named in each
 * annotation, for Gson to fill or write out.
 */
package com.elmerel.restaurant.model.deliveryArea;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("adminData")
    private AdminData mAdminData;
    @SerializedName("custSearchData")
    private CustSearchData mCustSearchData;
    /**
     * Boxed Long, so an absent or null "locationId" stays null, and unboxing it to long then
     * throws NullPointerException.
     */
    @SerializedName("locationId")
    private Long mLocationId;

    public AdminData getAdminData() {
        return mAdminData;
    }

    public void setAdminData(AdminData adminData) {
        mAdminData = adminData;
    }

    public CustSearchData getCustSearchData() {
        return mCustSearchData;
    }

    public void setCustSearchData(CustSearchData custSearchData) {
        mCustSearchData = custSearchData;
    }

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long locationId) {
        mLocationId = locationId;
    }

}
