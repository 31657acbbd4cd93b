/*
 * Gson-mapped request envelope for saving a schedule: chainId and tId strings around the
 * setSchdule Data wrapper.
 */
package com.elmerel.restaurant.model.setSchdule;

import com.google.gson.annotations.SerializedName;

public class SetSchduleRequest {

    @SerializedName("chainId")
    private String mChainId;
    /**
     * Serializes as data, then SaveData, then the schedule fields, three levels deep in the JSON.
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
