/*
 * Gson model of one add-on group in an order detail: a group holds its options, and each option
 * may carry two modifiers with a label and text.
 */
package com.elmerel.restaurant.model.orderDetail

import com.google.gson.annotations.SerializedName

data class OrderDetailExtraItem (
    @SerializedName("AddOnOptions") var addOnOptions : List<AddOnOption>?,
    var ItemAddOnId : Int?,
    @SerializedName("Name") var name : String?
) {

    /**
     * Amounts, prices and quantities stay strings as received; Gson fills UnitPrice, typed Any?,
     * with whatever the JSON holds, such as a Double.
     */
    data class AddOnOption (
        @SerializedName("AddOnOptionModifier1") var addOnOptionModifier1 : AddOnOptionModifier01?,
        @SerializedName("AddOnOptionModifier2") var addOnOptionModifier2 : AddOnOptionModifier02?,
        var Amt : String?,
        var Dflt : String?,
        var Id : Int?,
        @SerializedName("Name") var name : String?,
        var PortionId : String?,
        @SerializedName("Price") var price : String?,
        @SerializedName("Qty") var qty : String?,
        var UnitPrice : Any?,
        var isSelected : Boolean?
    ) {

        data class AddOnOptionModifier01 (
            var Factor : Any?,
            @SerializedName("Label") var label : String?,
            var Text : String?
        )

        /**
         * Same fields as AddOnOptionModifier01, yet a distinct type, so neither is assignable to
         * the other.
         */
        data class AddOnOptionModifier02 (
            var Factor : Any?,
            @SerializedName("Label") var label : String?,
            var Text : String?
        )

    }

}
