/*
 * Models a chain request, with the admin's user id and role nested under data beside chainId and
 * tId.
 */
package com.elmerel.restaurant.model.chainResponse

data class ChainRequest(
    var `data`: Data?,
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
