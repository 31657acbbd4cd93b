package com.elmerel.restaurant.model.menuCategoryItem

/**
 * Every field is a nullable var, so any of these lists may be null as well as empty, and callers
 * must handle both.
 */
data class MenuCategoryItemResponse(
    var AddOnList: List<AddOn>?,
    var Itemlist: List<Itemlist1>?,
    var ModGroupList: List<Any>?,
    var ModList: List<Any>?
){
    /**
     * Here AddOnList resolves to the nested Itemlist1.AddOn, not the top-level
     * MenuCategoryItemResponse.AddOn, because the closer nested class shadows the outer one. The
     * two types have different fields, so renaming either changes which type this list holds.
     */
    data class Itemlist1(
        var AddOnList: List<AddOn>?,
        var Desc: String?,
        var DisplaySeq: Int?,
        var FullImgPath: String?,
        var Icon1: String?,
        var Icon2: String?,
        var Icon3: String?,
        var Icon4: String?,
        var Id: Int?,
        var Img: String?,
        var ItemModList: List<Any>?,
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
        var SpecialOffer: String?,
        var Status: String?
    ){
        /**
         * Per-item add-on. DisplaySeq is an Int here, while the top-level AddOnOption keeps
         * DisplaySeq as a String.
         */
        data class AddOn(
            var AddOnOptionModifier1: AddOnOptionModifier11?,
            var AddOnOptionModifier2: AddOnOptionModifier21?,
            var AddOnOptions: List<AddOnOption>?,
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
        ){
            /**
             * Only Factor6 and Label6 are typed Any?, so they accept whatever shape the value
             * arrives in. Factor1 to Factor5 must be numbers or null.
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
             * Unlike AddOnOptionModifier21, slots 4 to 6 of both Factor and Label are Any?, so
             * only Factor1 to Factor3 are typed as Double?.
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

        /**
         * Holds one String per weekday. A missing day stays null rather than taking a default.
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

    /**
     * Menu-wide add-on, used by the outer AddOnList. It refers to its modifiers only by
     * OptionModifier1Id and OptionModifier2Id rather than embedding them.
     */
    data class AddOn(
        var AddOnId: Int?,
        var AddOnOptions: List<AddOnOption>?,
        var Desc: String?,
        var DisplayName: String?,
        var InternalName: String?,
        var ItemNames: String?,
        var LookUpItemTypeId: Int?,
        var LookupDispTypeId: Int?,
        var OptionModifier1Id: Int?,
        var OptionModifier2Id: Int?
    ){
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
}
