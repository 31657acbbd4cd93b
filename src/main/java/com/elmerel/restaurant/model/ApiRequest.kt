/*
 * Holds a request body as one nullable string, empty by default.
 */
package com.elmerel.restaurant.model

data class ApiRequest(
    var postData: String? = ""
)
