package com.elmerel.restaurant.model.specificCoupons

/**
 * Field names match JSON keys directly with no SerializedName, so renaming breaks parsing. The
 * list and its entries may be null, and amounts and dates stay strings.
 */
data class SpecificCouponsResponse(
        var CouponUserMustOwn: List<CouponUserMustOwn1?>?
) {
    data class CouponUserMustOwn1(
            var CouponCode: String?,
            var CouponType: String?,
            var Description: String?,
            var MinOrderAmt: String?,
            var Name: String?,
            var RestChainCouponId: Int?,
            var ValidFrom: String?,
            var ValidTo: String?
    )
}
