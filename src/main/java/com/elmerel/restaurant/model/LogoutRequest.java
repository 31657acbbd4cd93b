/*
 * Top-level logout body pairing a LogOutData under data with a tId string; unlike the two coupon
 * requests it has no chainId field.
 */
package com.elmerel.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {

    @SerializedName("data")
    private LogOutData mData;
    @SerializedName("tId")
    private String mTId;

    public LogOutData getData() {
        return mData;
    }

    public void setData(LogOutData data) {
        this.mData = data;
    }

    public String getTId() {
        return mTId;
    }

    public void setTId(String tId) {
        this.mTId = tId;
    }

}
