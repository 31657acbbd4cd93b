/*
 * Wraps the "restlist" array as Restlist objects; the list is null when the key is missing, and
 * the getter returns it without copying.
 */
package com.elmerel.restaurant.model.getLocationStatusToday;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationStatusTodayResponse {

    @SerializedName("restlist")
    private List<Restlist> mRestlist;

    public List<Restlist> getRestlist() {
        return mRestlist;
    }

    public void setRestlist(List<Restlist> restlist) {
        mRestlist = restlist;
    }

}
