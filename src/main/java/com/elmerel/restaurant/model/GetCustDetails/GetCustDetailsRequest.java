/*
 * Top-level body of the customer-details request, which Gson writes as a JSON object with chainId,
 * tId and a nested data object built from this package's Data class.
 */
package com.elmerel.restaurant.model.GetCustDetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetCustDetailsRequest {

    @SerializedName("chainId")
    private String mChainId;
    /**
     * Resolves to the Data class in this package, not the same-named classes of the calendar or
     * graph packages.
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
