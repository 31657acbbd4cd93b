/*
 * Declares the two requests a send-coupon dialog can make: sending a coupon and fetching chain
 * details.
 */
package com.elmerel.restaurant.view.fragment.sendCouponDialog.presenter

import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.chainResponse.ChainRequest

interface SendCouponDialogHandler {
    fun sendCoupon(request: SendCouponRequest)
    fun getDetails(request: ChainRequest)
}
