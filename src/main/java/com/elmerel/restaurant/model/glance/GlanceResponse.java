/*
 * Gson target for the whole report reply: five lists of rows, each built from a row class with the
 * same six keys, plus scalar totals and two file path fields. The class holds values exactly as
 * received and computes nothing, so a total need not equal the sum of its list. An absent key
 * stays null, while a JSON [] gives an empty list.
 */
package com.elmerel.restaurant.model.glance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class GlanceResponse {

    /**
     * Gson builds the list elements from the generic type argument, so the element class decides
     * which keys are read from each array entry.
     */
    @SerializedName("CustTypeList")
    private List<CustTypeList> mCustTypeList;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, an object a map, an array a list, and null stays null. Callers must check the
     * type before casting.
     */
    @SerializedName("excelFilePath")
    private Object mExcelFilePath;
    @SerializedName("MenuTypeList")
    private List<MenuTypeList> mMenuTypeList;
    /**
     * No partner total fields sit alongside this list, unlike the customer, menu, payment and
     * service lists.
     */
    @SerializedName("PartnerTypeList")
    private List<PartnerTypeList> mPartnerTypeList;
    @SerializedName("PaymentTypeList")
    private List<PaymentTypeList> mPaymentTypeList;
    @SerializedName("pdfFilePath")
    private String mPdfFilePath;
    @SerializedName("ServiceTypeList")
    private List<ServiceTypeList> mServiceTypeList;
    /**
     * Each total pairs a Double net sale with a Long quantity; a fractional quantity in the JSON
     * makes Gson's parse fail for the Long fields.
     */
    @SerializedName("totalCustNetSale")
    private Double mTotalCustNetSale;
    @SerializedName("totalCustQty")
    private Long mTotalCustQty;
    @SerializedName("totalMenuNetSale")
    private Double mTotalMenuNetSale;
    @SerializedName("totalMenuQty")
    private Long mTotalMenuQty;
    @SerializedName("totalPayNetSale")
    private Double mTotalPayNetSale;
    @SerializedName("totalPayQty")
    private Long mTotalPayQty;
    @SerializedName("totalServiceNetSale")
    private Double mTotalServiceNetSale;
    @SerializedName("totalServiceQty")
    private Long mTotalServiceQty;

    public List<CustTypeList> getCustTypeList() {
        return mCustTypeList;
    }

    public void setCustTypeList(List<CustTypeList> custTypeList) {
        mCustTypeList = custTypeList;
    }

    /**
     * Returns the raw deserialized value; its runtime type depends on the JSON value, as described
     * at the field.
     */
    public Object getExcelFilePath() {
        return mExcelFilePath;
    }

    public void setExcelFilePath(Object excelFilePath) {
        mExcelFilePath = excelFilePath;
    }

    public List<MenuTypeList> getMenuTypeList() {
        return mMenuTypeList;
    }

    public void setMenuTypeList(List<MenuTypeList> menuTypeList) {
        mMenuTypeList = menuTypeList;
    }

    public List<PartnerTypeList> getPartnerTypeList() {
        return mPartnerTypeList;
    }

    public void setPartnerTypeList(List<PartnerTypeList> partnerTypeList) {
        mPartnerTypeList = partnerTypeList;
    }

    public List<PaymentTypeList> getPaymentTypeList() {
        return mPaymentTypeList;
    }

    public void setPaymentTypeList(List<PaymentTypeList> paymentTypeList) {
        mPaymentTypeList = paymentTypeList;
    }

    public String getPdfFilePath() {
        return mPdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        mPdfFilePath = pdfFilePath;
    }

    public List<ServiceTypeList> getServiceTypeList() {
        return mServiceTypeList;
    }

    public void setServiceTypeList(List<ServiceTypeList> serviceTypeList) {
        mServiceTypeList = serviceTypeList;
    }

    public Double getTotalCustNetSale() {
        return mTotalCustNetSale;
    }

    public void setTotalCustNetSale(Double totalCustNetSale) {
        mTotalCustNetSale = totalCustNetSale;
    }

    public Long getTotalCustQty() {
        return mTotalCustQty;
    }

    public void setTotalCustQty(Long totalCustQty) {
        mTotalCustQty = totalCustQty;
    }

    public Double getTotalMenuNetSale() {
        return mTotalMenuNetSale;
    }

    public void setTotalMenuNetSale(Double totalMenuNetSale) {
        mTotalMenuNetSale = totalMenuNetSale;
    }

    public Long getTotalMenuQty() {
        return mTotalMenuQty;
    }

    public void setTotalMenuQty(Long totalMenuQty) {
        mTotalMenuQty = totalMenuQty;
    }

    public Double getTotalPayNetSale() {
        return mTotalPayNetSale;
    }

    public void setTotalPayNetSale(Double totalPayNetSale) {
        mTotalPayNetSale = totalPayNetSale;
    }

    public Long getTotalPayQty() {
        return mTotalPayQty;
    }

    public void setTotalPayQty(Long totalPayQty) {
        mTotalPayQty = totalPayQty;
    }

    public Double getTotalServiceNetSale() {
        return mTotalServiceNetSale;
    }

    public void setTotalServiceNetSale(Double totalServiceNetSale) {
        mTotalServiceNetSale = totalServiceNetSale;
    }

    public Long getTotalServiceQty() {
        return mTotalServiceQty;
    }

    public void setTotalServiceQty(Long totalServiceQty) {
        mTotalServiceQty = totalServiceQty;
    }

}
