/*
 * Declares the two calls the coupon dialog makes on its presenter: fetching chain coupons and
 * sending one coupon.
 */
package com.elmerel.restaurant.view.activity.sendCouponFromDialog.presenter

import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest

interface SendCouponDialogActivityHandler {

    fun getCoupons(request: GetChainCouponRequest)

    fun sendCoupon(request: SendCouponRequest)

}
