/*
 * Receives SendMessageCallback's outcomes; it calls both error methods without arguments, so their
 * defaults apply.
 */
package com.elmerel.restaurant.web.handler

import com.elmerel.restaurant.model.sendMessages.SendMessageResponse

interface SendMessageHandler {


    fun onSuccess(response: SendMessageResponse)



    fun onError(message: String? = "Something went wrong.")

    fun onServerError(message: String? = "Something went wrong.")
}
