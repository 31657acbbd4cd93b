/*
 * Describes an order-search request body for Gson. The top level carries chainId and tId beside a
 * nested Data, which pairs the caller's admin identity with the search filters.
 */
package com.elmerel.restaurant.model.orders

import com.google.gson.annotations.SerializedName

data class SearchOrdersRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?

){
    data class Data(
        var adminData: AdminData?,
        var orderSearchData: OrderSearchData?
    ) {
        /**
         * Annotated fields go out under capitalised JSON keys such as "CustomerName". Unannotated
         * ones keep their property names as written, such as eMail. With Gson's default settings,
         * null fields are left out.
         */
        data class OrderSearchData(
            var Address: String?,
            @SerializedName("CustomerName") var customerName: String?,
            @SerializedName("EndRowIndex") var endRowIndex: Int?,
            @SerializedName("FromCreatedOn") var fromCreatedOn: String?,
            @SerializedName("OrderNumber") var orderNumber: String?,
            var OrderbyColumn: String?,
            @SerializedName("RestaurantName") var restaurantName: String?,
            @SerializedName("ServiceTypeId") var serviceTypeId: String?,
            @SerializedName("StartRowIndex") var startRowIndex: Int?,
            var Survey: String?,
            var TelNumber: String?,
            @SerializedName("ToCreatedOn") var toCreatedOn: String?,
            var eMail: String?,
            @SerializedName("Duration") var duration: String?
        )

        /**
         * UserId and UserRole are serialised under exactly these property names.
         */
        data class AdminData(
            var UserId: String?,
            var UserRole: String?
        )
    }
}
