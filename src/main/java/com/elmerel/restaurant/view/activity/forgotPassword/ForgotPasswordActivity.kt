/*
 * Screen with an email field, a send button and a sign-in button. ButterKnife binds the two
 * buttons to their click handlers. A KeyboardWatcher created in onCreate reports when the keyboard
 * is shown or hidden, so the bottom layout can be hidden while typing. The watcher is released in
 * onDestroy before the superclass teardown.
 */
package com.elmerel.restaurant.view.activity.forgotPassword

import android.os.Bundle
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : BaseActivity(), KeyboardWatcher.OnKeyboardToggleListener {

    private lateinit var watcher : KeyboardWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        ButterKnife.bind(this)
        watcher = KeyboardWatcher(this)
        watcher.setListener(this)
    }

    @OnClick(R.id.sendBT)
    fun onClickSendBT() {
        FrequentUtils.hideSoftKeyBoard(this)
        // Simple Validations
        if(Validations.isFieldEmpty(emailET.text?.toString()?.trim() ?: "")) {
            showBaseToast(rootLayoutCL, getString(R.string.warning_empty_email_address))
        } else {
            if(Validations.isInvalidEmail(emailET.text?.toString()?.trim() ?: "")) {
                showBaseToast(rootLayoutCL, getString(R.string.warning_invalid_email_address))
            }
        }
    }

    @OnClick(R.id.signInBT)
    fun onClickSignInBT() {
        onBackPressed()
    }

    /**
     * Override Methods
     */
    override fun onDestroy() {
        watcher.destroy()
        super.onDestroy()
    }

    override fun onKeyboardShown(keyboardSize: Int) {
        bottomLayoutLL.visibility = View.GONE
    }

    override fun onKeyboardClosed() {
        bottomLayoutLL.visibility = View.VISIBLE
    }


}
