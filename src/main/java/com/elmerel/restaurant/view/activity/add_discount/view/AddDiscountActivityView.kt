/*
 * Callbacks the add-discount screen implements so the presenter can hand it a saved-discount
 * result or the loaded chain details.
 */
package com.elmerel.restaurant.view.activity.add_discount.view

import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.view.common.BaseView

interface AddDiscountActivityView : BaseView {
    fun saveDiscount(response: SaveDiscountResponse)
    fun onSuccessfullyGetDetails(response: ChainResponse)
}
