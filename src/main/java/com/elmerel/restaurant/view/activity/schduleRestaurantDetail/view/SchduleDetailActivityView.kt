/*
 * Callbacks the schedule presenter invokes after a successful save or detail load, on top of
 * BaseView's progress and feedback calls.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail.view

import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleResponse
import com.elmerel.restaurant.model.setSchdule.SetSchduleResponse
import com.elmerel.restaurant.view.common.BaseView

interface SchduleDetailActivityView: BaseView {

    fun onSuccessfullySetSchdule(response: SetSchduleResponse)

    fun onSuccessfulyGetDetail(response: GetSchduleResponse)

}
