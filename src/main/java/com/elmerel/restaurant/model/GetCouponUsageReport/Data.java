/*
 * Wraps the coupon usage filter under the OrderReportDtls key, giving GetCouponUsageRequest its
 * data object; a missing key makes the getter return null.
 */
package com.elmerel.restaurant.model.GetCouponUsageReport;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("OrderReportDtls")
    private OrderReportDtls mOrderReportDtls;

    public OrderReportDtls getOrderReportDtls() {
        return mOrderReportDtls;
    }

    public void setOrderReportDtls(OrderReportDtls orderReportDtls) {
        this.mOrderReportDtls = orderReportDtls;
    }

}
