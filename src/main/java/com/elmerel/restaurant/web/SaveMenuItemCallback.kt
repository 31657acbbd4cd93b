/*
 * Turns the Retrofit result of a save-menu-item call into ApiHandler events, decoding data into
 * SaveMenuItemResponse with FrequentUtils.decodeStringToData when the status is "S" and passing
 * the server message to onError otherwise.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveMenuItemCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decodeStringToData(response.body()!!.data!!, SaveMenuItemResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    /**
     * Only the throwable's message is forwarded, which can be null, so onServerError must accept a
     * missing description.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
