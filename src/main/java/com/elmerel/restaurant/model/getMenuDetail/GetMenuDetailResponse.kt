package com.elmerel.restaurant.model.getMenuDetail

/**
 * Every property is a nullable var so a missing or null field in the response leaves the property
 * null instead of failing; callers must null-check each one.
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
    var Name: String?,
    var OpenOn: OpenOn1?,
    var catList: List<Cat>?
) {
    /**
     * P1 through P6 are separate classes with identical Id and Name shapes, so values cannot be
     * assigned across them without copying field by field.
     */
    data class Cat(
        var CatId: Int?,
        var CatImage: String?,
        var CatName: String?,
        var CatType: String?,
        var CloseTimeHM: String?,
        var Desc: String?,
        var DisplaySeq: Int?,
        var FullImgPath: String?,
        var ItemList: Any?,
        var OpenTimeHM: String?,
        var P1: P11?,
        var P2: P21?,
        var P3: P31?,
        var P4: P41?,
        var P5: P51?,
        var P6: P61?,
        var Status: Int?
    ) {
        data class P11(
            var Id: Int?,
            var Name: String?
        )

        data class P21(
            var Id: Int?,
            var Name: String?
        )

        data class P31(
            var Id: Int?,
            var Name: String?
        )

        data class P41(
            var Id: Int?,
            var Name: String?
        )

        data class P51(
            var Id: Int?,
            var Name: String?
        )

        data class P61(
            var Id: Int?,
            var Name: String?
        )
    }

    /**
     * Each weekday is held as raw text, with no parsing or validation.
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
