/*
 * Holds one restaurant record as Gson reads it from JSON, with each key named by @SerializedName.
 * Address and payment types reuse classes from the login and chain models. Alerts, calendar,
 * menus, services, time zone and schedules use types from this package. Every property except the
 * schedule list starts as null, so keys absent from the JSON leave nulls that callers must check.
 */
package com.elmerel.restaurant.model.schduleRestaurant

import com.elmerel.restaurant.model.chainResponse.ChainResponse.Lookup1.PaymentType
import com.elmerel.restaurant.model.login.LoginResponse.ChainDetailsData.Location.AddressData as Address
import com.google.gson.annotations.SerializedName

class GetSchduleResponse {
    @SerializedName("Active")
    var active: Long? = null

    @SerializedName("Ad1")
    var ad1: String? = null

    @SerializedName("Ad2")
    var ad2: String? = null

    @SerializedName("Ad3")
    var ad3: String? = null

    @SerializedName("Ad4")
    var ad4: String? = null

    /**
     * Typed as the login model's AddressData, imported under the alias Address, so both responses
     * share one address shape.
     */
    @SerializedName("Address")
    var address: Address? = null

    @SerializedName("Alert")
    var alert: List<Alert>? = null

    @SerializedName("Calendar")
    var calendar: Calendar? = null

    /**
     * The elements are declared as Any, so Gson fills them with generic values such as maps,
     * strings and doubles, not typed objects.
     */
    @SerializedName("Coupons")
    var coupons: List<Any>? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Discounts")
    var discounts: List<Any>? = null

    @SerializedName("email1")
    var email1: String? = null

    @SerializedName("email2")
    var email2: String? = null

    @SerializedName("email3")
    var email3: String? = null

    @SerializedName("Fax")
    var fax: String? = null

    @SerializedName("Header")
    var header: String? = null

    @SerializedName("Id")
    var id: Long? = null

    @SerializedName("IsVault")
    var isVault: Long? = null

    @SerializedName("Lat")
    var lat: Double? = null

    @SerializedName("Lon")
    var lon: Double? = null

    @SerializedName("ManagerId")
    var managerId: Long? = null

    @SerializedName("Menus")
    var menus: List<Menus>? = null

    @SerializedName("MiscMask")
    var miscMask: String? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("othereMails")
    var othereMails: String? = null

    @SerializedName("PaymentTypes")
    var paymentTypes: List<PaymentType>? = null

    @SerializedName("RestChainId")
    var restChainId: Long? = null

    @SerializedName("RestImage")
    var restImage: String? = null

    @SerializedName("RestUIThemeId")
    var restUIThemeId: Long? = null

    var selected: Boolean? = null

    @SerializedName("Services")
    var services: List<Service>? = null

    @SerializedName("SMSDevice")
    var smsDevice: String? = null

    @SerializedName("Tax")
    var tax: Double? = null

    @SerializedName("Tel")
    var tel: String? = null

    @SerializedName("TimeZone")
    var timeZone: TimeZone? = null

    @SerializedName("UrlName")
    var urlName: String? = null

    @SerializedName("ValidationAtSite")
    var validationAtSite: Long? = null

    /**
     * Starts as an empty mutable list, so code can append to it when the JSON has no Schedules
     * key; an explicit JSON null still replaces it with null.
     */
    @SerializedName("Schedules")
    var schedules: MutableList<Schedule>? = ArrayList()
}
