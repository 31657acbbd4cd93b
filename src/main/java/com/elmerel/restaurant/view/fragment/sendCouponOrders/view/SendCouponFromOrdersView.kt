/*
 * Lists the callbacks a coupon screen adds to BaseView. The presenter calls one of them after
 * hiding the progress bar on a successful request.
 */
package com.elmerel.restaurant.view.fragment.sendCouponOrders.view

import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.sendCoupon.SendCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface SendCouponFromOrdersView : BaseView {

    fun onSuccessfullyGetDetails(response: ChainResponse)

    fun onSuccessfullySendCoupon(response: SendCouponResponse)

}
