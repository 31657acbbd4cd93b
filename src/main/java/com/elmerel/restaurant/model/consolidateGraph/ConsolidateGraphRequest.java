/*
 * Top-level body of the consolidated graph request. It sends chainId, tId and a data object whose
 * only member is the OrderReportDtls date and location filter.
 */
package com.elmerel.restaurant.model.consolidateGraph;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ConsolidateGraphRequest {

    @SerializedName("chainId")
    private String mChainId;
    /**
     * Refers to this package's Data, not the customer-details or calendar one.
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
