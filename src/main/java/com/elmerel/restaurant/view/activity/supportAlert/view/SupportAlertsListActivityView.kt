/*
 * Callbacks the alerts-list screen implements to receive a saved alert or fetched alerts; progress
 * and message methods come from BaseView.
 */
package com.elmerel.restaurant.view.activity.supportAlert.view

import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.common.BaseView

interface SupportAlertsListActivityView: BaseView {
    fun onSuccessfullySaveAlert(response: SaveAlertResponse)
    fun onSuccessfullyGetAlerts(response: AlertsResponse)
}
