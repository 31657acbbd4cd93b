package com.elmerel.restaurant.model.saveAlert

/**
 * Every field, including nested ones, is nullable without defaults, so callers must supply each
 * value explicitly, even when null.
 */
data class SaveAlertRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var SaveData: SaveData1?
    ) {
        data class SaveData1(
            var Alert: List<Alert1>?,
            var Id: Int?
        ) {
            /**
             * Property names keep their capitalised spelling as declared; Active is an Int rather
             * than a Boolean.
             */
            data class Alert1(
                var Active: Int?,
                var ChangeStatus: String?,
                var EndDate: String?,
                var LookupAlertId: Int?,
                var RestAlertId: String?,
                var StartDate: String?,
                var Text: String?
            )
        }
    }
}
