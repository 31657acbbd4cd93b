/*
 * Runs the delivery-area screen's two web calls and sends their outcomes to the view. Each call
 * shows a progress message and hands the request to the shared WebService instance. In every
 * callback the progress bar is hidden before anything else happens. On success the decoded payload
 * is cast to the call's response type and passed to the matching view method. A connection error
 * or a server error is shown as a feedback message.
 */
package com.elmerel.restaurant.view.activity.deliveryArea.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaRequest
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaResponse
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneRequest
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneResponse
import com.elmerel.restaurant.view.activity.deliveryArea.view.DeliveryAreaActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class DeliveryAreaActivityPresenter(
    val activityView: DeliveryAreaActivityView,
    val context: Context
) : DeliveryAreaActivityHandler {


    /**
     * Saving and loading follow the same steps. Only the WebService method, the response type and
     * the view callback differ.
     */
    override fun saveDeliveryZone(request: SaveDeliveryZoneRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveDeliveryZone(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                // Hiding first means the bar goes away whether the result is used or an error is
                // shown.
                activityView.hideProgressBar()
                activityView.onSuccessfullySaveDeliveryZone(decodedResponse as SaveDeliveryZoneResponse)
            }

            // onError and onServerError are handled the same way, with the message from WebService
            // shown as it is.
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

    override fun getDeliveryArea(request: GetDeliveryAreaRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getDeliveryArea(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyGetDeliveryArea(decodedResponse as GetDeliveryAreaResponse)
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
