/*
 * Carries one row of an order report as Gson reads it from JSON, with each field bound to the
 * exact, case-sensitive key in its annotation. Four fields are typed String and the rest Object,
 * so each Object field takes whatever JSON type arrives. No getter converts or checks a value. A
 * key missing from the JSON leaves its field null, so callers must test for null and for type
 * before using any amount or count.
 */
package com.elmerel.restaurant.model.GetCouponUsageReport;

import com.google.gson.annotations.SerializedName;

public class OrderList {

    /**
     * With Gson's default settings an Object field gets a Double for a JSON number, a String for a
     * JSON string, a map for an object, a list for an array and null for null. For example, AvgAmt
     * 12.5 reads back as Double 12.5, while "12.50" reads back as a String, so casting getAvgAmt()
     * straight to String throws ClassCastException in the first case.
     */
    @SerializedName("AvgAmt")
    private Object mAvgAmt;
    @SerializedName("CancelOrdAmt")
    private Object mCancelOrdAmt;
    @SerializedName("CancelOrdCnt")
    private Object mCancelOrdCnt;
    @SerializedName("CashAmt")
    private Object mCashAmt;
    /**
     * Date is kept as the raw text sent; nothing here parses it or checks its format.
     */
    @SerializedName("Date")
    private String mDate;
    @SerializedName("DelAmt")
    private Object mDelAmt;
    @SerializedName("DelTotalCnt")
    private Object mDelTotalCnt;
    @SerializedName("DiscountTotal")
    private String mDiscountTotal;
    @SerializedName("NewCustAmt")
    private Object mNewCustAmt;
    @SerializedName("NewCustCnt")
    private Object mNewCustCnt;
    /**
     * String fields also accept a JSON number, which Gson stores as its literal text; an
     * OrderCount of 5 reads back as "5", so arithmetic needs an explicit parse.
     */
    @SerializedName("OrderCount")
    private String mOrderCount;
    @SerializedName("OtherAmt")
    private Object mOtherAmt;
    @SerializedName("PaymentCCAmt")
    private Object mPaymentCCAmt;
    @SerializedName("PaymentCCCnt")
    private Object mPaymentCCCnt;
    @SerializedName("PaymentOtherAmt")
    private Object mPaymentOtherAmt;
    @SerializedName("PaymentOtherCnt")
    private Object mPaymentOtherCnt;
    @SerializedName("PickupAmt")
    private Object mPickupAmt;
    @SerializedName("PickupTotalCnt")
    private Object mPickupTotalCnt;
    @SerializedName("RepeatCustAmt")
    private Object mRepeatCustAmt;
    @SerializedName("RepeatCustCnt")
    private Object mRepeatCustCnt;
    @SerializedName("RepeatOrders")
    private Object mRepeatOrders;
    @SerializedName("RepeatOrdersAmt")
    private Object mRepeatOrdersAmt;
    @SerializedName("ServiceFeeTotal")
    private Object mServiceFeeTotal;
    @SerializedName("SubTotal")
    private Object mSubTotal;
    /**
     * Total is a String while SubTotal and ServiceFeeTotal are Object, so summing or comparing
     * them needs each converted separately, with a null check first.
     */
    @SerializedName("Total")
    private String mTotal;

    /**
     * Returns the stored reference as is; its runtime type depends on the JSON that filled it, per
     * the rule on the field.
     */
    public Object getAvgAmt() {
        return mAvgAmt;
    }

    /**
     * When this object is serialized with Gson, the value set here is written back under AvgAmt. A
     * number is written as a JSON number and a String as a JSON string, and null is left out
     * unless the Gson instance serializes nulls.
     */
    public void setAvgAmt(Object avgAmt) {
        this.mAvgAmt = avgAmt;
    }

    public Object getCancelOrdAmt() {
        return mCancelOrdAmt;
    }

    public void setCancelOrdAmt(Object cancelOrdAmt) {
        this.mCancelOrdAmt = cancelOrdAmt;
    }

    public Object getCancelOrdCnt() {
        return mCancelOrdCnt;
    }

    public void setCancelOrdCnt(Object cancelOrdCnt) {
        this.mCancelOrdCnt = cancelOrdCnt;
    }

