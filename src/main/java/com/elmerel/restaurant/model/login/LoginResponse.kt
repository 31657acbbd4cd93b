/*
 * Defines the Gson-mapped shape of a login reply as nested data classes that mirror the JSON
 * nesting. The user profile holds chain details, and chain details hold the list of locations and
 * the lookup tables. Each location in turn holds a structured address and a time zone. Properties
 * without @SerializedName are matched to JSON keys by their exact Kotlin name, which is why many
 * keep capitalised names. Properties typed Any? receive whatever generic maps, lists, strings or
 * numbers Gson builds for that key.
 */
package com.elmerel.restaurant.model.login

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    var Addr1: String?,
    var Addr2: String?,
    var AdminUserId: String?,
    @SerializedName("ChainDetails") var chainDetails: ChainDetailsData?,
    var City: String?,
    var Country: String?,
    var CurrentDateTime: String?,
    var Email1: String?,
    var Email2: String?,
    @SerializedName("FName") var fName: String?,
    var HomeHTML: String?,
    @SerializedName("LName") var lName: String?,
    var LocationDetails: Any?,
    @SerializedName("MName") var mName: String?,
    var Menus: Any?,
    var Mobile: String?,
    var Orders: Any?,
    var Phone1: String?,
    var Phone2: String?,
    @SerializedName("RestChainId") var restChainId: String?,
    var RestLocId: String?,
    @SerializedName("RoleName") var roleName: String?,
    var State: String?,
    var Title: String?,
    @SerializedName("UserId") var userId: String?,
    var Zip: String?,
    var superadmin: Any?,
    var tid: String
) {
    /**
     * Describes the restaurant chain. LocationList carries its locations and Lookup carries shared
     * reference lists, and either may be null when the key is absent.
     */
    data class ChainDetailsData(
        var CustSearch: Any?,
        var Desc: String?,
        @SerializedName("Email") var email: String?,
        var Fax: String?,
        var LocationList: List<Location>?,
        var Lookup: LookupData?,
        var LookupPaymentServicesProvider: Any?,
        @SerializedName("Name") var name: String?,
        var SpecialOffers: Any?,
        var Tel: String?,
        var WLCId: String?,
        var id: Int?,
        var isCloverAuthenticated: Any?
    ) {
        /**
         * Groups the lookup tables sent with the chain. Only states is given a concrete element
         * type; every other table stays untyped as Any?.
         */
        data class LookupData(
            var Alert: Any?,
            var DiscountTypes: Any?,
            var DisplayType: Any?,
            var EmailText: Any?,
            var FeedbackAnswer: Any?,
            var FeedbackQuestion: Any?,
            var ItemType: Any?,
            var MenuItemIcon: Any?,
            var OptionModifier: Any?,
            var PaymentServiceProviders: Any?,
            var PaymentTypes: Any?,
            var Portion: Any?,
            var ServiceFeeRule: Any?,
            var ServiceType: Any?,
            var TimeZones: Any?,
            var specialoffers: Any?,
            var states: List<State>
        ) {
            /**
             * Holds one state entry, and its State property reads the JSON key "State" even though
             * it shares the class name.
             */
            data class State(
                var CountryCode: String?,
                var LookupStateId: Int?,
                var State: String
            )
        }

        /**
         * Holds one restaurant location. isSelected is a mutable flag with a default of false that
         * callers can set per location. The flat Ad1 to Ad4 lines sit alongside the structured
         * Address object.
         */
        data class Location(
            var isSelected: Boolean = false,
            @SerializedName("Active") var active: Int?,
            @SerializedName("Ad1") var ad1: String?,
            var Ad2: String?,
            var Ad3: String?,
            var Ad4: String?,
            @SerializedName("Address") var address: AddressData?,
            var Alert: Any?,
            var Calendar: Any?,
            var CloverMenuId: Any?,
            var Coupons: Any?,
            var Description: String?,
            var Discounts: Any?,
            @SerializedName("Fax") var fax: String?,
            var Header: String?,
            @SerializedName("Id") var id: Int?,
            var IsVault: Int?,
            var Lat: Double?,
            var Lon: Double?,
            var ManagerId: Int?,
            var Menus: Any?,
            @SerializedName("MiscMask") var miscMask: String?,
            @SerializedName("Name") var name: String?,
            var PaymentTypes: Any?,
            @SerializedName("RestChainId") var restChainId: Int?,
            var RestImage: String?,
            var RestUIThemeId: Int?,
            var SMSDevice: String?,
            var Schedules: Any?,
            var Services: Any?,
            var Tax: Double?,
            @SerializedName("Tel") var tel: String?,
            var TimeZone: TimeZoneData?,
            var UrlName: String?,
            var ValidationAtSite: Int?,
            var email1: String?,
            var email2: String?,
            var email3: String?,
            var isCloverIntegrated: String?,
            var othereMails: String
        ) {
            // Expresses the zone offset as separate hours and minutes parts next to its name and
            // id.
            data class TimeZoneData(
                var HoursDifference: Int?,
                var MinutesDifference: Int?,
                var Name: String?,
                var TimeZoneId: Int
            )

            // Holds the structured postal address, with four fields renamed to lower-case Kotlin
            // names through their JSON keys.
            data class AddressData(
                @SerializedName("AddressLine1") var addressLine1: String?,
                var AddressLine2: String?,
                @SerializedName("City") var city: String?,
                @SerializedName("Country") var country: String?,
                @SerializedName("State") var state: String?,
                @SerializedName("Zip") var zip: String
            )
        }
    }
}
