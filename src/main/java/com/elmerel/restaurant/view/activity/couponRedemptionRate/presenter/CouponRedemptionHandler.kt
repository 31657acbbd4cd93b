/*
 * Declares the single call a coupon screen makes on its presenter to request chain coupons.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate.presenter

import com.elmerel.restaurant.model.coupons.GetChainCouponRequest

interface CouponRedemptionHandler {

    fun getCoupons(request: GetChainCouponRequest)

}
