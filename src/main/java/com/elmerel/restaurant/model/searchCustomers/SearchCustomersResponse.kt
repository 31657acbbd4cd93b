/*
 * Holds a customer search reply mapped by Gson, where each SerializedName key ties a field to a
 * JSON key, so renaming a Kotlin property keeps the mapping but changing a key string breaks it.
 */
package com.elmerel.restaurant.model.searchCustomers

import com.google.gson.annotations.SerializedName

class SearchCustomersResponse {
    /**
     * Kept as a String, so a caller needing the count as a number must parse it.
     */
    @SerializedName("CustCount")
    private var mCustCount: String? = null

    @SerializedName("CustList")
    private var mCustList: ArrayList<CustList>? = null

    @SerializedName("DownloadFilePath")
    private var mDownloadFilePath: Any? = null

    fun getCustCount(): String? = mCustCount

    fun setCustCount(custCount: String) {
        mCustCount = custCount
    }

    /**
     * Read through a property but replaced only through setCustList, whose parameter does not
     * accept null.
     */
    val custList: ArrayList<CustList>? get() = mCustList

    fun setCustList(custList: ArrayList<CustList>) {
        mCustList = custList
    }

    fun getDownloadFilePath(): Any? = mDownloadFilePath

    fun setDownloadFilePath(downloadFilePath: Any) {
        mDownloadFilePath = downloadFilePath
    }

    class CustList {
        @SerializedName("Addr1")
        var addr1: Any? = null

        @SerializedName("Addr2")
        var addr2: Any? = null

        @SerializedName("City")
        var city: Any? = null

        @SerializedName("CustId")
        var custId: String? = null

        @SerializedName("eMail")
        var eMail: String? = null

        @SerializedName("FirstOrderDt")
        var firstOrderDt: Any? = null

        @SerializedName("LastOrderDt")
        var lastOrderDt: Any? = null

        @SerializedName("State")
        var state: Any? = null

        @SerializedName("Zip")
        var zip: Any? = null

        /**
         * These default to an empty string when the key is absent, but an explicit JSON null still
         * sets them to null.
         */
        @SerializedName("FName")
        var fName: String? = ""

        @SerializedName("LName")
        var lName: String? = ""

        /**
         * Typed Any, so Gson stores whatever JSON type arrives, such as a Double for a number or a
         * String for text.
         */
        @SerializedName("LoyaltyPoints")
        var loyaltyPoints: Any? = ""

        @SerializedName("Telephone")
        var telephone: String? = ""

        @SerializedName("TotalAmtSum")
        var totalAmtSum: Any? = ""

        @SerializedName("TotalOrderCnt")
        var totalOrderCnt: Any? = ""

        /**
         * Has no SerializedName, so Gson maps it by its own name, isSelected, and it stays false
         * when that key is absent.
         */
        var isSelected: Boolean = false
    }
}
