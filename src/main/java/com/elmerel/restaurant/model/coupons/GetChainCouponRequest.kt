/*
 * Wraps a coupon start index and the admin's UserId and UserRole inside Data, next to chainId and
 * tId, with every field nullable.
 */
package com.elmerel.restaurant.model.coupons

data class GetChainCouponRequest(
    var `data`: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var CouponStartIndex: Int?,
        var adminData: AdminData?
    ) {
        data class AdminData(
            var UserId: String?,
            var UserRole: String?
        )
    }
}
