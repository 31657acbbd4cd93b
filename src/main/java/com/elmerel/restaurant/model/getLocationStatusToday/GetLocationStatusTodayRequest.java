/*
 * Builds a request body with the keys "chainId", "data" and "tId" for Gson; callers fill it
 * through the setters before it is serialized.
 */
package com.elmerel.restaurant.model.getLocationStatusToday;

import com.google.gson.annotations.SerializedName;

public class GetLocationStatusTodayRequest {

    @SerializedName("chainId")
    private String mChainId;
    /**
     * With Gson's default settings, a null Data is left out of the JSON rather than written as
     * null.
     */
    @SerializedName("data")
    private Data mData;
    @SerializedName("tId")
    private String mTId;

    public String getChainId() {
        return mChainId;
    }

    public void setChainId(String chainId) {
        mChainId = chainId;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public String getTId() {
        return mTId;
    }

    public void setTId(String tId) {
        mTId = tId;
    }

}
