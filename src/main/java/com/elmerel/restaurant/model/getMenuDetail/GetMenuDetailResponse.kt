/*
 * Gson maps a menu-detail JSON object into these classes: the menu holds weekday opening strings
 * and a category list, and each category has slots for six Id/Name pairs. Every property is a
 * nullable var, so a missing key leaves it null.
 */
package com.elmerel.restaurant.model.getMenuDetail

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties match JSON keys by exact spelling, so ASAP or catList must arrive in that
 * casing. Gson fills the Any? fields with generic maps, lists and Double numbers.
 */
data class GetMenuDetailResponse(
    var ASAP: String?,
    var AddOnList: Any?,
    var Desc: String?,
    var FO: String?,
    var LT: String?,
    var MenuId: Int?,
    var ModGroupList: Any?,
    var ModList: Any?,
    @SerializedName("Name") var name: String?,
    var OpenOn: OpenOn1?,
    var catList: List<Cat>?
) {
    /**
     * Open and close times stay raw strings, and ItemList is untyped like the Any? fields above.
     */
    data class Cat(
        @SerializedName("CatId") var catId: Int?,
        @SerializedName("CatImage") var catImage: String?,
        @SerializedName("CatName") var catName: String?,
        @SerializedName("CatType") var catType: String?,
        @SerializedName("CloseTimeHM") var closeTimeHM: String?,
        @SerializedName("Desc") var desc: String?,
        @SerializedName("DisplaySeq") var displaySeq: Int?,
        @SerializedName("FullImgPath") var fullImgPath: String?,
        @SerializedName("ItemList") var itemList: Any?,
        @SerializedName("OpenTimeHM") var openTimeHM: String?,
        @SerializedName("P1") var p1: P11?,
        @SerializedName("P2") var p2: P21?,
        @SerializedName("P3") var p3: P31?,
        @SerializedName("P4") var p4: P41?,
        @SerializedName("P5") var p5: P51?,
        @SerializedName("P6") var p6: P61?,
        @SerializedName("Status") var status: Int?
    ) {
        /**
         * P11 to P61 share one Id/Name shape, and each class is bound only to its own P1 to P6
         * key.
         */
        data class P11(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        data class P21(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        data class P31(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        data class P41(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        data class P51(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        data class P61(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )
    }

    /**
     * Each weekday's value is read from a key spelled exactly Mon to Sun and kept as unparsed
     * text.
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
