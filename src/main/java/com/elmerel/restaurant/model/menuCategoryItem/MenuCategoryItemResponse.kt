/*
 * Defines the JSON shape of a menu-category item response for Gson to bind. The root holds an item
 * list, a top-level add-on list and two untyped modifier lists. Each item carries its own nested
 * add-on shape, with options, up to two option-modifier records and a per-weekday record. Every
 * property is a nullable var, so a key missing from the JSON stays null and each reader must check
 * for it.
 */
package com.elmerel.restaurant.model.menuCategoryItem

import com.google.gson.annotations.SerializedName

/**
 * AddOnList here resolves to the outer AddOn declared at the bottom of this class, not the
 * item-level one. ModGroupList and ModList are typed Any, so Gson fills each element with its
 * generic map, list, string, Double or boolean form.
 */
data class MenuCategoryItemResponse(
    var AddOnList: List<AddOn>?,
    @SerializedName("Itemlist") var itemlist: List<Itemlist1>?,
    var ModGroupList: List<Any>?,
    var ModList: List<Any>?
){
    /**
     * Inside this class, AddOn in addOnList resolves to the nested Itemlist1.AddOn, so item
     * add-ons and the root add-on list parse into two different shapes. MinQ and MaxQ are
     * integers, while MinP, MaxP and P1 to P6 are doubles.
     */
    data class Itemlist1(
        @SerializedName("AddOnList") var addOnList: List<AddOn>?,
        @SerializedName("Desc") var desc: String?,
        @SerializedName("DisplaySeq") var displaySeq: Int?,
        @SerializedName("FullImgPath") var fullImgPath: String?,
        @SerializedName("Icon1") var icon1: String?,
        @SerializedName("Icon2") var icon2: String?,
        @SerializedName("Icon3") var icon3: String?,
        @SerializedName("Icon4") var icon4: String?,
        @SerializedName("Id") var id: Int?,
        @SerializedName("Img") var img: String?,
        @SerializedName("ItemModList") var itemModList: List<Any>?,
        @SerializedName("MaxP") var maxP: Double?,
        @SerializedName("MaxQ") var maxQ: Int?,
        @SerializedName("MinP") var minP: Double?,
        @SerializedName("MinQ") var minQ: Int?,
        @SerializedName("Name") var name: String?,
        @SerializedName("OpenOn") var openOn: OpenOn1?,
        @SerializedName("P1") var p1: Double?,
        @SerializedName("P2") var p2: Double?,
        @SerializedName("P3") var p3: Double?,
        @SerializedName("P4") var p4: Double?,
        @SerializedName("P5") var p5: Double?,
        @SerializedName("P6") var p6: Double?,
        @SerializedName("SpecialOffer") var specialOffer: String?,
        @SerializedName("Status") var status: String?
    ){
        /**
         * AddOnOption below means this class's own nested option type. Status has no annotation,
         * so it binds to the JSON key spelled Status and, being Any, keeps whatever JSON type
         * arrives.
         */
        data class AddOn(
            @SerializedName("AddOnOptionModifier1") var addOnOptionModifier1: AddOnOptionModifier11?,
            @SerializedName("AddOnOptionModifier2") var addOnOptionModifier2: AddOnOptionModifier21?,
            @SerializedName("AddOnOptions") var addOnOptions: List<AddOnOption>?,
            @SerializedName("Desc") var desc: String?,
            @SerializedName("DispType") var dispType: String?,
            @SerializedName("DisplaySeq") var displaySeq: Int?,
            @SerializedName("DsplyPrice") var dsplyPrice: String?,
            @SerializedName("Id") var id: Int?,
            @SerializedName("ItemAddOnId") var itemAddOnId: Int?,
            @SerializedName("Max") var max: Int?,
            @SerializedName("Min") var min: Int?,
            @SerializedName("Name") var name: String?,
            @SerializedName("Reqd") var reqd: String?,
            var Status: Any?
        ){
            /**
             * Unlike the first modifier record, factors one to five are Double and labels one to
             * five String here, with only the sixth pair left untyped.
             */
            data class AddOnOptionModifier21(
                @SerializedName("Factor1") var factor1: Double?,
                @SerializedName("Factor2") var factor2: Double?,
                @SerializedName("Factor3") var factor3: Double?,
                @SerializedName("Factor4") var factor4: Double?,
                @SerializedName("Factor5") var factor5: Double?,
                @SerializedName("Factor6") var factor6: Any?,
                @SerializedName("Id") var id: Int?,
                @SerializedName("Label1") var label1: String?,
                @SerializedName("Label2") var label2: String?,
                @SerializedName("Label3") var label3: String?,
                @SerializedName("Label4") var label4: String?,
                @SerializedName("Label5") var label5: String?,
                @SerializedName("Label6") var label6: Any?,
                @SerializedName("Name") var name: String?
            )

            /**
             * Dflt and Status are untyped, so a JSON number arrives as Double and an object as a
             * Gson map.
             */
            data class AddOnOption(
                @SerializedName("Dflt") var dflt: Any?,
                @SerializedName("Id") var id: Int?,
                @SerializedName("Name") var name: String?,
                @SerializedName("P1") var p1: Double?,
                @SerializedName("P2") var p2: Double?,
                @SerializedName("P3") var p3: Double?,
                @SerializedName("P4") var p4: Double?,
                @SerializedName("P5") var p5: Double?,
                @SerializedName("P6") var p6: Double?,
                var Status: Any?
            )

            /**
             * Only the first three factor and label slots are typed. Slots four to six stay Any,
             * so code reading them must cast by hand.
             */
            data class AddOnOptionModifier11(
                @SerializedName("Factor1") var factor1: Double?,
                @SerializedName("Factor2") var factor2: Double?,
                @SerializedName("Factor3") var factor3: Double?,
                @SerializedName("Factor4") var factor4: Any?,
                @SerializedName("Factor5") var factor5: Any?,
                @SerializedName("Factor6") var factor6: Any?,
                @SerializedName("Id") var id: Int?,
                @SerializedName("Label1") var label1: String?,
                @SerializedName("Label2") var label2: String?,
                @SerializedName("Label3") var label3: String?,
                @SerializedName("Label4") var label4: Any?,
                @SerializedName("Label5") var label5: Any?,
                @SerializedName("Label6") var label6: Any?,
                @SerializedName("Name") var name: String?
            )
        }

        /**
         * Each field is read from a three-letter day key, Mon through Sun. A day absent from the
         * JSON leaves its field null.
         */
        data class OpenOn1(
            @SerializedName("Fri") var fri: String?,
            @SerializedName("Mon") var mon: String?,
            @SerializedName("Sat") var sat: String?,
            @SerializedName("Sun") var sun: String?,
            @SerializedName("Thu") var thu: String?,
            @SerializedName("Tue") var tue: String?,
            @SerializedName("Wed") var wed: String?
        )
    }

    /**
     * Refers to modifier records only through OptionModifier1Id and OptionModifier2Id rather than
     * embedding them. With no annotations, JSON keys must match these capitalised property names
     * exactly.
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
        /**
         * DisplaySeq is a String here but an Int on items. This option also has Desc but no Status
         * or Dflt.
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
}
