/*
 * Nullable response fields for data, message, service name and status.
 */
package com.elmerel.restaurant.model

class ApiResponse(
    var data: String? = "",
    var message: String? = "",
    var serviceName: String? = "",
    var serviceStatus: String? = ""
)
