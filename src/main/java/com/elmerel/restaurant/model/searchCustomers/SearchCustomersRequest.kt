/*
 * Request body for a customer search, built as nested nullable data classes: chain and tId at the
 * top, with admin user data and search filters grouped under data.
 */
package com.elmerel.restaurant.model.searchCustomers

data class SearchCustomersRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?,
) {
    data class Data(
        var adminData: AdminData?,
        var custSearchData: CustSearchData?
    ) {
        data class AdminData(
            var UserId: String?,
            var UserRole: String?
        )

        /**
         * Every filter is nullable, so a caller can set only the ones it needs; StartRowIndex and
         * EndRowIndex give the row range to return.
         */
        data class CustSearchData(
            var Address: String?,
            var CustName: String?,
            var EndRowIndex: Int?,
            var StartRowIndex: Int?,
            var eMail: String?,
            var phone: String?
        )
    }
}
