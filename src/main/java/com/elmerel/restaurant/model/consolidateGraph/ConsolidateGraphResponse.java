/*
 * Receives the consolidated graph reply: a DownloadFilePath string and an OrderList array whose
 * elements Gson builds as OrderList objects.
 */
package com.elmerel.restaurant.model.consolidateGraph;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ConsolidateGraphResponse {

    @SerializedName("DownloadFilePath")
    private String mDownloadFilePath;
    /**
     * Null, not empty, when the reply lacks the key or sends null, so check it before looping.
     */
    @SerializedName("OrderList")
    private List<OrderList> mOrderList;

    public String getDownloadFilePath() {
        return mDownloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        mDownloadFilePath = downloadFilePath;
    }

    public List<OrderList> getOrderList() {
        return mOrderList;
    }

    public void setOrderList(List<OrderList> orderList) {
        mOrderList = orderList;
    }

}
