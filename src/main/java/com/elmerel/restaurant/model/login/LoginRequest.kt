/*
 * Groups username, password, device fields and FCM token under nullable data, beside an untyped
 * tId.
 */
package com.elmerel.restaurant.model.login

data class LoginRequest(

	var data: Data?,

	var tId: Any?
) {
	data class Data(

		var DeviceId: String?,

		var DeviceType: String?,

		var FCMToken: String?,

		var isApp: String?,

		var password: String?,

		var username: String?
	)
}
