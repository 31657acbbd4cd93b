/*
 * Declares the two requests the schedule detail presenter serves: loading a schedule's detail and
 * saving one.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail.presenter

import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleRequest
import com.elmerel.restaurant.model.setSchdule.SetSchduleRequest

interface SchduleRestaurantActivityHandler {

    fun getDetail(request: GetSchduleRequest)

    fun saveSchdule(request: SetSchduleRequest)
}
