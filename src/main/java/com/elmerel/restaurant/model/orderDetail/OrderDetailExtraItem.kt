package com.elmerel.restaurant.model.orderDetail

/**
 * Every field is nullable and mutable, so callers must null-check each one; AddOnOptions may be
 * null or empty when an add-on has no options.
 */
data class OrderDetailExtraItem (
    var AddOnOptions : List<AddOnOption>?,
    var ItemAddOnId : Int?,
    var Name : String?
) {

    /**
     * Amt, Price and Qty are strings, not numbers, so arithmetic needs parsing; UnitPrice is typed
     * Any.
     */
    data class AddOnOption (
        var AddOnOptionModifier1 : AddOnOptionModifier01?,
        var AddOnOptionModifier2 : AddOnOptionModifier02?,
        var Amt : String?,
        var Dflt : String?,
        var Id : Int?,
        var Name : String?,
        var PortionId : String?,
        var Price : String?,
        var Qty : String?,
        var UnitPrice : Any?,
        var isSelected : Boolean?
    ) {

        /**
         * Identical in shape to AddOnOptionModifier02 but a distinct type.
         */
        data class AddOnOptionModifier01 (
            var Factor : Any?,
            var Label : String?,
            var Text : String?
        )

        data class AddOnOptionModifier02 (
            var Factor : Any?,
            var Label : String?,
            var Text : String?
        )

    }

}
