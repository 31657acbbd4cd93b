/*
 * Nests admin UserId and UserRole under data.adminData; with no annotations, JSON keys follow the
 * property names.
 */
package com.elmerel.restaurant.model.discount

data class GetDiscountRequest(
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
