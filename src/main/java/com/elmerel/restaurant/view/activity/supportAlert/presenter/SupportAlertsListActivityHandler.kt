/*
 * Declares the two network actions the alerts-list presenter performs: saving an alert and
 * fetching alerts.
 */
package com.elmerel.restaurant.view.activity.supportAlert.presenter

import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest

interface SupportAlertsListActivityHandler {
    fun saveAlert(request: SaveAlertRequest)
    fun getAlerts(request: AlertsRequest)
}
