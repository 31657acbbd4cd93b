/*
 * Runs the alert list screen's network calls and reports their outcome back to the view. Each
 * method shows a progress bar with the please-wait text and hands its request to the shared
 * WebService instance with an anonymous ApiHandler. That handler hides the bar before passing on
 * either the decoded response or the error message. The view and context given at construction are
 * the only state, and the two methods do not depend on each other's order.
 */
package com.elmerel.restaurant.view.activity.alerts.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.activity.alerts.view.AlertsListActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

/**
 * activityView receives every result and message, while context is used only to resolve the
 * please-wait string.
 */
class AlertsListActivityPresenter(
    var activityView: AlertsListActivityView,
    var context: Context
) : AlertsListActivityHandler {

    override fun saveAlert(request: SaveAlertRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveAlert(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The success callback casts the untyped decoded body to the response type
                    // that matches this call.
                    activityView.onSuccessfullySaveAlert(decodedResponse as SaveAlertResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    // Client-side and server-side failures are handled alike, with the message
                    // shown as feedback.
                    activityView.showFeedbackMessage(message!!)
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

            })
    }

    override fun getAlerts(request: AlertsRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getAlerts(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // Same pattern as saving: the decoded body is cast to the list response before
                    // it reaches the view.
                    activityView.onSuccessfullyGetAlerts(decodedResponse as AlertsResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

            })
    }

}
