/*
 * Declares the two calls the create-alert screen makes on its presenter: saving an alert and
 * loading chain details.
 */
package com.elmerel.restaurant.view.activity.createAlert.presenter

import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest

interface CreateAlertActivityHandler {

    fun createAlert(request: SaveAlertRequest)

    fun getDetails(request: ChainRequest)

}
