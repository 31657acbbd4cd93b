/*
 * Wraps a single OrderReportDtls object under that key inside the graph request. Gson leaves the
 * key out while the field is null.
 */
package com.elmerel.restaurant.model.consolidateGraph;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("OrderReportDtls")
    private OrderReportDtls mOrderReportDtls;

    public OrderReportDtls getOrderReportDtls() {
        return mOrderReportDtls;
    }

    public void setOrderReportDtls(OrderReportDtls orderReportDtls) {
        mOrderReportDtls = orderReportDtls;
    }

}
