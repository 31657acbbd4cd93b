package com.elmerel.restaurant.model.coupons

/**
 * Property names keep the payload's capitalized keys, so a JSON mapper that matches by name fills
 * them directly; renaming one silently leaves it unset. Coupons is the only non-nullable list, so
 * a payload lacking it must fail or default at parsing.
 */
data class GetChainCouponResponse(
    var CouponUserMustOwn: List<CouponUserMustOwn1>?,
    var Coupons: ArrayList<Coupon>,
    var CouponsCount: String?,
    var SpecialOffers: Any?
) {
    /**
     * Owned coupons carry MinOrderAmt and validity dates as strings, unlike Coupon's numeric
     * amounts.
     */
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

    /**
     * Discount, MaxCap and MinOrderAmt are Doubles while flags like Active and PreTax stay
     * strings.
     */
    data class Coupon(
        var Active: String?,
        var AutoDistribute: String?,
        var CType: String?,
        var CouponAccepted: Int?,
        var CouponCode: String?,
        var CouponName: String?,
        var DebitLoyaltyPoints: String?,
        var Description: String?,
        var Discount: Double?,
        var Duration: String?,
        var EndDate: String?,
        var Id: Int?,
        var MaxCap: Double?,
        var MaxUsageCount: Int?,
        var MinOrderAmt: Double?,
        var PaymentType: Any?,
        var PreTax: String?,
        var RestChainCouponId: Int?,
        var RestLocationId: Int?,
        var RestLocationcouponId: Int?,
        var Service: Any?,
        var StartDate: String?,
        var Type: String?
    )
}
