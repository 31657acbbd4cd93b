/*
 * Nested mutable data classes carry a request made of chainId, tId and a Data wrapper. Data's
 * SaveData list holds menu-category entries with name, image, open and close times, display order,
 * status, an untyped item list and six Id and Name pairs. Every property is nullable.
 */
package com.elmerel.restaurant.model.saveMenuCategory

/**
 * With no default values, callers must pass all three arguments, using null where a value is
 * absent.
 */
data class SaveMenuCategoryRequest(

    var data: Data?,
    var chainId: String?,
    var tId: String?

) {
    data class Data(
        var SaveData: List<SaveData1>?
    ) {
        /**
         * ItemList is a List<Any?>, so the types of its elements are not checked.
         */
        data class SaveData1(
            var CatId: Int?,
            var CatImage: String?,
            var CatName: String?,
            var CatType: String?,
            var ChangeStatus: String?,
            var CloseTimeHM: String?,
            var Desc: String?,
            var DisplaySeq: Int?,
            var FullImgPath: String?,
            var ItemList: List<Any?>?,
            var MenuId: Int?,
            var OpenTimeHM: String?,
            var P1: P11?,
            var P2: P21?,
            var P3: P31?,
            var P4: P41?,
            var P5: P51?,
            var P6: P61?,
            var Status: Int?
        ) {
            /**
             * P11 to P61 share one shape but are separate types, so a value of one cannot fill
             * another's slot.
             */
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
    }
}
