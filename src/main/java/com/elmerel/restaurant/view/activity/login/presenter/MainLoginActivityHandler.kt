/*
 * Declares the login action that MainLoginActivityPresenter implements.
 */
package com.elmerel.restaurant.view.activity.login.presenter

import com.elmerel.restaurant.model.login.LoginRequest

interface MainLoginActivityHandler {
    fun loginRestManager(request: LoginRequest)
}
