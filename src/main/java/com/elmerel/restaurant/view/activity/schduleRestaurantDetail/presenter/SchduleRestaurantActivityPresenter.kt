/*
 * Relays schedule detail loads and saves between the screen and the WebService singleton. Each
 * request first shows a progress message, then passes an ApiHandler whose callbacks hide the
 * progress bar before forwarding the outcome to the view. A success callback casts the decoded
 * response to the matching response type, while the error and server-error callbacks both show the
 * message as feedback.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleRequest
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleResponse
import com.elmerel.restaurant.model.setSchdule.SetSchduleRequest
import com.elmerel.restaurant.model.setSchdule.SetSchduleResponse
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.view.SchduleDetailActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class SchduleRestaurantActivityPresenter(var activityView: SchduleDetailActivityView, var context: Context): SchduleRestaurantActivityHandler{


    /**
     * Uses the same progress and callback sequence as getDetail, but sends a SetSchduleRequest and
     * reports through onSuccessfullySetSchdule.
     */
    override fun saveSchdule(request: SetSchduleRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().setSchdule(request, object : ApiHandler{
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                // Hiding comes before forwarding, so the view's handler runs with the progress bar
                // already gone.
                activityView.hideProgressBar()
                activityView.onSuccessfullySetSchdule(decodedResponse  as SetSchduleResponse)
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

    override fun getDetail(request: GetSchduleRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getSchdule(request, object : ApiHandler{
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfulyGetDetail(decodedResponse  as GetSchduleResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

            // Server errors are shown the same way as ordinary errors, so the view cannot tell
            // them apart.
            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })


    }

}
