/*
 * View callbacks for the coupon screen; it receives the chain coupon response once it loads.
 */
package com.elmerel.restaurant.view.fragment.coupon.view

import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface CouponFragmentView  : BaseView {
    fun onSuccessfullyGetCoupons(getChainCouponResponse: GetChainCouponResponse)

}
