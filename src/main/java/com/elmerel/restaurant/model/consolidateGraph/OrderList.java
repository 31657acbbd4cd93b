/*
 * Holds one row of the OrderList array in the consolidated graph reply. Gson maps each capitalised
 * key to the field named in its annotation. Fields typed String keep their value as text. Fields
 * typed Object take whatever Java type Gson derives from the JSON value, so the same key can yield
 * a Double on one row and null or a String on another. Accessors only store and return references,
 * and no totals are computed or checked here.
 */
package com.elmerel.restaurant.model.consolidateGraph;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderList {

    @SerializedName("AvgAmt")
    private String mAvgAmt;
    /**
     * Object-typed, so a numeric value arrives as a Double, 12.0 even for a whole number, and
     * casting it to Integer or Long throws ClassCastException.
     */
    @SerializedName("CancelOrdAmt")
    private Object mCancelOrdAmt;
    /**
     * Handled like CancelOrdAmt: a JSON 3 becomes the Double 3.0, while a JSON string "3" stays a
     * String, so readers must test the runtime type.
     */
    @SerializedName("CancelOrdCnt")
    private Object mCancelOrdCnt;
    @SerializedName("CashAmt")
    private String mCashAmt;
    /**
     * Kept as whatever text the server sends, with no date parsing or format check here.
     */
    @SerializedName("Date")
    private String mDate;
    @SerializedName("DelAmt")
    private String mDelAmt;
    @SerializedName("DelTotalCnt")
    private Object mDelTotalCnt;
    @SerializedName("DiscountTotal")
    private Object mDiscountTotal;
    @SerializedName("NewCustAmt")
    private Object mNewCustAmt;
    @SerializedName("NewCustCnt")
    private Object mNewCustCnt;
    /**
     * A String, unlike Object-typed counts such as DelTotalCnt, so a numeric JSON value is kept as
     * its literal text, for example 42 becomes "42".
     */
    @SerializedName("OrderCount")
    private String mOrderCount;
    @SerializedName("OtherAmt")
    private String mOtherAmt;
    /**
     * Untyped like the other Payment fields. Pairing the Amt and Cnt values of one kind means
     * converting each one separately, since either may be null on its own.
     */
    @SerializedName("PaymentCCAmt")
    private Object mPaymentCCAmt;
    @SerializedName("PaymentCCCnt")
    private Object mPaymentCCCnt;
    @SerializedName("PaymentOtherAmt")
    private Object mPaymentOtherAmt;
    @SerializedName("PaymentOtherCnt")
    private Object mPaymentOtherCnt;
    @SerializedName("PickupAmt")
    private String mPickupAmt;
    @SerializedName("PickupTotalCnt")
    private Object mPickupTotalCnt;
    @SerializedName("RepeatCustAmt")
    private Object mRepeatCustAmt;
    @SerializedName("RepeatCustCnt")
    private Object mRepeatCustCnt;
    /**
     * RepeatOrders and RepeatOrdersAmt are Strings, while RepeatCustCnt and RepeatCustAmt above
     * are Objects, so the two groups need different conversions.
     */
    @SerializedName("RepeatOrders")
    private String mRepeatOrders;
    @SerializedName("RepeatOrdersAmt")
    private String mRepeatOrdersAmt;
    /**
     * A JSON null and an absent key both leave this null, while a numeric 0 becomes the Double
     * 0.0.
     */
    @SerializedName("ServiceFeeTotal")
    private Object mServiceFeeTotal;
    /**
     * SubTotal and Total are separate text values, and nothing here derives one from the other or
     * checks that the parts add up.
     */
    @SerializedName("SubTotal")
    private String mSubTotal;
    @SerializedName("Total")
    private String mTotal;

    public String getAvgAmt() {
        return mAvgAmt;
    }

    public void setAvgAmt(String avgAmt) {
        mAvgAmt = avgAmt;
    }

    /**
     * Returns the stored value as is, so the caller gets a Double, String, Boolean, map, list or
     * null depending on what the JSON held.
     */
    public Object getCancelOrdAmt() {
        return mCancelOrdAmt;
    }

    public void setCancelOrdAmt(Object cancelOrdAmt) {
        mCancelOrdAmt = cancelOrdAmt;
    }

    public Object getCancelOrdCnt() {
        return mCancelOrdCnt;
    }

    public void setCancelOrdCnt(Object cancelOrdCnt) {
        mCancelOrdCnt = cancelOrdCnt;
    }

    public String getCashAmt() {
        return mCashAmt;
    }

    public void setCashAmt(String cashAmt) {
        mCashAmt = cashAmt;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDelAmt() {
        return mDelAmt;
    }

    public void setDelAmt(String delAmt) {
        mDelAmt = delAmt;
    }

    public Object getDelTotalCnt() {
        return mDelTotalCnt;
    }

    public void setDelTotalCnt(Object delTotalCnt) {
        mDelTotalCnt = delTotalCnt;
    }

    public Object getDiscountTotal() {
        return mDiscountTotal;
    }

    public void setDiscountTotal(Object discountTotal) {
        mDiscountTotal = discountTotal;
    }

    public Object getNewCustAmt() {
        return mNewCustAmt;
    }

    public void setNewCustAmt(Object newCustAmt) {
        mNewCustAmt = newCustAmt;
    }

    public Object getNewCustCnt() {
        return mNewCustCnt;
    }

    public void setNewCustCnt(Object newCustCnt) {
        mNewCustCnt = newCustCnt;
    }

    public String getOrderCount() {
        return mOrderCount;
    }

    public void setOrderCount(String orderCount) {
        mOrderCount = orderCount;
    }

    public String getOtherAmt() {
        return mOtherAmt;
    }

    public void setOtherAmt(String otherAmt) {
        mOtherAmt = otherAmt;
    }

    public Object getPaymentCCAmt() {
        return mPaymentCCAmt;
    }

    public void setPaymentCCAmt(Object paymentCCAmt) {
        mPaymentCCAmt = paymentCCAmt;
    }

    public Object getPaymentCCCnt() {
        return mPaymentCCCnt;
    }

    public void setPaymentCCCnt(Object paymentCCCnt) {
        mPaymentCCCnt = paymentCCCnt;
    }

    public Object getPaymentOtherAmt() {
        return mPaymentOtherAmt;
    }

    public void setPaymentOtherAmt(Object paymentOtherAmt) {
        mPaymentOtherAmt = paymentOtherAmt;
    }

    public Object getPaymentOtherCnt() {
        return mPaymentOtherCnt;
    }

    public void setPaymentOtherCnt(Object paymentOtherCnt) {
        mPaymentOtherCnt = paymentOtherCnt;
    }

    public String getPickupAmt() {
        return mPickupAmt;
    }

    public void setPickupAmt(String pickupAmt) {
        mPickupAmt = pickupAmt;
    }

    public Object getPickupTotalCnt() {
        return mPickupTotalCnt;
    }

    public void setPickupTotalCnt(Object pickupTotalCnt) {
        mPickupTotalCnt = pickupTotalCnt;
    }

    public Object getRepeatCustAmt() {
        return mRepeatCustAmt;
    }

    public void setRepeatCustAmt(Object repeatCustAmt) {
        mRepeatCustAmt = repeatCustAmt;
    }

    public Object getRepeatCustCnt() {
        return mRepeatCustCnt;
    }

    public void setRepeatCustCnt(Object repeatCustCnt) {
        mRepeatCustCnt = repeatCustCnt;
    }

    public String getRepeatOrders() {
        return mRepeatOrders;
    }

    public void setRepeatOrders(String repeatOrders) {
        mRepeatOrders = repeatOrders;
    }

    public String getRepeatOrdersAmt() {
        return mRepeatOrdersAmt;
    }

    public void setRepeatOrdersAmt(String repeatOrdersAmt) {
        mRepeatOrdersAmt = repeatOrdersAmt;
    }

    public Object getServiceFeeTotal() {
        return mServiceFeeTotal;
    }

    public void setServiceFeeTotal(Object serviceFeeTotal) {
        mServiceFeeTotal = serviceFeeTotal;
    }

    public String getSubTotal() {
        return mSubTotal;
    }

    public void setSubTotal(String subTotal) {
        mSubTotal = subTotal;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        mTotal = total;
    }

}
