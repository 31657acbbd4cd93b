/*
 * Callback the coupon presenter uses to deliver a fetched coupon response, alongside the progress
 * and message methods from BaseView.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate.view

import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface CouponRedemptionView : BaseView {

    fun onSuccessfullyGetCoupons(response: GetChainCouponResponse)

}
