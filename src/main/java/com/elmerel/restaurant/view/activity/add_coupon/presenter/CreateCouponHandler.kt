/*
 * Declares the single operation of saving a coupon from a request.
 */
package com.elmerel.restaurant.view.activity.add_coupon.presenter

import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest

interface CreateCouponHandler {
    fun saveCoupon(request: CreateCouponRequest)
}
