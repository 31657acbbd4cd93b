/*
 * Callbacks a screen implements to receive the glance menu and the glance detail responses, beyond
 * the shared BaseView contract.
 */
package com.elmerel.restaurant.view.activity.atAGlance.view

import com.elmerel.restaurant.model.glance.GlanceResponse
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuResponse
import com.elmerel.restaurant.view.common.BaseView

interface AtGlanceActivityView: BaseView {
    fun onSuccessfulyGetMenu(response: GlanceMenuResponse)
    fun onSuccessfulyGlanceDetailGet(response: GlanceResponse)

}
