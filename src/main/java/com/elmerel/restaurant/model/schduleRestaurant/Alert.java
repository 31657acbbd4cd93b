/*
 * Holds one alert record read from JSON by Gson, which matches each key named in @SerializedName
 * to its field by reflection, so the setters are not needed for parsing. A key that is absent from
 * the JSON, or set to null, leaves its field null, and the matching getter then returns null.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class Alert {

    /**
     * Kept as a Long rather than a boolean, so a JSON true or false here makes Gson fail. Callers
     * that unbox it must check for null first.
     */
    @SerializedName("Active")
    private Long mActive;
    @SerializedName("EndDate")
    private String mEndDate;
    @SerializedName("LookupAlertId")
    private String mLookupAlertId;
    @SerializedName("RestAlertId")
    private String mRestAlertId;
    @SerializedName("StartDate")
    private String mStartDate;
    @SerializedName("Text")
    private String mText;

    public Long getActive() {
        return mActive;
    }

    public void setActive(Long active) {
        mActive = active;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public String getLookupAlertId() {
        return mLookupAlertId;
    }

    public void setLookupAlertId(String lookupAlertId) {
        mLookupAlertId = lookupAlertId;
    }

    public String getRestAlertId() {
        return mRestAlertId;
    }

    public void setRestAlertId(String restAlertId) {
        mRestAlertId = restAlertId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

}
