/*
 * Wraps the "lstService" JSON array as a list of LstService, which is null when the key is absent;
 * the getter returns the stored list itself.
 */
package com.elmerel.restaurant.model.deliveryArea;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeliveryAreaResponse {

    @SerializedName("lstService")
    private List<LstService> mLstService;

    public List<LstService> getLstService() {
        return mLstService;
    }

    public void setLstService(List<LstService> lstService) {
        mLstService = lstService;
    }

}
