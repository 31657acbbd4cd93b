/*
 * Carries the report filter nested under data in the graph request. StartDt, EndDt and
 * RestLocationIDs all go out as plain strings, with no format or ordering check made here.
 */
package com.elmerel.restaurant.model.consolidateGraph;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderReportDtls {

    @SerializedName("EndDt")
    private String mEndDt;
    /**
     * A single String, so several location IDs must already be joined into one text value before
     * it is set.
     */
    @SerializedName("RestLocationIDs")
    private String mRestLocationIDs;
    @SerializedName("StartDt")
    private String mStartDt;

    public String getEndDt() {
        return mEndDt;
    }

    public void setEndDt(String endDt) {
        mEndDt = endDt;
    }

    public String getRestLocationIDs() {
        return mRestLocationIDs;
    }

    public void setRestLocationIDs(String restLocationIDs) {
        mRestLocationIDs = restLocationIDs;
    }

    public String getStartDt() {
        return mStartDt;
    }

    public void setStartDt(String startDt) {
        mStartDt = startDt;
    }

}
