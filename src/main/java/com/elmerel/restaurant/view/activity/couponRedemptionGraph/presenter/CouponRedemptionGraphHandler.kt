/*
 * Contract for loading the coupon usage report behind the coupon redemption graph.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionGraph.presenter

import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageRequest

interface CouponRedemptionGraphHandler {
    fun getCouponsUsage(request: GetCouponUsageRequest)
}
