/*
 * Mutable holder of message text, reason and customer number, empty by default.
 */
package com.elmerel.restaurant.model.sendMessages

class SendMessagesRequest {

    var message:String =""
    var reason:String =""
    var custNum:String =""

}
