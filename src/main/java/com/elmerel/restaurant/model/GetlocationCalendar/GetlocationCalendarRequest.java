/*
 * Top-level body of the location-calendar request. It has the same chainId, data and tId keys as
 * the customer-details request, but nests this package's Data, which holds only locationId.
 */
package com.elmerel.restaurant.model.GetlocationCalendar;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetlocationCalendarRequest {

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
