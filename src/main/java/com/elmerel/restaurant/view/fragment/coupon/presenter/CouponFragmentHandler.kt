/*
 * Contract for requesting a chain's coupon list.
 */
package com.elmerel.restaurant.view.fragment.coupon.presenter

import com.elmerel.restaurant.model.coupons.GetChainCouponRequest

interface CouponFragmentHandler {
    fun getCoupons(request: GetChainCouponRequest)
}
