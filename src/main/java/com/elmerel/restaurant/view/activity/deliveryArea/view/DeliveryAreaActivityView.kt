/*
 * Defines the callbacks a delivery-area screen receives once its delivery area has been fetched or
 * its delivery zone saved, plus BaseView's common members.
 */
package com.elmerel.restaurant.view.activity.deliveryArea.view

import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaResponse
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneResponse
import com.elmerel.restaurant.view.common.BaseView

interface DeliveryAreaActivityView : BaseView {
    fun onSuccessfullyGetDeliveryArea(getDeliveryAreaResponse: GetDeliveryAreaResponse)
    fun onSuccessfullySaveDeliveryZone(saveDeliveryZoneResponse: SaveDeliveryZoneResponse)
}
