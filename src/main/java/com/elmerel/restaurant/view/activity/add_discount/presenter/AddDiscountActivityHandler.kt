/*
 * Declares the two network actions the add-discount screen asks of its presenter: saving a
 * discount and loading chain details.
 */
package com.elmerel.restaurant.view.activity.add_discount.presenter

import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest

interface AddDiscountActivityHandler {
    fun saveDiscount(request: SaveDiscountRequest)
    fun getDetails(request: ChainRequest)
}
