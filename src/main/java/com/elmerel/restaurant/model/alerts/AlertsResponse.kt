/*
 * Response model read by Gson: an Id plus a list of location alerts, whose capitalized JSON keys
 * map to camelCase properties through @SerializedName.
 */
package com.elmerel.restaurant.model.alerts

import com.google.gson.annotations.SerializedName

data class AlertsResponse(
	var Id : Int?,
	@SerializedName("RestLocationAlerts") var restLocationAlerts : List<RestLocationAlert>?
) {
	/**
	 * Dates stay raw strings and Active stays an Int.
	 */
	data class RestLocationAlert(
		@SerializedName("Active") var active : Int?,
		@SerializedName("EndDate") var endDate : String?,
		@SerializedName("LookupAlertId") var lookupAlertId : String?,
		@SerializedName("RestAlertId") var restAlertId : String?,
		@SerializedName("StartDate") var startDate : String?,
		@SerializedName("Text") var text : String?
	)
}
