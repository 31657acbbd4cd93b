/*
 * Holds the shape of a request to save menu items as nested Kotlin data classes with no logic of
 * their own. A SaveMenuItemRequest wraps a Data, which holds a list of SaveData1 items, and each
 * item carries its add-ons, their option modifiers and options, and an OpenOn1 weekday record.
 * Every property is a nullable, mutable var with no default, so callers must pass each argument,
 * even if only as null, and may change fields after construction.
 */
package com.elmerel.restaurant.model.SaveMenuItem

/**
 * The data class equals and hashCode compare all three fields, including the whole nested data
 * tree.
 */
data class SaveMenuItemRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var SaveData: List<SaveData1>?
    ) {
        /**
         * Most fields here are strings, including the P1 to P6 fields, while AddOnOption types its
         * P fields as Any?. Named arguments keep the long positional list from being filled in the
         * wrong order.
         */
        data class SaveData1(
            var AddOnList: List<AddOn?>?,
            var CategoryId: String?,
            var ChangeStatus: String?,
            var Desc: String?,
            var DisplaySeq: Int?,
            var FullImgPath: String?,
            var Icon1: String?,
            var Icon2: String?,
            var Icon3: String?,
            var Icon4: String?,
            var Id: Int?,
            var Img: String?,
            var ItemModList: List<Any?>?,
            var MaxP: String?,
            var MaxQ: String?,
            var MinP: String?,
            var MinQ: String?,
            var Name: String?,
            var OpenOn: OpenOn1?,
            var P1: String?,
            var P2: String?,
            var P3: String?,
            var P4: String?,
            var P5: String?,
            var P6: String?,
            var SpecialOffer: Int?,
            var Status: String?,
            var isRemoved: String?,
            var menuCatId: Int?
        ) {
            /**
             * Entries in AddOnList may themselves be null, so code walking the list must check
             * each element as well as the list.
             */
            data class AddOn(
                var AddOnOptionModifier1: AddOnOptionModifier11?,
                var AddOnOptionModifier2: AddOnOptionModifier21?,
                var AddOnOptions: List<AddOnOption?>?,
                var ChangeStatus: String?,
                var Description: String?,
                var DispType: String?,
                var DisplaySeq: Int?,
                var DsplyPrice: String?,
                var Id: Int?,
                var ItemAddOnId: Int?,
                var Max: Int?,
                var Min: Int?,
                var Name: String?,
                var Reqd: String?
            ) {
                /**
                 * This shares its property names with AddOnOptionModifier21, but here Factor2 and
                 * Factor3 are Double? and Label4 to Label6 are Any?, so the two types cannot be
                 * swapped.
                 */
                data class AddOnOptionModifier11(
                    var Factor1: Any?,
                    var Factor2: Double?,
                    var Factor3: Double?,
                    var Factor4: Any?,
                    var Factor5: Any?,
                    var Factor6: Any?,
                    var Id: Int?,
                    var Label1: String?,
                    var Label2: String?,
                    var Label3: String?,
                    var Label4: Any?,
                    var Label5: Any?,
                    var Label6: Any?,
                    var Name: String?
                )

                /**
                 * Unlike AddOnOptionModifier11, every Factor here is Any? while Label4 and Label5
                 * are String?.
                 */
                data class AddOnOptionModifier21(
                    var Factor1: Any?,
                    var Factor2: Any?,
                    var Factor3: Any?,
                    var Factor4: Any?,
                    var Factor5: Any?,
                    var Factor6: Any?,
                    var Id: Int?,
                    var Label1: String?,
                    var Label2: String?,
                    var Label3: String?,
                    var Label4: String?,
                    var Label5: String?,
                    var Label6: Any?,
                    var Name: String?
                )

                data class AddOnOption(
                    var ChangeStatus: Any?,
                    var Dflt: Any?,
                    var Id: Int?,
                    var Name: String?,
                    var P1: Any?,
                    var P2: Any?,
                    var P3: Any?,
                    var P4: Any?,
                    var P5: Any?,
                    var P6: Any?
                )
            }

            /**
             * The constructor takes the weekdays alphabetically (Fri, Mon, Sat, Sun, Thu, Tue,
             * Wed), so positional calls easily misplace days; use named arguments.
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
}
