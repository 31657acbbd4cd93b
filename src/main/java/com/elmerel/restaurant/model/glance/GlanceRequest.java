/*
 * Top-level JSON body that Gson writes as chainId, tId and the nested data object. With Gson's
 * default settings, any field left unset stays null and is omitted from the output rather than
 * written as null.
 */
package com.elmerel.restaurant.model.glance;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GlanceRequest {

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
