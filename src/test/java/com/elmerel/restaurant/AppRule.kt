package com.elmerel.restaurant

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.elmerel.restaurant.utils.AppConstants
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.web.WebService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.backend.Backend

/**
 * Test harness: starts the backend replacement on 127.0.0.1 for each test, points the app's two
 * base URLs at it, and clears the process-wide state that outlives a Robolectric test.
 */
class AppRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        // As on a device: Retrofit then posts its replies to the main looper
        System.setProperty("java.vm.name", "Dalvik")
        // ButterKnife's click debounce is static and re-armed by a post that a finished test may never run
        Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        // Material's snackbar queue is static too: one left current by a finished test holds the next back
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        SharedPref::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        backend = Backend.start(0)
        AppConstants.APP_BASE_URL = backend.baseUrl()
        AppConstants.APP_BASE_URL_Message = backend.messageBaseUrl()
        WebService.APP_BASE_URL = backend.baseUrl()
        WebService.mInstance = null
    }

    override fun after() = backend.stop()

    /** Runs the main looper until [done] holds (server replies arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity that [from] started last, created and resumed. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Signs in through the login screen (country 1) as a user does, and returns Home. */
    fun signIn(user: String = "manager", password: String = "manager123"): MainHomeActivity {
        val login = Robolectric.buildActivity(MainLoginActivity::class.java).setup().get()
        login.findViewById<AppCompatSpinner>(R.id.countrySpinnerSP).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.usernameET).setText(user)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        login.findViewById<View>(R.id.signInBT).performClick()
        return next(login, MainHomeActivity::class.java)
    }

    /** Texts of every TextView under [root], in layout order. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the snackbar shown last on [activity], or null. */
    fun snackbar(activity: Activity): String? {
        fun all(v: View): List<TextView> = when {
            v.id == com.google.android.material.R.id.snackbar_text -> listOf(v as TextView)
            v is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
            else -> emptyList()
        }
        return all(activity.window.decorView).lastOrNull()?.text?.toString()
    }
}
