/*
 * Describes one entry of the LoyaltyPoints array in the customer-details reply. Gson fills the
 * five String fields from the capitalised keys CouponCode, DateCreated, Desc, Name and Points.
 */
package com.elmerel.restaurant.model.GetCustDetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoyaltyPoint {

    @SerializedName("CouponCode")
    private String mCouponCode;
    /**
     * Kept as the raw text sent, with no date parsing here.
     */
    @SerializedName("DateCreated")
    private String mDateCreated;
    @SerializedName("Desc")
    private String mDesc;
    @SerializedName("Name")
    private String mName;
    /**
     * Stored as text even when numeric, so summing points needs a parse that copes with null.
     */
    @SerializedName("Points")
    private String mPoints;

    public String getCouponCode() {
        return mCouponCode;
    }

    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    public String getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(String dateCreated) {
        mDateCreated = dateCreated;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPoints() {
        return mPoints;
    }

    public void setPoints(String points) {
        mPoints = points;
    }

}
