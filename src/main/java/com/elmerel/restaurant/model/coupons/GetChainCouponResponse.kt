package com.elmerel.restaurant.model.coupons

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName keep the payload's capitalized keys, so a JSON mapper that
 * matches by name fills them directly; renaming one silently leaves it unset. Coupons is the only
 * non-nullable list, so a payload lacking it must fail or default at parsing.
 */
data class GetChainCouponResponse(
    var CouponUserMustOwn: List<CouponUserMustOwn1>?,
    @SerializedName("Coupons") var coupons: ArrayList<Coupon>,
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
        @SerializedName("Active") var active: String?,
        @SerializedName("AutoDistribute") var autoDistribute: String?,
        @SerializedName("CType") var cType: String?,
        var CouponAccepted: Int?,
        @SerializedName("CouponCode") var couponCode: String?,
        @SerializedName("CouponName") var couponName: String?,
        @SerializedName("DebitLoyaltyPoints") var debitLoyaltyPoints: String?,
        @SerializedName("Description") var description: String?,
        @SerializedName("Discount") var discount: Double?,
        @SerializedName("Duration") var duration: String?,
        @SerializedName("EndDate") var endDate: String?,
        @SerializedName("Id") var id: Int?,
        @SerializedName("MaxCap") var maxCap: Double?,
        @SerializedName("MaxUsageCount") var maxUsageCount: Int?,
        @SerializedName("MinOrderAmt") var minOrderAmt: Double?,
        @SerializedName("PaymentType") var paymentType: Any?,
        @SerializedName("PreTax") var preTax: String?,
        var RestChainCouponId: Int?,
        var RestLocationId: Int?,
        var RestLocationcouponId: Int?,
        @SerializedName("Service") var service: Any?,
        @SerializedName("StartDate") var startDate: String?,
        @SerializedName("Type") var type: String?
    )
}
