/*
 * Receives the customer-details reply. Gson fills each field from the JSON key named in its
 * annotation and matches key case exactly, so a key sent as custId instead of CustId stays unread
 * and its field stays null. Scalar values, counts and amounts among them, are all held as Strings.
 * Loyalty entries are typed as LoyaltyPoint, while coupons and order history are left as plain
 * Objects. Every getter and setter passes the stored reference through unchanged, with no parsing
 * or checks.
 */
package com.elmerel.restaurant.model.GetCustDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GetCustDetailsResponse {

    @SerializedName("Address1")
    private String mAddress1;
    @SerializedName("Address2")
    private String mAddress2;
    /**
     * Kept as text, so a JSON number here is read as its literal digits and must be parsed before
     * any arithmetic. A missing key leaves it null.
     */
    @SerializedName("AverageOrder")
    private String mAverageOrder;
    @SerializedName("Cell")
    private String mCell;
    @SerializedName("City")
    private String mCity;
    /**
     * Gson builds each element from its JSON shape alone: by default an object becomes a map, a
     * number a Double and an array a list, so entries need casting before use.
     */
    @SerializedName("Coupons")
    private List<Object> mCoupons;
    @SerializedName("CustId")
    private String mCustId;
    @SerializedName("CustomerName")
    private String mCustomerName;
    @SerializedName("Email")
    private String mEmail;
    @SerializedName("FirstOrder")
    private String mFirstOrder;
    @SerializedName("LPCouponIssued")
    private String mLPCouponIssued;
    @SerializedName("LPRedeemed")
    private String mLPRedeemed;
    @SerializedName("LPUnused")
    private String mLPUnused;
    @SerializedName("LastOrder")
    private String mLastOrder;
    @SerializedName("LastOrderAmount")
    private String mLastOrderAmount;
    /**
     * Unlike Coupons and OrderHistory, each element is built as a LoyaltyPoint using that class's
     * key mappings. A JSON null or a missing array leaves the list null rather than empty.
     */
    @SerializedName("LoyaltyPoints")
    private List<LoyaltyPoint> mLoyaltyPoints;
    /**
     * The key is spelled NumberofOrders with a lowercase o and must match exactly; changing the
     * annotation value would stop the count from being read.
     */
    @SerializedName("NumberofOrders")
    private String mNumberofOrders;
    /**
     * Elements are untyped, as in Coupons, so each order entry arrives as a generic map or scalar.
     */
    @SerializedName("OrderHistory")
    private List<Object> mOrderHistory;
    @SerializedName("RestChain")
    private String mRestChain;
    @SerializedName("State")
    private String mState;
    @SerializedName("Telephone")
    private String mTelephone;
    @SerializedName("TotalCoupon")
    private String mTotalCoupon;
    /**
     * Held apart from the LoyaltyPoints list, and nothing here checks that it agrees with the
     * Points of those entries.
     */
    @SerializedName("TotalLoyaltyPoints")
    private String mTotalLoyaltyPoints;
    @SerializedName("UsedAmount")
    private String mUsedAmount;
    @SerializedName("UsedCoupon")
    private String mUsedCoupon;
    @SerializedName("Zip")
    private String mZip;

    public String getAddress1() {
        return mAddress1;
    }

    public void setAddress1(String address1) {
        mAddress1 = address1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public void setAddress2(String address2) {
        mAddress2 = address2;
    }

    public String getAverageOrder() {
        return mAverageOrder;
    }

    public void setAverageOrder(String averageOrder) {
        mAverageOrder = averageOrder;
    }

    public String getCell() {
        return mCell;
    }

    public void setCell(String cell) {
        mCell = cell;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * response.
     */
    public List<Object> getCoupons() {
        return mCoupons;
    }

    /**
     * Keeps the caller's list by reference, so a later change to that list also shows up here.
     */
    public void setCoupons(List<Object> coupons) {
        mCoupons = coupons;
    }

    public String getCustId() {
        return mCustId;
    }

    public void setCustId(String custId) {
        mCustId = custId;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFirstOrder() {
        return mFirstOrder;
    }

    public void setFirstOrder(String firstOrder) {
        mFirstOrder = firstOrder;
    }

    public String getLPCouponIssued() {
        return mLPCouponIssued;
    }

    public void setLPCouponIssued(String lPCouponIssued) {
        mLPCouponIssued = lPCouponIssued;
    }

    public String getLPRedeemed() {
        return mLPRedeemed;
    }

    public void setLPRedeemed(String lPRedeemed) {
        mLPRedeemed = lPRedeemed;
    }

    public String getLPUnused() {
        return mLPUnused;
    }

    public void setLPUnused(String lPUnused) {
        mLPUnused = lPUnused;
    }

    public String getLastOrder() {
        return mLastOrder;
    }

    public void setLastOrder(String lastOrder) {
        mLastOrder = lastOrder;
    }

    public String getLastOrderAmount() {
        return mLastOrderAmount;
    }

    public void setLastOrderAmount(String lastOrderAmount) {
        mLastOrderAmount = lastOrderAmount;
    }

    public List<LoyaltyPoint> getLoyaltyPoints() {
        return mLoyaltyPoints;
    }

    public void setLoyaltyPoints(List<LoyaltyPoint> loyaltyPoints) {
        mLoyaltyPoints = loyaltyPoints;
    }

    public String getNumberofOrders() {
        return mNumberofOrders;
    }

    public void setNumberofOrders(String numberofOrders) {
        mNumberofOrders = numberofOrders;
    }

    public List<Object> getOrderHistory() {
        return mOrderHistory;
    }

    public void setOrderHistory(List<Object> orderHistory) {
        mOrderHistory = orderHistory;
    }

    public String getRestChain() {
        return mRestChain;
    }

    public void setRestChain(String restChain) {
        mRestChain = restChain;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public String getTotalCoupon() {
        return mTotalCoupon;
    }

    public void setTotalCoupon(String totalCoupon) {
        mTotalCoupon = totalCoupon;
    }

    public String getTotalLoyaltyPoints() {
        return mTotalLoyaltyPoints;
    }

    public void setTotalLoyaltyPoints(String totalLoyaltyPoints) {
        mTotalLoyaltyPoints = totalLoyaltyPoints;
    }

    public String getUsedAmount() {
        return mUsedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        mUsedAmount = usedAmount;
    }

    public String getUsedCoupon() {
        return mUsedCoupon;
    }

    public void setUsedCoupon(String usedCoupon) {
        mUsedCoupon = usedCoupon;
    }

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

}
