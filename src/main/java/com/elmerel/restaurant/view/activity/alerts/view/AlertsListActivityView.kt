/*
 * Callbacks the alerts presenter invokes with decoded responses; the progress and feedback methods
 * come from BaseView.
 */
package com.elmerel.restaurant.view.activity.alerts.view

import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.common.BaseView

interface AlertsListActivityView : BaseView {
    fun onSuccessfullyGetAlerts(response: AlertsResponse)
    fun onSuccessfullySaveAlert(response: SaveAlertResponse)
}
