/*
 * Loads the at-a-glance screen's detail and menu data from the network and forwards the results to
 * the view. Both methods follow one pattern: show a progress bar with the please-wait text, then
 * send the request through the shared WebService instance. In the ApiHandler callback they hide
 * the bar before delivering either the decoded response or the error message. The two calls share
 * no state beyond the view and context, so they may be made in either order.
 */
package com.elmerel.restaurant.view.activity.atAGlance.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.glance.GlanceRequest
import com.elmerel.restaurant.model.glance.GlanceResponse
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuRequest
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuResponse
import com.elmerel.restaurant.view.activity.atAGlance.view.AtGlanceActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class AtGlanceActivityPresenter(
    val activityView: AtGlanceActivityView,
    val context: Context
) : AtGlanceActivityHandler {

    override fun getGlanceMenu(request: GlanceMenuRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getGlanceMenu(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The decoded body is cast to GlanceMenuResponse, the type this call's success
                    // delivers.
                    activityView.onSuccessfulyGetMenu(decodedResponse as GlanceMenuResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    // Both failure kinds end the same way, with the bar hidden and the message
                    // shown as feedback.
                    activityView.showFeedbackMessage(message!!)
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

            })
    }

    override fun getGlanceDetail(request: GlanceRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        // The detail request goes through getGlance, and its success result is cast to
        // GlanceResponse below.
        WebService.getInstance().getGlance(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    activityView.onSuccessfulyGlanceDetailGet(decodedResponse as GlanceResponse)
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
