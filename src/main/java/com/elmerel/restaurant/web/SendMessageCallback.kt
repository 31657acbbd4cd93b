/*
 * Routes the result of a Retrofit send-message call to a SendMessageHandler: transport failures go
 * to onServerError, and replies go to onError or onSuccess depending on their body, with both
 * error paths using the handler's default message.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.sendMessages.SendMessageResponse
import com.elmerel.restaurant.web.handler.SendMessageHandler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SendMessageCallback(
    private val handler: SendMessageHandler
) : Callback<SendMessageResponse> {
    override fun onFailure(call: Call<SendMessageResponse>, t: Throwable) {
        handler.onServerError()
    }

    override fun onResponse(
        call: Call<SendMessageResponse>,
        response: Response<SendMessageResponse>
    ) {
        // A null body covers non-2xx replies, for which Retrofit leaves body() null.
        if (response.body() != null) {
            val success = response.body()!!.success
            // Only a parsed body whose success flag is true reaches onSuccess.
            if (success) {
                handler.onSuccess(response.body()!!)
            } else {
                handler.onError()
            }
        } else {
            handler.onError()
        }
    }

}
