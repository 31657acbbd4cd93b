/*
 * Holds the customer list that SendCouponRequest sends under its data key; Gson reads and writes
 * it through the custData key.
 */
package com.elmerel.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("custData")
    private List<CustDatum> mCustData = null;

    public List<CustDatum> getCustData() {
        return mCustData;
    }

    public void setCustData(List<CustDatum> custData) {
        this.mCustData = custData;
    }

}
