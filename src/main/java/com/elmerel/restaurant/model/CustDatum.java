/*
 * Plain Gson-mapped bean for one customer's first name, last name, email and coupon code; the
 * private fields are reached only through the getters and setters, which store and return values
 * unchanged.
 */
package com.elmerel.restaurant.model;

import com.google.gson.annotations.SerializedName;

/**
 * One customer of a coupon send (an entry of Data.custData).
 */
public class CustDatum {

    /**
     * Gson reads and writes the annotation's key, so the m prefix never appears in the JSON.
     */
    @SerializedName("fName")
    private String mFName;
    @SerializedName("lName")
    private String mLName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("couponCode")
    private String mCouponCode;

    public String getFName() {
        return mFName;
    }

    public void setFName(String fName) {
        mFName = fName;
    }

    public String getLName() {
        return mLName;
    }

    public void setLName(String lName) {
        mLName = lName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getCouponCode() {
        return mCouponCode;
    }

    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

}
