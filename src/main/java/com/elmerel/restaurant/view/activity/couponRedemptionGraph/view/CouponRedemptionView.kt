/*
 * Extends BaseView with a callback that receives the loaded coupon usage report.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionGraph.view

import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageResponse
import com.elmerel.restaurant.view.common.BaseView

interface CouponRedemptionView: BaseView {
    fun onSuccessfullyGetCouponsUsage(response: GetCouponUsageResponse)
}
