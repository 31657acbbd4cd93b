/*
 * Runs the login screen. The user first picks a country in the spinner, which sets the backend
 * base URL, and then signs in with a username and password. Sign-in asks Firebase for the instance
 * token asynchronously, and only inside that callback builds the LoginRequest and hands it to the
 * presenter. The presenter reports back through the MainLoginActivityView methods; on success the
 * login details are saved and the home screen replaces the whole task. The isCountrySelected flag
 * links the spinner callback to the sign-in handler.
 */
package com.elmerel.restaurant.view.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginRequest
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.AppConstants
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.presenter.MainLoginActivityHandler
import com.elmerel.restaurant.view.activity.login.presenter.MainLoginActivityPresenter
import com.elmerel.restaurant.view.activity.login.view.MainLoginActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.web.WebService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

class MainLoginActivity : BaseActivity(), MainLoginActivityView, AdapterView.OnItemSelectedListener {

    /**
     * Filled only by ButterKnife.bind in onCreate, so it must not be read before that call.
     */
    @BindView(R.id.countrySpinnerSP)
    lateinit var mSpinner: AppCompatSpinner

    private lateinit var mPresenter: MainLoginActivityHandler
    /**
     * Becomes true only when the spinner is on positions 1 to 3; position 0 resets it, and sign-in
     * stops while it is false.
     */
    var isCountrySelected = false

    /**
     * Only shows a message; no request is sent.
     */
    @OnClick(R.id.forgotPasswordBT)
    fun onClickForgotPasswordBT() {
        showFeedbackMessage("Please contact support@restaurant-app.example for further assistance")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_login)
        // Must come before the listener is set on mSpinner, because the lateinit field is assigned
        // here.
        ButterKnife.bind(this)
        FirebaseApp.initializeApp(this)
        mSpinner.onItemSelectedListener = this
        // Created last, once the views are bound; this activity is passed as both constructor
        // arguments.
        mPresenter = MainLoginActivityPresenter(this, this)
    }

    @OnClick(R.id.signInBT)
    @SuppressLint("HardwareIds")
    fun onClickSignInBtn() {
        FrequentUtils.hideSoftKeyBoard(this@MainLoginActivity)
        // Checks run in a fixed order: connectivity, then country, then username, then password.
        // The first failure shows its message and stops.
        if (FrequentUtils.isOnline(this)) {
            if (isCountrySelected) {
                // Read once here and captured by the token callback below; the HardwareIds
                // suppression covers this read.
                val device_id = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val userNameEditText: AppCompatEditText = findViewById(R.id.usernameET)
                val userNameStr: String = userNameEditText.text?.toString()?.trim() ?: ""
                if (Validations.isFieldEmpty(userNameStr)) {
                    showBaseToast(
                        findViewById<CoordinatorLayout>(R.id.rootLayoutCL), getString(R.string.warning_empty_username)
                    )
                } else {
                    val passwordEditText: TextInputEditText = findViewById(R.id.passwordET)
                    val passwordStr: String = passwordEditText.text?.toString()?.trim() ?: ""
                    if (Validations.isFieldEmpty(passwordStr)) {
                        showBaseToast(
                            findViewById<CoordinatorLayout>(R.id.rootLayoutCL), getString(R.string.warning_empty_password)
                        )
                    } else {
                        // The token arrives asynchronously, so the request is built and sent only
                        // when this task completes. A missing token is sent as an empty string.
                        FirebaseInstanceId.getInstance().instanceId
                            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                                override fun onComplete(task: Task<InstanceIdResult>) {

                                    val deviceToken = (if (task.isSuccessful) task.result?.token else null) ?: ""
                                    // The fields are read again here instead of reusing
                                    // userNameStr and passwordStr. As a result, whatever the
                                    // fields hold when the callback runs is what gets sent.
                                    val data = LoginRequest.Data(
                                        device_id,
                                        "1",
                                        deviceToken,
                                        "1",
                                        findViewById<TextInputEditText>(R.id.passwordET).text?.toString()
                                            ?.trim()!!,
                                        findViewById<AppCompatEditText>(R.id.usernameET).text?.toString()
                                            ?.trim()!!
                                    )

                                    val loginRequest = LoginRequest(data, null)
                                    // Connectivity is checked a second time because time passes
                                    // while the token is fetched.
                                    if (FrequentUtils.isNetworkConnected(this@MainLoginActivity)) {
                                        mPresenter.loginRestManager(loginRequest)
                                    } else {
                                        showFeedbackMessage(getString(R.string.no_internet_connection))
                                    }
                                }
                            })
                    }
                }
            } else {
                showFeedbackMessage(getString(R.string.please_select_country))
            }
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    override fun onSuccessfullyLogin(response: LoginResponse) {


        saveUserLoginDetail(response)
        // NEW_TASK together with CLEAR_TASK drops this login screen from the back stack, so Back
        // from the home screen does not return here.
        startActivity(
            Intent(this@MainLoginActivity, MainHomeActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )

    }

    // Picks the backend base URL for the chosen country
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Cleared on every selection, including position 0, before any new APP_BASE_URL is
        // assigned.
        WebService.mInstance = null
        when (position) {
            0 -> {
                // Only the flag changes here; the IS_INDIA and CURRENT_COUNTRY values stored by an
                // earlier choice are left as they were.
                isCountrySelected = false
            }

            1 -> {
                // Position 1 is the only case that sets IS_INDIA to true and uses
                // AppConstants.APP_BASE_URL. Positions 2 and 3 use fixed URLs. Every case writes
                // the same URL to both WebService.APP_BASE_URL and CURRENT_COUNTRY.
                SharedPref.getInstance(this).setBoolean("IS_INDIA", true)
                SharedPref.getInstance(this)
                    .setString("CURRENT_COUNTRY", AppConstants.APP_BASE_URL)
                WebService.APP_BASE_URL = AppConstants.APP_BASE_URL
                isCountrySelected = true
            }

            2 -> {
                SharedPref.getInstance(this).setBoolean("IS_INDIA", false)

                WebService.APP_BASE_URL = "https://admin-one.example/proxy/"
                SharedPref.getInstance(this)
                    .setString("CURRENT_COUNTRY", "https://admin-one.example/proxy/")
                isCountrySelected = true
            }

            3 -> {
                SharedPref.getInstance(this).setBoolean("IS_INDIA", false)
                // The steps here run in a different order from case 2, but they end in the same
                // kind of state.
                WebService.APP_BASE_URL = "https://admin-two.example/proxy/"
                isCountrySelected = true
                SharedPref.getInstance(this)
                    .setString("CURRENT_COUNTRY", "https://admin-two.example/proxy/")
            }

        }
    }

    /**
     * Leaves isCountrySelected and the stored URL unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Called by the presenter around the login request.
     */
    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    /**
     * Every message is passed rootLayoutCL, so that view must exist in activity_main_login.
     */
    override fun showFeedbackMessage(message: String) {
        showBaseToast(findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)
    }
}
