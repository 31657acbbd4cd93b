/*
 * Callback contract for a discount screen: one method receives a fetched discount, the other
 * receives the response after a status change is saved.
 */
package com.elmerel.restaurant.view.activity.discount.view

import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.view.common.BaseView

interface DiscountActivityView: BaseView {
    fun onSuccessfullyGetDiscount(response: GetDiscountResponse)
    fun onSuccessfullyChangeStatus(response: SaveDiscountResponse)
}
