/*
 * Models one service entry as Gson reads it from JSON, combining fee and order-amount values in
 * three numbered tiers, order limits, a nested OpenOn and a list of Payment objects. Several
 * fields are typed Object, so their runtime type follows whatever JSON shape arrives. The class
 * only stores values: it computes no fee, applies no tier and enforces no limit, leaving all of
 * that to callers. Missing keys leave fields null.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Service {

    @SerializedName("Active")
    private Long mActive;
    /**
     * With a field typed Object, Gson picks the type from the JSON: an object becomes a
     * LinkedTreeMap, an array an ArrayList, a number a Double, text a String, and true or false a
     * Boolean, while null stays null. Callers must test with instanceof before casting.
     */
    @SerializedName("DeliveryZones")
    private Object mDeliveryZones;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("DynamicFee")
    private String mDynamicFee;
    /**
     * Fees and amounts use Double, so a JSON integer such as 5 reads as 5.0. Arithmetic on them
     * can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("FlatFee1")
    private Double mFlatFee1;
    @SerializedName("FlatFee2")
    private Double mFlatFee2;
    @SerializedName("FlatFee3")
    private Double mFlatFee3;
    /**
     * Gson reads the Long ids with nextLong, so a fractional JSON number makes parsing fail rather
     * than being rounded.
     */
    @SerializedName("Id")
    private Long mId;
    @SerializedName("LookupServiceFeeRuleId")
    private Long mLookupServiceFeeRuleId;
    @SerializedName("MaxOrderAmt")
    private Double mMaxOrderAmt;
    @SerializedName("MinDelay")
    private Long mMinDelay;
    @SerializedName("MinFlatFee")
    private Double mMinFlatFee;
    @SerializedName("MinOrderAmt")
    private Double mMinOrderAmt;
    @SerializedName("MinVarFee")
    private Double mMinVarFee;
    @SerializedName("Name")
    private String mName;
    /**
     * Uses the same OpenOn type as Menus. A missing OpenOn object leaves this field null rather
     * than an empty instance.
     */
    @SerializedName("OpenOn")
    private OpenOn mOpenOn;
    @SerializedName("OrderAmt1")
    private Double mOrderAmt1;
    @SerializedName("OrderAmt2")
    private Double mOrderAmt2;
    @SerializedName("OrderAmt3")
    private Double mOrderAmt3;
    /**
     * Gson fills this with a List of Payment objects. When the key is absent the field stays null,
     * not empty, so iterate only after a null check; an empty JSON array gives an empty list.
     */
    @SerializedName("Payment")
    private List<Payment> mPayment;
    /**
     * Kept as text, so a JSON number here is accepted and stored as its written digits; this class
     * makes no check on the value.
     */
    @SerializedName("PaymentTypeMask")
    private String mPaymentTypeMask;
    /**
     * ReadyIn and ReadyInMin are typed Object for the same reason as DeliveryZones. A JSON number
     * here arrives as a Double, so 15 comes back as 15.0, not as a Long.
     */
    @SerializedName("ReadyIn")
    private Object mReadyIn;
    @SerializedName("ReadyInMin")
    private Object mReadyInMin;
    @SerializedName("RestServiceId")
    private Long mRestServiceId;
    @SerializedName("VarFee1")
    private Double mVarFee1;
    @SerializedName("VarFee2")
    private Double mVarFee2;
    @SerializedName("VarFee3")
    private Double mVarFee3;

    public Long getActive() {
        return mActive;
    }

    public void setActive(Long active) {
        mActive = active;
    }

    public Object getDeliveryZones() {
        return mDeliveryZones;
    }

    public void setDeliveryZones(Object deliveryZones) {
        mDeliveryZones = deliveryZones;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDynamicFee() {
        return mDynamicFee;
    }

    public void setDynamicFee(String dynamicFee) {
        mDynamicFee = dynamicFee;
    }

    public Double getFlatFee1() {
        return mFlatFee1;
    }

    public void setFlatFee1(Double flatFee1) {
        mFlatFee1 = flatFee1;
    }

    public Double getFlatFee2() {
        return mFlatFee2;
    }

    public void setFlatFee2(Double flatFee2) {
        mFlatFee2 = flatFee2;
    }

    public Double getFlatFee3() {
        return mFlatFee3;
    }

    public void setFlatFee3(Double flatFee3) {
        mFlatFee3 = flatFee3;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Long getLookupServiceFeeRuleId() {
        return mLookupServiceFeeRuleId;
    }

    public void setLookupServiceFeeRuleId(Long lookupServiceFeeRuleId) {
        mLookupServiceFeeRuleId = lookupServiceFeeRuleId;
    }

    public Double getMaxOrderAmt() {
        return mMaxOrderAmt;
    }

    public void setMaxOrderAmt(Double maxOrderAmt) {
        mMaxOrderAmt = maxOrderAmt;
    }

    public Long getMinDelay() {
        return mMinDelay;
    }

    public void setMinDelay(Long minDelay) {
        mMinDelay = minDelay;
    }

    public Double getMinFlatFee() {
        return mMinFlatFee;
    }

    public void setMinFlatFee(Double minFlatFee) {
        mMinFlatFee = minFlatFee;
    }

    public Double getMinOrderAmt() {
        return mMinOrderAmt;
    }

    public void setMinOrderAmt(Double minOrderAmt) {
        mMinOrderAmt = minOrderAmt;
    }

    public Double getMinVarFee() {
        return mMinVarFee;
    }

    public void setMinVarFee(Double minVarFee) {
        mMinVarFee = minVarFee;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public OpenOn getOpenOn() {
        return mOpenOn;
    }

    public void setOpenOn(OpenOn openOn) {
        mOpenOn = openOn;
    }

    public Double getOrderAmt1() {
        return mOrderAmt1;
    }

    public void setOrderAmt1(Double orderAmt1) {
        mOrderAmt1 = orderAmt1;
    }

    public Double getOrderAmt2() {
        return mOrderAmt2;
    }

    public void setOrderAmt2(Double orderAmt2) {
        mOrderAmt2 = orderAmt2;
    }

    public Double getOrderAmt3() {
        return mOrderAmt3;
    }

    public void setOrderAmt3(Double orderAmt3) {
        mOrderAmt3 = orderAmt3;
    }

    public List<Payment> getPayment() {
        return mPayment;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes made through that list show
     * up in getPayment.
     */
    public void setPayment(List<Payment> payment) {
        mPayment = payment;
    }

    public String getPaymentTypeMask() {
        return mPaymentTypeMask;
    }

    public void setPaymentTypeMask(String paymentTypeMask) {
        mPaymentTypeMask = paymentTypeMask;
    }

    public Object getReadyIn() {
        return mReadyIn;
    }

    public void setReadyIn(Object readyIn) {
        mReadyIn = readyIn;
    }

    public Object getReadyInMin() {
        return mReadyInMin;
    }

    public void setReadyInMin(Object readyInMin) {
        mReadyInMin = readyInMin;
    }

    public Long getRestServiceId() {
        return mRestServiceId;
    }

    public void setRestServiceId(Long restServiceId) {
        mRestServiceId = restServiceId;
    }

    public Double getVarFee1() {
        return mVarFee1;
    }

    public void setVarFee1(Double varFee1) {
        mVarFee1 = varFee1;
    }

    public Double getVarFee2() {
        return mVarFee2;
    }

    public void setVarFee2(Double varFee2) {
        mVarFee2 = varFee2;
    }

    public Double getVarFee3() {
        return mVarFee3;
    }

    public void setVarFee3(Double varFee3) {
        mVarFee3 = varFee3;
    }

}
