/*
 * Maps a Retrofit ApiResponse to ApiHandler calls, decoding the data string into an
 * UpdateMenuCategoryResponse when serviceStatus is "S", ignoring case; otherwise the body's
 * message, possibly null, goes to onError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryResponse
import com.elmerel.restaurant.utils.FrequentUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateMenuCategoryItemCallback(private val handler: ApiHandler) :
    Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if ("S".equals(response.body()?.serviceStatus, true)) {
            // The first argument is the raw envelope and the second is its data payload decoded by
            // FrequentUtils; a null data field with an "S" status would throw here.
            handler.onSuccess(
                response.body(),
                FrequentUtils.decodeStringToData(
                    response.body()!!.data!!,
                    UpdateMenuCategoryResponse::class.java
                )
            )
        } else {
            handler.onError(response.body()?.message)
        }
    }

    /**
     * Transport failures, such as no connection, report only the Throwable's message.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
