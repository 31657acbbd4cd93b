/*
 * Gson-mapped model of a menu list response: a top-level "Menus" array whose entries carry opening
 * and closing times, restaurant identifiers and per-weekday opening values.
 */
package com.elmerel.restaurant.model.menu.menuList

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("Menus") var menus: List<Menu>?
) {
    data class Menu(
        var ASAP: String?,
        @SerializedName("CloseTime1HM") var closeTime1HM: String?,
        @SerializedName("Desc") var desc: String?,
        var DisplaySq: String?,
        var FO: String?,
        @SerializedName("Id") var id: Int?,
        var LT: String?,
        @SerializedName("Name") var name: String?,
        @SerializedName("OpenOn") var openOn: OpenOn1?,
        @SerializedName("OpenTime1HM") var openTime1HM: String?,
        @SerializedName("RestLocId") var restLocId: String?,
        @SerializedName("RestaurantName") var restaurantName: String?
    ) {
        /**
         * Holds one string per weekday, read from the keys Mon through Sun.
         */
        data class OpenOn1(
            @SerializedName("Fri") var fri: String?,
            @SerializedName("Mon") var mon: String?,
            @SerializedName("Sat") var sat: String?,
            @SerializedName("Sun") var sun: String?,
            @SerializedName("Thu") var thu: String?,
            @SerializedName("Tue") var tue: String?,
            @SerializedName("Wed") var wed: String?
        )
    }
}
