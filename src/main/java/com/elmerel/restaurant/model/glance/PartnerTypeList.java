/*
 * Gson data holder for one partner row of GlanceResponse's PartnerTypeList, sharing its six keys
 * and types with the other row classes. The classes are separate types, so an instance of one
 * cannot be put into another's list.
 */
package com.elmerel.restaurant.model.glance;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PartnerTypeList {

    @SerializedName("AvgNetSale")
    private Double mAvgNetSale;
    @SerializedName("Name")
    private String mName;
    @SerializedName("NetSale")
    private Double mNetSale;
    /**
     * PertNetSale and PertQty are Doubles carried as received; nothing here ties them to NetSale
     * or Qty or checks their range.
     */
    @SerializedName("PertNetSale")
    private Double mPertNetSale;
    @SerializedName("PertQty")
    private Double mPertQty;
    @SerializedName("Qty")
    private Long mQty;

    public Double getAvgNetSale() {
        return mAvgNetSale;
    }

    public void setAvgNetSale(Double avgNetSale) {
        mAvgNetSale = avgNetSale;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Double getNetSale() {
        return mNetSale;
    }

    public void setNetSale(Double netSale) {
        mNetSale = netSale;
    }

    public Double getPertNetSale() {
        return mPertNetSale;
    }

    public void setPertNetSale(Double pertNetSale) {
        mPertNetSale = pertNetSale;
    }

    public Double getPertQty() {
        return mPertQty;
    }

    public void setPertQty(Double pertQty) {
        mPertQty = pertQty;
    }

    public Long getQty() {
        return mQty;
    }

    public void setQty(Long qty) {
        mQty = qty;
    }

}
