/*
 * Request model with only nullable fields: chainId and tId sit beside Data, which holds locationId
 * and the admin's UserId and UserRole.
 */
package com.elmerel.restaurant.model.alerts

data class AlertsRequest(
	var data : Data?,
	var chainId : String?,
	var tId : String?
) {
	data class Data(
		var adminData : AdminData?,
		var locationId : Int?
	) {
		data class AdminData(
			var UserId : String?,
			var UserRole : String?
		)
	}
}
