/*
 * Nests admin UserId and UserRole inside data, beside chainId and tId; every level is nullable.
 */
package com.elmerel.restaurant.model.specificCoupons

data class SpecificCouponsRequest(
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
