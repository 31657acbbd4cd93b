/*
 * Top-level send-coupon body with chainId, tId and a data object carrying the customer list. Data
 * resolves to the same-package class holding custData, not the coupon usage report one.
 */
package com.elmerel.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class SendCouponRequest {

    @SerializedName("chainId")
    private String mChainId;
    @SerializedName("data")
    private Data mData;
    @SerializedName("tId")
    private String mTId;

    public String getChainId() {
        return mChainId;
    }

    public void setChainId(String chainId) {
        this.mChainId = chainId;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        this.mData = data;
    }

    public String getTId() {
        return mTId;
    }

    public void setTId(String tId) {
        this.mTId = tId;
    }

}
