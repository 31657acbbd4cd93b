/*
 * Represents one schedule as Gson reads it from JSON, keeping every time-like value as the
 * received text and storing only Active, IsClosed and the id as Longs. No value is parsed,
 * compared or checked here, and a key missing from the JSON leaves its field null.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class Schedule {

    @SerializedName("Active")
    private Long mActive;
    /**
     * The getters for the CT and OT fields are spelled getCt1, getCt2, getOt1 and getOt2, while
     * the setters are spelled setCT1 and so on. Bean introspection derives the property ct1 from
     * the getter and CT1 from the setter, so it does not pair them as one property. Gson is
     * unaffected because it reads fields directly.
     */
    @SerializedName("CT1")
    private String mCT1;
    @SerializedName("CT2")
    private String mCT2;
    @SerializedName("FirstDel")
    private String mFirstDel;
    @SerializedName("FirstOrd")
    private String mFirstOrd;
    /**
     * Numeric, not boolean: a JSON true or false here fails the parse, and a missing key gives
     * null, so check for null before unboxing.
     */
    @SerializedName("IsClosed")
    private Long mIsClosed;
    @SerializedName("LastDel")
    private String mLastDel;
    @SerializedName("LastOrd")
    private String mLastOrd;
    @SerializedName("Name")
    private String mName;
    @SerializedName("OT1")
    private String mOT1;
    @SerializedName("OT2")
    private String mOT2;
    @SerializedName("RestScheduleId")
    private Long mRestScheduleId;

    public Long getActive() {
        return mActive;
    }

    public void setActive(Long active) {
        mActive = active;
    }

    public String getCt1() {
        return mCT1;
    }

    public void setCT1(String cT1) {
        mCT1 = cT1;
    }

    public String getCt2() {
        return mCT2;
    }

    public void setCT2(String cT2) {
        mCT2 = cT2;
    }

    public String getFirstDel() {
        return mFirstDel;
    }

    public void setFirstDel(String firstDel) {
        mFirstDel = firstDel;
    }

    public String getFirstOrd() {
        return mFirstOrd;
    }

    public void setFirstOrd(String firstOrd) {
        mFirstOrd = firstOrd;
    }

    public Long getIsClosed() {
        return mIsClosed;
    }

    public void setIsClosed(Long isClosed) {
        mIsClosed = isClosed;
    }

    public String getLastDel() {
        return mLastDel;
    }

    public void setLastDel(String lastDel) {
        mLastDel = lastDel;
    }

    public String getLastOrd() {
        return mLastOrd;
    }

    public void setLastOrd(String lastOrd) {
        mLastOrd = lastOrd;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getOt1() {
        return mOT1;
    }

    public void setOT1(String oT1) {
        mOT1 = oT1;
    }

    public String getOt2() {
        return mOT2;
    }

    public void setOT2(String oT2) {
        mOT2 = oT2;
    }

    public Long getRestScheduleId() {
        return mRestScheduleId;
    }

    public void setRestScheduleId(Long restScheduleId) {
        mRestScheduleId = restScheduleId;
    }

}
