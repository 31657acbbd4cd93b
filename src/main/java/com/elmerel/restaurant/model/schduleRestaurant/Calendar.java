/*
 * Carries one calendar entry as Gson reads it from JSON: masks kept as text, one Long per weekday,
 * and an id. Nothing here validates or interprets the masks or links the weekday values to other
 * records, so any such work happens in callers. A missing key leaves its field null.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class Calendar {

    @SerializedName("Active")
    private Long mActive;
    /**
     * The masks are Strings, so Gson also accepts a bare JSON number here and keeps it as its
     * written text. No length or content check is made.
     */
    @SerializedName("DaysOpenMask")
    private String mDaysOpenMask;
    /**
     * Each weekday has its own field. A day absent from the JSON stays null rather than zero, so
     * code reading a weekday value must handle null before unboxing to long.
     */
    @SerializedName("FriSchedule")
    private Long mFriSchedule;
    @SerializedName("MonSchedule")
    private Long mMonSchedule;
    @SerializedName("NextYearMask")
    private String mNextYearMask;
    @SerializedName("PrevYearMask")
    private String mPrevYearMask;
    /**
     * Gson reads this with nextLong, so a quoted integer such as "42" is accepted. A fractional
     * value such as 4.5 causes a parse error instead of being rounded.
     */
    @SerializedName("RestCalendarId")
    private Long mRestCalendarId;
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
