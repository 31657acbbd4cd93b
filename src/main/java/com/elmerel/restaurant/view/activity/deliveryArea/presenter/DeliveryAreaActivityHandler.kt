/*
 * Calls the delivery-area screen makes on its presenter: fetch the delivery area and save delivery
 * zone changes.
 */
package com.elmerel.restaurant.view.activity.deliveryArea.presenter

import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaRequest
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneRequest

interface DeliveryAreaActivityHandler {
    fun getDeliveryArea(request: GetDeliveryAreaRequest)
    fun saveDeliveryZone(request: SaveDeliveryZoneRequest)
}
