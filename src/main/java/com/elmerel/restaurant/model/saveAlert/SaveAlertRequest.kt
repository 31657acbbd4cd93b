/*
 * Builds a nested alert-saving payload: the outer request carries chainId and tId beside Data,
 * which wraps SaveData1 holding the alert list and an Id.
 */
package com.elmerel.restaurant.model.saveAlert

import com.google.gson.annotations.SerializedName

/**
 * Every field here is nullable and has no default, so each must be given to the constructor.
 */
data class SaveAlertRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var SaveData: SaveData1?
    ) {
        /**
         * Without SerializedName, Alert and Id serialise under their own property names.
         */
        data class SaveData1(
            var Alert: List<Alert1>?,
            var Id: Int?
        ) {
            /**
             * SerializedName keeps the capitalised JSON keys; Active is an Int rather
             * than a Boolean.
             */
            data class Alert1(
                @SerializedName("Active") var active: Int?,
                var ChangeStatus: String?,
                @SerializedName("EndDate") var endDate: String?,
                @SerializedName("LookupAlertId") var lookupAlertId: Int?,
                @SerializedName("RestAlertId") var restAlertId: String?,
                @SerializedName("StartDate") var startDate: String?,
                @SerializedName("Text") var text: String?
            )
        }
    }
}
