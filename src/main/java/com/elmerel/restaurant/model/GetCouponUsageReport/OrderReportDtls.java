/*
 * Holds the filter for a coupon usage report: a coupon code, a start and end date and the
 * restaurant location IDs, all kept as plain strings. Keys mix camelCase couponCode with
 * capitalised names and must match exactly.
 */
package com.elmerel.restaurant.model.GetCouponUsageReport;

import com.google.gson.annotations.SerializedName;

public class OrderReportDtls {

    @SerializedName("couponCode")
    private String mCouponCode;
    @SerializedName("EndDt")
    private String mEndDt;
    /**
     * All location IDs travel in one string; nothing here splits or checks it.
     */
    @SerializedName("RestLocationIDs")
    private String mRestLocationIDs;
    @SerializedName("StartDt")
    private String mStartDt;

    public String getCouponCode() {
        return mCouponCode;
    }

    public void setCouponCode(String couponCode) {
        this.mCouponCode = couponCode;
    }

    public String getEndDt() {
        return mEndDt;
    }

    public void setEndDt(String endDt) {
        this.mEndDt = endDt;
    }

    public String getRestLocationIDs() {
        return mRestLocationIDs;
    }

    public void setRestLocationIDs(String restLocationIDs) {
        this.mRestLocationIDs = restLocationIDs;
    }

    public String getStartDt() {
        return mStartDt;
    }

    public void setStartDt(String startDt) {
        this.mStartDt = startDt;
    }

}
