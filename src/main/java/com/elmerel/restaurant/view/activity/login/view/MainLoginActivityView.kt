/*
 * Login screen callbacks: BaseView's shared UI methods plus the successful-login result.
 */
package com.elmerel.restaurant.view.activity.login.view

import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.view.common.BaseView

interface MainLoginActivityView:BaseView {
    fun onSuccessfullyLogin(response: LoginResponse)
}
