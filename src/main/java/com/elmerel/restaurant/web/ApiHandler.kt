/*
 * Callback contract for API calls: success receives raw and decoded responses, failures receive
 * messages.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse

interface ApiHandler {
    fun onSuccess(response: ApiResponse?, decodedResponse: Any?)
    fun onError(message: String? = "Something went wrong.")
    fun onServerError(message: String? = "Something went wrong.")
}
