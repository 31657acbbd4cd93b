/*
 * Lists the two at-a-glance requests, detail and menu, that the glance presenter performs.
 */
package com.elmerel.restaurant.view.activity.atAGlance.presenter

import com.elmerel.restaurant.model.glance.GlanceRequest
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuRequest

interface AtGlanceActivityHandler {
    fun getGlanceDetail(request: GlanceRequest)
    fun getGlanceMenu(request: GlanceMenuRequest)
}
