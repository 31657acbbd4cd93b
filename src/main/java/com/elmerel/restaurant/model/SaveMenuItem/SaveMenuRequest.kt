/*
 * Nested data classes form one request object: the outer class holds chainId, tId and a Data
 * wrapper. That wrapper's SaveData list holds the item records, and each item nests its add-ons,
 * their options and modifiers, and a per-weekday OpenOn1 record. Every property is a nullable var
 * with no default, so each constructor call must pass every argument, and any level may be null or
 * replaced later. The classes hold no logic beyond what the data modifier generates.
 */
package com.elmerel.restaurant.model.SaveMenuItem

/**
 * Equality, hashCode and copy use all three constructor properties and reach into the nested data
 * classes, so two requests are equal only when every nested field matches.
 */
data class SaveMenuRequest (
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    /**
     * A null SaveData and an empty list are different values, and equals tells them apart.
     */
    data class Data (
        var SaveData: List<SaveData1>?
    ) {
        /**
         * The number-like fields mix types. Id, DisplaySeq, SpecialOffer and menuCatId are Int,
         * while MaxP, MaxQ, MinP, MinQ and P1 to P6 are String, so no numeric typing applies to
         * the latter. ItemModList is List<Any?>?, so its elements have no fixed type.
         */
        data class SaveData1 (
            var AddOnList: List<AddOn>?,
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
             * Max and Min are Int here, unlike the String MinQ and MaxQ on the enclosing item.
             */
            data class AddOn (
                var AddOnOptionModifier1: AddOnOptionModifier11?,
                var AddOnOptionModifier2: AddOnOptionModifier21?,
                var AddOnOptions: List<AddOnOption>?,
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
                 * This class differs from AddOnOptionModifier21 only in its types: here Factor1 is
                 * Int and Factor2 and Factor3 are Double.
                 */
                data class AddOnOptionModifier11 (
                    var Factor1: Int?,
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
                 * Only Id, Name and Label1 to Label5 are typed. All six factors and Label6 accept
                 * any value.
                 */
                data class AddOnOptionModifier21 (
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

                /**
                 * Dflt and P1 to P6 are Any?, so the same field may hold a number in one instance
                 * and a string in another.
                 */
                data class AddOnOption (
                    var ChangeStatus: String?,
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
             * The parameters run alphabetically from Fri to Wed rather than in week order, so
             * positional calls must follow this order. Named arguments avoid swapping days.
             */
            data class OpenOn1 (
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
