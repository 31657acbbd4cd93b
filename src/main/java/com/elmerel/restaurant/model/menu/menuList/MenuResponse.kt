package com.elmerel.restaurant.model.menu.menuList

/**
 * Every property is nullable and mutable, so a missing field in the payload yields null rather
 * than failing deserialization; callers must null-check before use.
 */
data class MenuResponse(
    var Menus: List<Menu>?
) {
    data class Menu(
        var ASAP: String?,
        var CloseTime1HM: String?,
        var Desc: String?,
        var DisplaySq: String?,
        var FO: String?,
        var Id: Int?,
        var LT: String?,
        var Name: String?,
        var OpenOn: OpenOn1?,
        var OpenTime1HM: String?,
        var RestLocId: String?,
        var RestaurantName: String?
    ) {
        /**
         * One nullable String per weekday; the String type says nothing about what value a day
         * holds.
         */
        data class OpenOn1(
            var Fri: String?,
            var Mon: String?,
            var Sat: String?,
            var Sun: String?,
            var Thu: String?,
            var Tue: String?,
            var Wed: String?
        )
    }
}
