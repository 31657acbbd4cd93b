/*
 * Holds a menu item response as nested data classes with no logic: a top-level add-on list, a list
 * of items, and two untyped lists. Each item carries its own add-on groups, their options and
 * modifiers, and per-weekday strings. Every property is a nullable var with no default, so a
 * caller must pass every argument, null included, and readers must null-check at every level.
 */
package com.elmerel.restaurant.model.menuCategoryItem

/**
 * The List<Any?> fields keep their elements untyped, so a reader must cast them before using them.
 */
data class ItemResponse(
    var AddOnList: List<AddOn?>?,
    var Itemlist: List<Itemlist1>?,
    var ModGroupList: List<Any?>?,
    var ModList: List<Any?>?
) {
    /**
     * AddOnList in ItemResponse resolves to this class. Itemlist1 resolves the same name to its
     * own nested AddOn, so the two lists hold different types.
     */
    data class AddOn(
        var AddOnId: Int?,
        var AddOnOptions: List<AddOnOption?>?,
        var Desc: String?,
        var DisplayName: String?,
        var InternalName: String?,
        var ItemNames: String?,
        var LookUpItemTypeId: Int?,
        var LookupDispTypeId: Int?,
        var OptionModifier1Id: Int?,
        var OptionModifier2Id: Int?
    ) {
        /**
         * Option prices sit in six separate nullable Double fields, P1 to P6, rather than in a
         * list.
         */
        data class AddOnOption(
            var Desc: String?,
            var DisplaySeq: String?,
            var Id: Int?,
            var Name: String?,
            var P1: Double?,
            var P2: Double?,
            var P3: Double?,
            var P4: Double?,
            var P5: Double?,
            var P6: Double?
        )
    }

    /**
     * Inside this class, AddOn and AddOnOption resolve to the nested types below, because inner
     * scope shadows ItemResponse.AddOn.
     */
    data class Itemlist1(
        var AddOnList: List<AddOn?>?,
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
        var MaxP: Double?,
        var MaxQ: Int?,
        var MinP: Double?,
        var MinQ: Int?,
        var Name: String?,
        var OpenOn: OpenOn1?,
        var P1: Double?,
        var P2: Double?,
        var P3: Double?,
        var P4: Double?,
        var P5: Double?,
        var P6: Double?,
        var SpecialOffer: Any?,
        var Status: String?
    ) {
        /**
         * This class has one nullable String per weekday, and it has no logic that reads these
         * values.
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

        /**
         * Min, Max and Reqd are stored as given, and no code here checks them against
         * AddOnOptions.
         */
        data class AddOn(
            var AddOnOptionModifier1: AddOnOptionModifier11?,
            var AddOnOptionModifier2: AddOnOptionModifier21?,
            var AddOnOptions: List<AddOnOption?>?,
            var Desc: String?,
            var DispType: String?,
            var DisplaySeq: Int?,
            var DsplyPrice: String?,
            var Id: Int?,
            var ItemAddOnId: Int?,
            var Max: Int?,
            var Min: Int?,
            var Name: String?,
            var Reqd: String?,
            var Status: Any?
        ) {
            /**
             * This class differs from AddOnOptionModifier11 only in field types: here Factor1 to
             * Factor5 are Double, and only Factor6 and Label6 are Any?.
             */
            data class AddOnOptionModifier21(
                var Factor1: Double?,
                var Factor2: Double?,
                var Factor3: Double?,
                var Factor4: Double?,
                var Factor5: Double?,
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
             * Dflt and Status are Any?, so their values carry no static type.
             */
            data class AddOnOption(
                var Dflt: Any?,
                var Id: Int?,
                var Name: String?,
                var P1: Double?,
                var P2: Double?,
                var P3: Double?,
                var P4: Double?,
                var P5: Double?,
                var P6: Double?,
                var Status: Any?
            )

            /**
             * Here Factor4 to Factor6 and Label4 to Label6 are Any?, unlike in
             * AddOnOptionModifier21.
             */
            data class AddOnOptionModifier11(
                var Factor1: Double?,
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
        }
    }
}
