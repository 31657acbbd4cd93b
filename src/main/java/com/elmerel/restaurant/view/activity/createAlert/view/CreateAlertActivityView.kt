/*
 * Callbacks the create-alert presenter uses to deliver a saved-alert result and chain details,
 * plus the progress and message methods from BaseView.
 */
package com.elmerel.restaurant.view.activity.createAlert.view

import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.common.BaseView

interface CreateAlertActivityView : BaseView {

    fun OnCreateAlert(response: SaveAlertResponse)

    fun onSuccessfullyGetDetails(response: ChainResponse)

}
