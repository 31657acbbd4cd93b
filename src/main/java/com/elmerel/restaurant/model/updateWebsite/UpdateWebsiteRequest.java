/*
 * Gson-mapped request body carrying only the chainId and tId strings, the same two keys that the
 * other request envelopes put beside their data.
 */
package com.elmerel.restaurant.model.updateWebsite;

import com.google.gson.annotations.SerializedName;

public class UpdateWebsiteRequest {

    @SerializedName("chainId")
    private String mChainId;
    @SerializedName("tId")
    private String mTId;

    public String getChainId() {
        return mChainId;
    }

    public void setChainId(String chainId) {
        mChainId = chainId;
    }

    public String getTId() {
        return mTId;
    }

    public void setTId(String tId) {
        mTId = tId;
    }

}
