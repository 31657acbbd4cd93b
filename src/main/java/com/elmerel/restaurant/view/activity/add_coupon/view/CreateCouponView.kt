/*
 * Callbacks for a coupon screen: the saved coupon's response and fetched chain details, plus
 * BaseView's progress and feedback methods.
 */
package com.elmerel.restaurant.view.activity.add_coupon.view

import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.view.common.BaseView

interface CreateCouponView: BaseView {
    fun onCouponSave(response: CreateCouponResponse)
    fun onSuccessfullyGetDetails(response: ChainResponse)
}
