/*
 * Carries the "locList" array of Long ids; its simple name clashes with deliveryArea.Data, so code
 * using both needs qualified names.
 */
package com.elmerel.restaurant.model.getLocationStatusToday;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("locList")
    private List<Long> mLocList;

    public List<Long> getLocList() {
        return mLocList;
    }

    public void setLocList(List<Long> locList) {
        mLocList = locList;
    }

}
