/*
 * Presenter contract for fetching the coupons that match a given request.
 */
package com.elmerel.restaurant.view.activity.specificCoupons.presenter

import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsRequest

interface SpecificCouponsActivityHandler {
    fun getCoupons(request: SpecificCouponsRequest)
}
