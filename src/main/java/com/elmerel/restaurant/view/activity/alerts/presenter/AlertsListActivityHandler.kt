/*
 * Declares the two alert operations, fetching the list and saving one, that a presenter carries
 * out.
 */
package com.elmerel.restaurant.view.activity.alerts.presenter

import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest

interface AlertsListActivityHandler {
    fun getAlerts(request: AlertsRequest)
    fun saveAlert(request: SaveAlertRequest)
}
