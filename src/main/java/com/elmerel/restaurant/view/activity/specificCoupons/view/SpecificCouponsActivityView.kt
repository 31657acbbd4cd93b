/*
 * Adds a success hook for loaded coupons to the shared BaseView progress and message methods.
 */
package com.elmerel.restaurant.view.activity.specificCoupons.view

import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsResponse
import com.elmerel.restaurant.view.common.BaseView

interface SpecificCouponsActivityView : BaseView {
    fun onSuccessfullyGetCoupons(response: SpecificCouponsResponse)
}
