package com.elmerel.restaurant.model.specificCoupons

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keeps the payload's capitalised keys on the camelCase fields. The
 * list and its entries may be null, and amounts and dates stay strings.
 */
data class SpecificCouponsResponse(
        @SerializedName("CouponUserMustOwn") var couponUserMustOwn: List<CouponUserMustOwn1?>?
) {
    data class CouponUserMustOwn1(
            var CouponCode: String?,
            var CouponType: String?,
            @SerializedName("Description") var description: String?,
            @SerializedName("MinOrderAmt") var minOrderAmt: String?,
            @SerializedName("Name") var name: String?,
            @SerializedName("RestChainCouponId") var restChainCouponId: Int?,
            @SerializedName("ValidFrom") var validFrom: String?,
            @SerializedName("ValidTo") var validTo: String?
    )
}