    public Object getCashAmt() {
        return mCashAmt;
    }

    public void setCashAmt(Object cashAmt) {
        this.mCashAmt = cashAmt;
    }

    /**
     * Returns the date text exactly as received, or null when the JSON had no Date key.
     */
    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public Object getDelAmt() {
        return mDelAmt;
    }

    public void setDelAmt(Object delAmt) {
        this.mDelAmt = delAmt;
    }

    public Object getDelTotalCnt() {
        return mDelTotalCnt;
    }

    public void setDelTotalCnt(Object delTotalCnt) {
        this.mDelTotalCnt = delTotalCnt;
    }

    public String getDiscountTotal() {
        return mDiscountTotal;
    }

    public void setDiscountTotal(String discountTotal) {
        this.mDiscountTotal = discountTotal;
    }

    public Object getNewCustAmt() {
        return mNewCustAmt;
    }

    public void setNewCustAmt(Object newCustAmt) {
        this.mNewCustAmt = newCustAmt;
    }

    public Object getNewCustCnt() {
        return mNewCustCnt;
    }

    public void setNewCustCnt(Object newCustCnt) {
        this.mNewCustCnt = newCustCnt;
    }

    public String getOrderCount() {
        return mOrderCount;
    }

    public void setOrderCount(String orderCount) {
        this.mOrderCount = orderCount;
    }

    public Object getOtherAmt() {
        return mOtherAmt;
    }

    public void setOtherAmt(Object otherAmt) {
        this.mOtherAmt = otherAmt;
    }

    public Object getPaymentCCAmt() {
        return mPaymentCCAmt;
    }

    public void setPaymentCCAmt(Object paymentCCAmt) {
        this.mPaymentCCAmt = paymentCCAmt;
    }

    public Object getPaymentCCCnt() {
        return mPaymentCCCnt;
    }

    public void setPaymentCCCnt(Object paymentCCCnt) {
        this.mPaymentCCCnt = paymentCCCnt;
    }

    public Object getPaymentOtherAmt() {
        return mPaymentOtherAmt;
    }

    public void setPaymentOtherAmt(Object paymentOtherAmt) {
        this.mPaymentOtherAmt = paymentOtherAmt;
    }

    public Object getPaymentOtherCnt() {
        return mPaymentOtherCnt;
    }

    public void setPaymentOtherCnt(Object paymentOtherCnt) {
        this.mPaymentOtherCnt = paymentOtherCnt;
    }

    public Object getPickupAmt() {
        return mPickupAmt;
    }

    public void setPickupAmt(Object pickupAmt) {
        this.mPickupAmt = pickupAmt;
    }

    public Object getPickupTotalCnt() {
        return mPickupTotalCnt;
    }

    public void setPickupTotalCnt(Object pickupTotalCnt) {
        this.mPickupTotalCnt = pickupTotalCnt;
    }

    public Object getRepeatCustAmt() {
        return mRepeatCustAmt;
    }

    public void setRepeatCustAmt(Object repeatCustAmt) {
        this.mRepeatCustAmt = repeatCustAmt;
    }

    public Object getRepeatCustCnt() {
        return mRepeatCustCnt;
    }

    public void setRepeatCustCnt(Object repeatCustCnt) {
        this.mRepeatCustCnt = repeatCustCnt;
    }

    public Object getRepeatOrders() {
        return mRepeatOrders;
    }

    public void setRepeatOrders(Object repeatOrders) {
        this.mRepeatOrders = repeatOrders;
    }

    public Object getRepeatOrdersAmt() {
        return mRepeatOrdersAmt;
    }

    public void setRepeatOrdersAmt(Object repeatOrdersAmt) {
        this.mRepeatOrdersAmt = repeatOrdersAmt;
    }

    public Object getServiceFeeTotal() {
        return mServiceFeeTotal;
    }

    public void setServiceFeeTotal(Object serviceFeeTotal) {
        this.mServiceFeeTotal = serviceFeeTotal;
    }

    public Object getSubTotal() {
        return mSubTotal;
    }

    public void setSubTotal(Object subTotal) {
        this.mSubTotal = subTotal;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        this.mTotal = total;
    }

}
