/*
 * Holds one time zone entry that Gson reads from JSON: a name, an id, and an offset split into
 * separate hour and minute Longs.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class TimeZone {

    /**
     * The hour and minute parts are stored separately and never combined here. Each is null when
     * its key is missing, so summing them needs a null check first.
     */
    @SerializedName("HoursDifference")
    private Long mHoursDifference;
    @SerializedName("MinutesDifference")
    private Long mMinutesDifference;
    @SerializedName("Name")
    private String mName;
    @SerializedName("TimeZoneId")
    private Long mTimeZoneId;

    public Long getHoursDifference() {
        return mHoursDifference;
    }

    public void setHoursDifference(Long hoursDifference) {
        mHoursDifference = hoursDifference;
    }

    public Long getMinutesDifference() {
        return mMinutesDifference;
    }

    public void setMinutesDifference(Long minutesDifference) {
        mMinutesDifference = minutesDifference;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Long getTimeZoneId() {
        return mTimeZoneId;
    }

    public void setTimeZoneId(Long timeZoneId) {
        mTimeZoneId = timeZoneId;
    }

}
