/*
 * Declares the two coupon operations a support coupon presenter offers: loading chain coupons and
 * saving one.
 */
package com.elmerel.restaurant.view.activity.supportCoupon.presenter

import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest

interface SupportCouponHandler {

    fun getCoupons(request: GetChainCouponRequest)

    fun saveCoupon(request: CreateCouponRequest)
}
