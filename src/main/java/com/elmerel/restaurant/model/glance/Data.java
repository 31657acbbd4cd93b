/*
 * Wraps an OrderReportDtls under the JSON key "OrderReportDtls", which adds one nesting level
 * between GlanceRequest's "data" key and the report fields.
 */
package com.elmerel.restaurant.model.glance;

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
