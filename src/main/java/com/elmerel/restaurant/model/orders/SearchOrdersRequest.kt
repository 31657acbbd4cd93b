package com.elmerel.restaurant.model.orders

/**
 * All properties are mutable and nullable, and equality covers data, chainId and tId together.
 */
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
         * Every criterion is nullable, so any can be left unset; dates, ids and Duration are held
         * as strings, and only the two row indexes are Int.
         */
        data class OrderSearchData(
            var Address: String?,
            var CustomerName: String?,
            var EndRowIndex: Int?,
            var FromCreatedOn: String?,
            var OrderNumber: String?,
            var OrderbyColumn: String?,
            var RestaurantName: String?,
            var ServiceTypeId: String?,
            var StartRowIndex: Int?,
            var Survey: String?,
            var TelNumber: String?,
            var ToCreatedOn: String?,
            var eMail: String?,
            var Duration: String?
        )

        data class AdminData(
            var UserId: String?,
            var UserRole: String?
        )
    }
}
