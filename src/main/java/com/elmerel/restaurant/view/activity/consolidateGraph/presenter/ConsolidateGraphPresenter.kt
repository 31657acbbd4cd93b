/*
 * Fetches the order report for a consolidated graph request and hands the outcome to the view. A
 * progress bar is shown before the call starts. Each callback hides the bar first, then either
 * passes the decoded response to the view or shows the returned message.
 */
package com.elmerel.restaurant.view.activity.consolidateGraph.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphRequest
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphResponse
import com.elmerel.restaurant.view.activity.consolidateGraph.view.ConsolidateGraphView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class ConsolidateGraphPresenter(
    val activityView: ConsolidateGraphView,
    val context: Context
) : ConsolidateGraphHandler {
    override fun getGraphData(request: ConsolidateGraphRequest) {
        // The bar is shown before the request starts, so each callback below has a visible bar to
        // hide.
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getOrderReport(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The cast expects this endpoint's decoded response to be a
                // ConsolidateGraphResponse. Any other type throws ClassCastException.
                activityView.onSuccessfullyGetGraphResult(decodedResponse as ConsolidateGraphResponse)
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
