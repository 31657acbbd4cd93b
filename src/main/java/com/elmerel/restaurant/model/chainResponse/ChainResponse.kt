/*
 * Maps a JSON response onto nested Kotlin data classes that Gson fills by reflection.
 * ChainResponse holds the top-level object, Lookup1 holds lookup tables as lists of small row
 * classes, and SpecialOffer holds the chain's own offers. A property with @SerializedName reads
 * the capitalised key named there, and any other property reads the key spelled exactly like the
 * property, so renaming such a property changes which key it binds to. Every property is a var,
 * and all but two are nullable.
 */
package com.elmerel.restaurant.model.chainResponse

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Properties typed Any? take whatever Gson builds for untyped JSON: a map for an object, a list
 * for an array, a Double for any number, a String, a Boolean or null. Only lookup, SpecialOffers
 * and id are bound to concrete types.
 */
data class ChainResponse(
    var CustSearch: Any?,
    var Desc: Any?,
    var Email: Any?,
    var Fax: Any?,
    var LocationList: Any?,
    @SerializedName("Lookup") var lookup: Lookup1?,
    var LookupPaymentServicesProvider: Any?,
    var Name: Any?,
    var SpecialOffers: List<SpecialOffer?>?,
    var Tel: Any?,
    var WLCId: Any?,
    var id: Int?,
    var isCloverAuthenticated: Any?
) {
    /**
     * paymentTypes and serviceType are declared non-null, but Gson assigns fields reflectively
     * without Kotlin's null checks. A response lacking either key therefore leaves it null at
     * runtime. discountTypes, emailText and paymentTypes are ArrayList rather than List, and Gson
     * fills them with ArrayList instances.
     */
    data class Lookup1(
        @SerializedName("Alert") var alert: List<Alert1?>?,
        @SerializedName("DiscountTypes") var discountTypes: ArrayList<DiscountType?>?,
        var DisplayType: List<DisplayType1?>?,
        @SerializedName("EmailText") var emailText: ArrayList<EmailText1>?,
        var FeedbackAnswer: List<FeedbackAnswer1?>?,
        var FeedbackQuestion: List<FeedbackQuestion1?>?,
        var ItemType: List<ItemType1?>?,
        var MenuItemIcon: List<MenuItemIcon1?>?,
        var OptionModifier: List<OptionModifier1?>?,
        var PaymentServiceProviders: List<PaymentServiceProvider?>?,
        @SerializedName("PaymentTypes") var paymentTypes: ArrayList<PaymentType?>,
        var Portion: List<Portion11?>?,
        var ServiceFeeRule: List<ServiceFeeRule1?>?,
        @SerializedName("ServiceType") var serviceType: List<ServiceType1?>,
        var TimeZones: List<TimeZone?>?,
        var specialoffers: List<Specialoffer?>?,
        var states: Any?
    ) {
        data class Alert1(
            @SerializedName("LookupAlertId") var lookupAlertId: Int?,
            @SerializedName("Name") var name: String?
        )

        data class DiscountType(
            var Description: String?,
            var DiscountType: Int?,
            @SerializedName("LookupDiscountId") var lookupDiscountId: Int?,
            @SerializedName("Name") var name: String?
        )

        /**
         * Carries six numbered Factor values and six numbered Label values, and has exactly the
         * same properties as OptionModifier1, so JSON for either type also fits the other.
         */
        data class DisplayType1(
            var Description: String?,
            var Display: String?,
            var DisplayType: String?,
            var Factor1: Double?,
            var Factor2: Double?,
            var Factor3: Double?,
            var Factor4: Double?,
            var Factor5: Double?,
            var Factor6: Double?,
            var Label1: String?,
            var Label2: String?,
            var Label3: String?,
            var Label4: String?,
            var Label5: String?,
            var Label6: String?,
            var LookupDisplayTypeId: Int?,
            var Name: String?
        )

        data class EmailText1(
            @SerializedName("EmailSubject") var emailSubject: String?,
            @SerializedName("EmailText") var emailText: String?,
            @SerializedName("Event") var event: String?,
            @SerializedName("LookupEmailTextId") var lookupEmailTextId: Int?
        )

        data class FeedbackAnswer1(
            var AnswerText1: String?,
            var AnswerText2: String?,
            var AnswerText3: String?,
            var AnswerText4: String?,
            var AnswerText5: String?,
            var LookupFeedbackAnswerId: Int?
        )

        /**
         * Gson binds by key name, so declaration order, such as Q10 coming before Q2, has no
         * effect on mapping. Code needing the questions in sequence must read Q1 to Q10 by name.
         */
        data class FeedbackQuestion1(
            var Active: Int?,
            var FeedbackName: String?,
            var LookupFeedbackQuestionId: Int?,
            var Q1: String?,
            var Q10: String?,
            var Q2: String?,
            var Q3: String?,
            var Q4: String?,
            var Q5: String?,
            var Q6: String?,
            var Q7: String?,
            var Q8: String?,
            var Q9: String?
        )

        data class ItemType1(
            var LookupItemTypeId: Int?,
            var Name: String?
        )

        /**
         * LookupMenuItemIconId is a String here while most lookup ids are Int, so Gson reads a
         * numeric JSON id as its text.
         */
        data class MenuItemIcon1(
            var Image: String?,
            var LookupMenuItemIconId: String?,
            var Name: String?
        )

        data class OptionModifier1(
            var Description: String?,
            var Display: String?,
            var DisplayType: String?,
            var Factor1: Double?,
            var Factor2: Double?,
            var Factor3: Double?,
            var Factor4: Double?,
            var Factor5: Double?,
            var Factor6: Double?,
            var Label1: String?,
            var Label2: String?,
            var Label3: String?,
            var Label4: String?,
            var Label5: String?,
            var Label6: String?,
            var LookupDisplayTypeId: Int?,
            var Name: String?
        )

        data class PaymentServiceProvider(
            var id: Int?,
            var name: String?
        )

        data class PaymentType(
            var Description: String?,
            var Icon: String?,
            @SerializedName("LookupPaymentTypeId") var lookupPaymentTypeId: Int?,
            var Mask: String?,
            @SerializedName("Name") var name: String?,
            var PaymentType: String?
        )

        data class Portion11(
            var Id: Int?,
            var Name: String?
        )

        data class ServiceFeeRule1(
            var Description: String?,
            var LookupServiceFeeRuleId: Int?
        )

        data class ServiceType1(
            var Description: String?,
            var LookupRestServiceId: Int?,
            var Mask: String?,
            var Name: String?
        )

        /**
         * HoursDifference and MinutesDifference are Ints, so a fractional JSON number in either
         * key makes Gson throw a JsonSyntaxException.
         */
        data class TimeZone(
            var Description: String?,
            var HoursDifference: Int?,
            var LookupTimeZoneId: Int?,
            var MinutesDifference: Int?,
            var Name: String?
        )

        /**
         * This lookup row keeps LookupSpecialOffersId as a String, while SpecialOffer below keeps
         * the same-named id as an Int, so matching the two needs a conversion.
         */
        data class Specialoffer(
            var LookupSpecialOffersId: String?,
            var Name: String?
        )
    }

    /**
     * Holds one entry of the top-level SpecialOffers array. AllowCoupon and AllowDiscount are Int,
     * so a JSON true or false in those keys fails to parse.
     */
    data class SpecialOffer(
        var AllowCoupon: Int?,
        var AllowDiscount: Int?,
        var Amt1: Double?,
        var LookupSpecialOffersId: Int?,
        var Name: String?,
        var RestChainId: Int?,
        var SpecialOffersId: Int?
    )
}
