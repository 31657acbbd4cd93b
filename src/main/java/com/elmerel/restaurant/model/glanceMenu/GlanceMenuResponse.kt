package com.elmerel.restaurant.model.glanceMenu

import com.google.gson.annotations.SerializedName

/**
 * Reply of MenuForChainId.imsvc read by the glance report: only the menu ids.
 */
class GlanceMenuResponse(@SerializedName("Menus") var menus: List<Menu> = listOf()) {
    class Menu(@SerializedName("Id") var id: Int? = null)
}
