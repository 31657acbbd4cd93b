/*
 * Shows a splash screen and may switch the web service base URL. After three seconds it opens the
 * home or login screen, depending on a stored login flag. The Handler is created in onCreate, the
 * delayed jump is posted in onStart and any pending post is dropped in onStop, so these three
 * calls rely on that order.
 */
package com.elmerel.restaurant.view.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.AppConstants
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.web.WebService

class SplashActivity : AppCompatActivity() {

    private var splashHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            statusBarColor = ContextCompat.getColor(
                    this@SplashActivity, R.color.colorWhite)
        }
        setContentView(R.layout.activity_splash)
        setBaseUrl()
        splashHandler = Handler()
    }

    override fun onStart() {
        super.onStart()
        moveToNextScreen()
    }

    /**
     * Runs in onCreate, before navigation. When the stored flag is false, it sets the cached
     * WebService instance to null along with changing the base URL.
     */
    fun setBaseUrl() {
        val isIndia = SharedPref.getInstance(this).getBoolean("IS_INDIA")
        if(!isIndia) {
            WebService.mInstance = null
            WebService.APP_BASE_URL = "https://api.example/proxy/"
        }
    }
    private fun moveToNextScreen() {

            // The 3000 ms delay restarts on every onStart, so leaving and coming back shows the
            // splash for another full three seconds.
            splashHandler?.postDelayed({

                val isLoggedIn = SharedPref.getInstance(this@SplashActivity).getBoolean("userLoggedIn")

                if (isLoggedIn) {
                    // CLEAR_TASK combined with NEW_TASK empties the back stack, so pressing Back
                    // on the next screen does not return to the splash.
                    startActivity(
                        Intent(this@SplashActivity, MainHomeActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    startActivity(
                        Intent(this@SplashActivity, MainLoginActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )

                }
            }, AppConstants.SPLASH_TIMEOUT)

    }


    override fun onStop() {
        splashHandler?.removeCallbacksAndMessages(null)
        super.onStop()
    }
}
