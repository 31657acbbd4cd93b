package com.elmerel.restaurant.core

import android.os.Looper
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.view.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = AppRule()

    @Test fun splashOpensLoginWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        app.next(splash, MainLoginActivity::class.java)
    }

    @Test fun signInOpensHome() {
        val home = app.signIn()
        assertTrue(SharedPref.getInstance(home).getBoolean("userLoggedIn"))
        assertEquals("7", SharedPref.getInstance(home).getString("CHAIN_ID"))
    }
}
