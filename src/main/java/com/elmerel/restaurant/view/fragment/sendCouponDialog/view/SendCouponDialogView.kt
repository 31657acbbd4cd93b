/*
 * Defines the success callbacks of the send-coupon dialog, on top of the progress and message
 * methods it gets from BaseView.
 */
package com.elmerel.restaurant.view.fragment.sendCouponDialog.view

import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.view.common.BaseView

interface SendCouponDialogView : BaseView {
    fun onSuccessfullySendCoupon(response: String)
    fun onSuccessfullyGetDetails(response: ChainResponse)
}
