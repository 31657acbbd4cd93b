/*
 * Contract the discount presenter fulfills: one call saves a discount's status, the other loads
 * discounts.
 */
package com.elmerel.restaurant.view.activity.discount.presenter

import com.elmerel.restaurant.model.discount.GetDiscountRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest

interface DiscountActivityHandler {
    fun changeStatus(request: SaveDiscountRequest)
    fun getDiscounts(request: GetDiscountRequest)
}
