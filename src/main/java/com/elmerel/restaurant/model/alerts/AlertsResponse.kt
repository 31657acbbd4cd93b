package com.elmerel.restaurant.model.alerts

/**
 * Every field is nullable, so a missing alert list arrives as null rather than empty.
 */
data class AlertsResponse(
	var Id : Int?,
	var RestLocationAlerts : List<RestLocationAlert>?
) {
	data class RestLocationAlert(
		var Active : Int?,
		var EndDate : String?,
		var LookupAlertId : String?,
		var RestAlertId : String?,
		var StartDate : String?,
		var Text : String?
	)
}
