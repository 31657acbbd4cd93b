/*
 * Holds app-wide constants: server base URLs, a few app settings and the string keys under which
 * values are stored and read. Most entries are const and fixed, but the two URLs declared with var
 * are mutable, so they can be reassigned at runtime. MyFirebaseMessagingService reads the
 * USER_LOGGED_IN key to decide whether to show notifications.
 */
package com.elmerel.restaurant.utils

object AppConstants {

    // App Basic Constants
    const val APP_BASE_URL_AUS : String = "https://admin-au.example/proxy/"
    /**
     * As a var, this URL can be replaced while the app runs, and every reader sees the last
     * assigned value.
     */
    var APP_BASE_URL_Message: String = "https://203.0.113.10:3000/api/restaurant/"
    const val APP_BASE_URL_US: String = "https://admin-us.example/proxy/" // us App Url
    /**
     * Unlike the regional const URLs beside it, this base URL is mutable, so code that reads it
     * gets whatever was last assigned.
     */
    var APP_BASE_URL: String = "http://admin.example/proxy/"
    const val APP_NAME: String = "SampleEats"
    const val SPLASH_TIMEOUT: Long = 3000
    const val API_RESPONSE_SUCCESS: String = "S"
    const val API_DEFAULT_MESSAGE: String = "Something went wrong."
    const val IS_NEED_TO_UPDATE: String = "IS_NEED_TO_UPDATE"
    const val IS_INDIA: String = "IS_INDIA"
    const val CURRENT_COUNTRY: String = "CURRENT_COUNTRY"

    // SharedPref Constants
    const val USER_LOGGED_IN: String = "userLoggedIn"
    /**
     * The string values are the actual stored keys, so changing one leaves data saved under the
     * old key unreachable.
     */
    const val USER_TOKEN_ID: String = "userTokenID"
    const val CHAIN_ID: String = "CHAIN_ID"
    const val USER_ID: String = "USER_ID"
    const val ROLENAME: String = "ROLENAME"
    const val RESTNAME: String = "RESTNAME"
    const val RESTPHONE: String = "RESTPHONE"
    const val RESTEMAIL: String = "RESTEMAIL"
    const val USERNAME: String = "USERNAME"
    const val ID: String = "ID"

    /**
     * The name and the key text differ here: the stored key is "OrderNumber", so search for that
     * string when tracing it.
     */
    const val OrderId: String = "OrderNumber"
    const val TotalAmt: String = "TotalAmt"
    const val AlreadExistData: String = "AlreadExistData"
    const val Name: String = "Name"
    const val Phone: String = "Phone"
    const val Email: String = "Email"
    const val CreatedOn: String = "CreatedOn"
    const val RestChainId: String = "RestChainId"
    const val ADDRESS: String = "ADDRESS"

    /**
     * Here each key's text matches its constant name, except menu and catid, which are lower case.
     */
    const val LOCATIONS: String = "LOCATIONS"
    const val CONTACTS: String = "CONTACTS"
    const val menu:String = "menu"
    const val catid:String = "catid"
    const val COUPON_NAME: String = "COUPON_NAME"
    const val COUPON_ID: String = "COUPON_ID"
    const val STARTDATE: String = "STARTDATE"
    const val ENDDATE: String = "ENDDATE"
    const val PREFERENCE_ORDER_ID: String = "PREFERENCE_ORDER_ID"
}
