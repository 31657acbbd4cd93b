/*
 * Holds one String per weekday, read by Gson from the keys Mon through Sun; instances are nested
 * inside both Menus and Service.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class OpenOn {

    /**
     * Each day value is kept as the raw text from the JSON. A day missing from the response leaves
     * its field null, so callers must treat null separately from any text value. Gson matches
     * fields by key name, so the declaration order here does not matter.
     */
    @SerializedName("Fri")
    private String mFri;
    @SerializedName("Mon")
    private String mMon;
    @SerializedName("Sat")
    private String mSat;
    @SerializedName("Sun")
    private String mSun;
    @SerializedName("Thu")
    private String mThu;
    @SerializedName("Tue")
    private String mTue;
    @SerializedName("Wed")
    private String mWed;

    public String getFri() {
        return mFri;
    }

    public void setFri(String fri) {
        mFri = fri;
    }

    public String getMon() {
        return mMon;
    }

    public void setMon(String mon) {
        mMon = mon;
    }

    public String getSat() {
        return mSat;
    }

    public void setSat(String sat) {
        mSat = sat;
    }

    public String getSun() {
        return mSun;
    }

    public void setSun(String sun) {
        mSun = sun;
    }

    public String getThu() {
        return mThu;
    }

    public void setThu(String thu) {
        mThu = thu;
    }

    public String getTue() {
        return mTue;
    }

    public void setTue(String tue) {
        mTue = tue;
    }

    public String getWed() {
        return mWed;
    }

    public void setWed(String wed) {
        mWed = wed;
    }

}
