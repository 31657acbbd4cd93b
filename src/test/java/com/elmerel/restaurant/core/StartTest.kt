/*
 * Covers startup and sign-in against the backend stub. It checks the application's notification
 * channel and the splash's delayed routing by signed-in state. It also checks what sign-in stores
 * in preferences and on the backend, the form checks made before any request, server refusals and
 * an unreachable server. Further tests cover the push handler's notification, Base64 and GZip
 * round trips, and the date helpers. signInMessage builds a fresh login screen for each call,
 * fills it, taps Sign in and returns the snackbar that follows, so every message check starts from
 * an untouched form.
 */
package com.elmerel.restaurant.core

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.ElmeRelApp
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginRequest
import com.elmerel.restaurant.service.MyFirebaseMessagingService
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.GZipFile
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.view.activity.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.Base64
import java.util.Calendar
import java.util.TimeZone

/** App start, splash routing, sign in, forgot password, new-order push; the helpers they share. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule val app = AppRule()

    private val context = RuntimeEnvironment.getApplication()

    @Test fun appStartCreatesNewOrderChannel() {
        // Robolectric creates the application class named in the manifest, whose creation is where
        // the channel below must come from.
        assertTrue(context is ElmeRelApp)
        val id = context.getString(R.string.default_notification_channel_id)
        val channel = context.getSystemService(NotificationManager::class.java).getNotificationChannel(id)
        // The channel is high importance and plays the app's raw sound, addressed by package name
        // and resource id.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(Uri.parse("android.resource://com.elmerel.restaurant/${R.raw.new_order}"), channel.sound)
        assertTrue(Validations.isNotificationChannelEnabled(context, id))
        // An id that was never created reports disabled rather than throwing.
        assertFalse(Validations.isNotificationChannelEnabled(context, "not-created"))
    }

    @Test fun splashOpensLoginWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing is started after two seconds of the splash's clock...
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        // ...but the login screen is after one more, so the delay lies between two and three
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.next(splash, MainLoginActivity::class.java)
    }

    @Test fun splashOpensHomeWhenSignedIn() {
        // Signing in first leaves userLoggedIn set, so the same splash delay now ends on Home.
        app.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        app.next(splash, MainHomeActivity::class.java)
    }

    @Test fun signInSavesTheSessionAndOpensHome() {
        // ANDROID_ID is fixed so the device record the backend keeps under it can be read back.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val home = app.signIn()
        val prefs = SharedPref.getInstance(home)
        assertTrue(prefs.getBoolean("userLoggedIn"))
        assertEquals("7", prefs.getString("CHAIN_ID"))
        assertEquals("Elm Street Kitchen", prefs.getString("RESTNAME"))
        val state = app.backend.state()
        // The token id saved locally must be the key of a live backend session belonging to the
        // user who signed in.
        assertEquals("manager", state.sessions[prefs.getString("userTokenID")]!!.get("username").asString)
        assertFalse(state.devices["device-1"]!!.get("FCMToken").asString.isEmpty())
        // Nothing logged carries the password or the session id, not even base64-encoded.
        val logged = ShadowLog.getLogs().flatMap { log -> Regex("[\\w+/=-]{12,}").findAll(log.msg ?: "").map {
            // Every run of twelve or more word, Base64 or URL-safe characters in a log message is
            // decoded as Base64. '+' and '/' are mapped to '-' and '_' so one URL-safe decoder
            // reads both alphabets. A run that is not valid Base64 decodes to an empty string and
            // so matches nothing.
            runCatching { String(Base64.getUrlDecoder().decode(it.value.replace('+', '-').replace('/', '_'))) }.getOrDefault("") }.toList() }
        assertFalse(logged.any { it.contains("manager123") || it.contains(prefs.getString("userTokenID")) })
    }

    @Test fun signInWithoutLocationsOpensHome() {
        val locations = app.backend.state().locations
        // The array is emptied in place so the sign-in reply built from it carries no locations.
        while (locations.size() > 0) locations.remove(0)
        val home = app.signIn()
        val prefs = SharedPref.getInstance(home)
        // With no locations, the phone is saved empty and the location list as an empty JSON
        // array.
        assertEquals("" to "[]", prefs.getString("RESTPHONE") to prefs.getString("LOCATIONS"))
        app.tab(home, R.id.accountMI)
        // Home still opens, and the account tab still shows the restaurant name.
        assertEquals("Elm Street Kitchen", home.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test fun signInChecksCountryAndFieldsBeforeAsking() {
        // Country position 0 is refused first; a single space counts as an empty username. The
        // session check after the three calls shows none of them reached the backend.
        assertEquals(context.getString(R.string.please_select_country), signInMessage(0, "manager", "manager123"))
        assertEquals(context.getString(R.string.warning_empty_username), signInMessage(1, " ", "manager123"))
        assertEquals(context.getString(R.string.warning_empty_password), signInMessage(1, "manager", ""))
        assertTrue(app.backend.state().sessions.isEmpty())
    }

    @Test fun signInShowsTheServersAnswer() {
        // The backend's refusal text is shown as it arrives.
        assertEquals("Invalid username or password", signInMessage(1, "manager", "wrong"))
        app.signIn("operator", "operator123")
        val prefs = SharedPref.getInstance(context)
        // The role is stored as the app's own localized operator label, not as the server's value.
        assertEquals(context.getString(R.string.roleOperator), prefs.getString("ROLENAME"))
        // Server unreachable: the progress goes away and the failure is shown.
        app.backend.stop()
        // With the backend stopped the request cannot connect, and the message shown includes the
        // host it tried.
        assertTrue(signInMessage(1, "manager", "manager123")!!.contains("127.0.0.1"))
        // The progress dialog must also go away on this failure path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun forgotPasswordShowsSupportMessage() {
        val login = Robolectric.buildActivity(MainLoginActivity::class.java).setup().get()
        tap(login.findViewById(R.id.forgotPasswordBT))
        assertEquals("Please contact support@restaurant-app.example for further assistance", app.snackbar(login))
    }

    @Test fun newOrderPushNotifiesOnlyWhenSignedIn() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage("Order 1036: 2 items"))
        // Before sign-in, a push posts no notification at all.
        assertEquals(0, notifications.size())

        app.signIn()
        service.onMessageReceived(RemoteMessage("Order 1036: 2 items"))
        // single() fails unless exactly one notification was posted.
        val n = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.default_notification_channel_id), n.channelId)
        assertEquals(context.getString(R.string.received_order), n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Order 1036: 2 items", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val onTap = shadowOf(n.contentIntent)
        // Tapping the notification opens the splash, which then routes by signed-in state.
        assertEquals(SplashActivity::class.java.name, onTap.savedIntent.component!!.className)
        // Android 12+ refuses (throws) a PendingIntent that says neither mutable nor immutable.
        assertTrue(onTap.flags and PendingIntent.FLAG_IMMUTABLE != 0)
    }

    @Test fun payloadsReadBackWhatWasWritten() {
        // "~~~?" makes the URL-safe alphabet's '-' appear in the request's encoding
        val request = LoginRequest(LoginRequest.Data("d", "1", "", "1", "~~~?", "manager"), null)
        // Decoding what encoding produced must give back an equal request, field for field.
        assertEquals(request, FrequentUtils.decodeStringToData(FrequentUtils.encodeDataToBase64(request), LoginRequest::class.java))
        // A compress and decompress round trip must return the same JSON text.
        assertEquals("{\"Name\":\"Elm Street\"}", GZipFile.deCompressFromGZIP(GZipFile.compressToGZIP("{\"Name\":\"Elm Street\"}")))
    }

    @Test fun dateHelpersStepMonthsAndReadUtc() {
        // Calendar.set changes only the date fields; the time of day stays that of the moment the
        // test runs.
        val january = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 15) }
        // Stepping back one month from January rolls the year back as well, formatted
        // month/day/year.
        assertEquals("12/15/2023", FrequentUtils.getPreviousMonthFromCalendar(january))
        val zone = TimeZone.getDefault()
        // The default time zone is process-wide, so the old one is restored in finally whatever
        // the assertion does.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Half past two UTC is still the previous evening in New York, so the formatted day is
            // one before the UTC day.
            assertEquals("06 Mar 2024", FrequentUtils.getLongDateByTimestamp("2024-03-07T02:30:00.000Z"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Fills the login screen, taps Sign in and returns the snackbar it shows. */
    private fun signInMessage(country: Int, user: String, password: String): String? {
        // A fresh screen per call, so a snackbar from an earlier attempt cannot be mistaken for
        // this one.
        val login = Robolectric.buildActivity(MainLoginActivity::class.java).setup().get()
        login.findViewById<AppCompatSpinner>(R.id.countrySpinnerSP).setSelection(country)
        // Lets the spinner's selection listener run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.usernameET).setText(user)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        tap(login.findViewById(R.id.signInBT))
        // The snackbar comes either at once from a local check or after the server's reply, so
        // both cases wait the same way.
        app.waitUntil { app.snackbar(login) != null }
        return app.snackbar(login)
    }
}
