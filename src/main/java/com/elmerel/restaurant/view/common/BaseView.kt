/*
 * Contract for views that show or hide progress and feedback messages.
 */
package com.elmerel.restaurant.view.common

interface BaseView{

    fun showProgressBar(message: String)
    fun hideProgressBar()
    fun showFeedbackMessage(message: String)

}
