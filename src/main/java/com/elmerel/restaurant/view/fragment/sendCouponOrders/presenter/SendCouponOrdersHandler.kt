/*
 * Declares the two requests a coupon screen's presenter handles: loading chain details and sending
 * a coupon.
 */
package com.elmerel.restaurant.view.fragment.sendCouponOrders.presenter

import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.sendCoupon.SendCouponRequest

interface SendCouponOrdersHandler {

    fun getDetails(request: ChainRequest)

    fun sendCoupon(request: SendCouponRequest)
}
