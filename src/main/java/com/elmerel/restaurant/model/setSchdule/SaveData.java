/*
 * Gson-mapped record of a location's calendar settings: an active flag, a days-open mask, three
 * year masks, calendar and location ids, and one numeric schedule per weekday. Every key starts
 * with a capital letter, and Gson matches names case-sensitively, so the annotations must keep
 * that spelling. All fields are boxed numbers or strings, so any key missing from the JSON stays
 * null.
 */
package com.elmerel.restaurant.model.setSchdule;

import com.google.gson.annotations.SerializedName;

public class SaveData {

    /**
     * Held as a Long rather than a boolean, so the JSON carries it as a number; null when absent.
     */
    @SerializedName("Active")
    private Long mActive;
    /**
     * Masks are kept as opaque strings; nothing in this class parses or checks their content.
     */
    @SerializedName("DaysOpenMask")
    private String mDaysOpenMask;
    /**
     * Seven weekday schedule fields, declared in alphabetical key order (Fri, Mon, Sat, Sun, Thu,
     * Tue, Wed) rather than weekday order; each is a Long, so a missing day deserializes to null.
     */
    @SerializedName("FriSchedule")
    private Long mFriSchedule;
    @SerializedName("MonSchedule")
    private Long mMonSchedule;
    /**
     * Next, previous and this year each get their own mask string, kept separate from
     * DaysOpenMask.
     */
    @SerializedName("NextYearMask")
    private String mNextYearMask;
    @SerializedName("PrevYearMask")
    private String mPrevYearMask;
    /**
     * Calendar and location ids are Longs, so they must arrive as whole JSON numbers.
     */
    @SerializedName("RestCalendarId")
    private Long mRestCalendarId;
    @SerializedName("RestLocationId")
    private Long mRestLocationId;
    @SerializedName("SatSchedule")
    private Long mSatSchedule;
    @SerializedName("SunSchedule")
    private Long mSunSchedule;
    @SerializedName("ThisYearMask")
    private String mThisYearMask;
    @SerializedName("ThuSchedule")
    private Long mThuSchedule;
    @SerializedName("TueSchedule")
    private Long mTueSchedule;
    @SerializedName("WedSchedule")
    private Long mWedSchedule;

    public Long getActive() {
        return mActive;
    }

    public void setActive(Long active) {
        mActive = active;
    }

    public String getDaysOpenMask() {
        return mDaysOpenMask;
    }

    public void setDaysOpenMask(String daysOpenMask) {
        mDaysOpenMask = daysOpenMask;
    }

    public Long getFriSchedule() {
        return mFriSchedule;
    }

    public void setFriSchedule(Long friSchedule) {
        mFriSchedule = friSchedule;
    }

    public Long getMonSchedule() {
        return mMonSchedule;
    }

    public void setMonSchedule(Long monSchedule) {
        mMonSchedule = monSchedule;
    }

    public String getNextYearMask() {
        return mNextYearMask;
    }

    public void setNextYearMask(String nextYearMask) {
        mNextYearMask = nextYearMask;
    }

    public String getPrevYearMask() {
        return mPrevYearMask;
    }

    public void setPrevYearMask(String prevYearMask) {
        mPrevYearMask = prevYearMask;
    }

    public Long getRestCalendarId() {
        return mRestCalendarId;
    }

    public void setRestCalendarId(Long restCalendarId) {
        mRestCalendarId = restCalendarId;
    }

    public Long getRestLocationId() {
        return mRestLocationId;
    }

    public void setRestLocationId(Long restLocationId) {
        mRestLocationId = restLocationId;
    }

    public Long getSatSchedule() {
        return mSatSchedule;
    }

    public void setSatSchedule(Long satSchedule) {
        mSatSchedule = satSchedule;
    }

    public Long getSunSchedule() {
        return mSunSchedule;
    }

    public void setSunSchedule(Long sunSchedule) {
        mSunSchedule = sunSchedule;
    }

    public String getThisYearMask() {
        return mThisYearMask;
    }

    public void setThisYearMask(String thisYearMask) {
        mThisYearMask = thisYearMask;
    }

    public Long getThuSchedule() {
        return mThuSchedule;
    }

    public void setThuSchedule(Long thuSchedule) {
        mThuSchedule = thuSchedule;
    }

    public Long getTueSchedule() {
        return mTueSchedule;
    }

    public void setTueSchedule(Long tueSchedule) {
        mTueSchedule = tueSchedule;
    }

    public Long getWedSchedule() {
        return mWedSchedule;
    }

    public void setWedSchedule(Long wedSchedule) {
        mWedSchedule = wedSchedule;
    }

}
