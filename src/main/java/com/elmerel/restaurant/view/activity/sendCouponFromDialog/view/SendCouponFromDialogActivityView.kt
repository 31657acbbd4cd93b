/*
 * Defines the callbacks a screen receives once coupons are loaded and once a coupon is sent, on
 * top of the shared base view.
 */
package com.elmerel.restaurant.view.activity.sendCouponFromDialog.view

import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface SendCouponFromDialogActivityView : BaseView {
    fun onSuccessfullyGetCoupons(response: GetChainCouponResponse)
    fun onSuccessfullySendCoupon(response: String)
}
