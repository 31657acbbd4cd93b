/*
 * Plain Gson data holder for one customer row of the report breakdown. Gson fills each private
 * field from the JSON key named in its @SerializedName, so the Java names can change freely. The
 * annotation strings must match the payload exactly, including case.
 */
package com.elmerel.restaurant.model.glance;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CustTypeList {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves the field null and its
     * getter returns null.
     */
    @SerializedName("AvgNetSale")
    private Double mAvgNetSale;
    @SerializedName("Name")
    private String mName;
    @SerializedName("NetSale")
    private Double mNetSale;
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
