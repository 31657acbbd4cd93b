/*
 * Nests nullable UserId and UserRole two levels deep under data, beside chainId and tId strings.
 */
package com.elmerel.restaurant.model.menu.menuList

data class MenuRequestRequest(

	var data: Data?,

	var chainId: String?,

	var tId: String?
) {
	data class Data(

		var adminData: AdminData?
	) {
		data class AdminData(

			var UserId: String?,

			var UserRole: String?
		)
	}
}
