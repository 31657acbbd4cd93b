/*
 * Screen callbacks through which the presenter delivers loaded chain coupons and a saved coupon's
 * result; progress and message methods come from BaseView.
 */
package com.elmerel.restaurant.view.activity.supportCoupon.view

import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface SupportCouponView : BaseView {

    fun onSuccessfullyGetCoupons(response: GetChainCouponResponse)
    fun onCouponSave(response: CreateCouponResponse)

}
