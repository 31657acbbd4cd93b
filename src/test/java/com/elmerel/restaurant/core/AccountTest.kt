/*
 * Exercises Home's Account tab against the backend stub. Each test signs in through AppRule,
 * switches the bottom bar to the account item, then taps rows and checks both the screen and the
 * backend's recorded state. The helpers read view text and collect the location switches from a
 * laid-out RecyclerView. openToday reads today's open flag straight from the backend's year mask,
 * so location assertions compare the UI with the server's copy instead of fixed values that would
 * change with the day.
 */
package com.elmerel.restaurant.core

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.aboutElmeRel.AboutElmeRelActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.view.subcription.SubcriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The Account tab (restaurant, locations today, log out, about, subscription, finance). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @get:Rule val app = AppRule()

    /**
     * tab() comes from HomeTest.kt and also waits until no progress dialog is showing, so the
     * account fields are filled when this returns.
     */
    private fun account(): MainHomeActivity = app.signIn().also { app.tab(it, R.id.accountMI) }

    private fun text(home: MainHomeActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    /**
     * rows() forces a layout pass first; without it the list has no view holders to read. Switches
     * come back in adapter order, matching the three locations.
     */
    private fun switches(home: MainHomeActivity) =
        rows(home.findViewById<RecyclerView>(R.id.locationsRV)).map { it.findViewById<SwitchCompat>(R.id.statusSC) }

    /** Today's character of the backend's year mask for location [id]. */
    private fun openToday(id: Int) = app.backend.state().location(id).getAsJsonObject("Calendar")
        .get("ThisYearMask").asString[LocalDate.now().dayOfYear - 1] == '1'

    @Test fun accountShowsRestaurantAndContactsSupport() {
        val home = account()
        assertEquals("Elm Street Kitchen", text(home, R.id.name))
        assertEquals("2125550101", text(home, R.id.mobTV))
        assertEquals("hello@elmstreet.test", text(home, R.id.email))
        tap(home.findViewById(R.id.emailRL))
        val mail = shadowOf(home).nextStartedActivity
        // Action and data are compared as one pair, so a single failure reports both values.
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@company.example", mail.action to mail.dataString)
        // ACTION_CALL requires CALL_PHONE, so the permission is granted before the tap that is
        // expected to start the call.
        shadowOf(home.application).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(home.findViewById(R.id.callRL))
        val call = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:+91-555-010-0100", call.action to call.dataString)
    }

    @Test fun locationsShowTheirStateToday() {
        val home = account()
        val rows = rows(home.findViewById(R.id.locationsRV))
        assertEquals(listOf("Elm Street Downtown", "Elm Street Riverside", "Elm Street Airport"),
            rows.map { it.findViewById<TextView>(R.id.restNameTV).text.toString() })
        assertEquals("12 Elm Street", rows[0].findViewById<TextView>(R.id.menuListAddressTV).text.toString())
        // Each switch is compared with that location's mask for today, so the test holds on any
        // day of the year. The next line additionally requires the third location to show as
        // closed.
        assertEquals(listOf(101, 102, 103).map { openToday(it) }, switches(home).map { it.isChecked })
        assertFalse(switches(home)[2].isChecked)
    }

    @Test fun switchOpensAndClosesALocationForToday() {
        val home = account()
        val airport = switches(home)[2]
        // Downtown's state is read before the tap so the end of the test can show that switching
        // one location leaves the others unchanged.
        val downtown = openToday(101)
        tap(airport)
        // Waits on the backend rather than the view, because the switch sends a request whose
        // reply comes back on another thread.
        app.waitUntil { openToday(103) }
        // The update button appears once the app flags that the website needs republishing. A
        // pendingChanges of 1 means exactly one edit reached the backend.
        app.waitUntil { home.cardUpdatebtn.visibility == View.VISIBLE }
        assertTrue(SharedPref.getInstance(home).getBoolean("IS_NEED_TO_UPDATE"))
        assertEquals(1, app.backend.state().pendingChanges)
        tap(airport)
        // The second tap must close the location again, showing the switch toggles rather than
        // only opening.
        app.waitUntil { !openToday(103) }
        assertEquals(downtown, openToday(101))
    }

    @Test fun logoutEndsTheSessionAndReturnsToLogin() {
        // ANDROID_ID is fixed before sign-in so the device entry the backend registers can be
        // found under a known key.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val home = account()
        // The push token registered at this sign-in is kept for comparison after the next sign-in.
        val token = app.backend.state().devices["device-1"]!!.get("FCMToken").asString
        val tid = SharedPref.getInstance(home).getString("userTokenID")
        tap(home.findViewById(R.id.logout))
        // next() throws unless the activity Home started is the login screen.
        app.next(home, MainLoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertFalse(SharedPref.getInstance(home).getBoolean("userLoggedIn"))
        // Logout leaves an empty string for the token id in preferences, not the old id.
        assertEquals("", SharedPref.getInstance(home).getString("userTokenID"))
        assertFalse(app.backend.state().sessions.containsKey(tid))
        // Logout must remove both the server session and every device registration.
        assertTrue(app.backend.state().devices.isEmpty())
        app.signIn() // the device's push token did not outlive the session
        assertNotEquals(token, app.backend.state().devices["device-1"]!!.get("FCMToken").asString)
    }

    @Test fun aboutShowsTheAppText() {
        val home = account()
        tap(home.findViewById(R.id.aboutBTN))
        val about = app.next(home, AboutElmeRelActivity::class.java)
        val texts = app.texts(about.window.decorView)
        assertTrue(texts.contains(home.getString(R.string.about_belly_melly)))
        assertTrue(texts.contains(home.getString(R.string.about)))
    }

    @Test fun subscriptionListsThePlans() {
        val home = account()
        tap(home.findViewById(R.id.subcriptionBTN))
        val plans = rows(app.next(home, SubcriptionActivity::class.java).findViewById(R.id.subcriptionRV))
        assertEquals(listOf(home.getString(R.string.free), "\u20B9 1500 / mo", "\u20B9 2500 / mo"),
            plans.map { it.findViewById<TextView>(R.id.monthTV).text.toString() })
        assertEquals(listOf("Business", "Business Plus"), plans.drop(1).map { it.findViewById<TextView>(R.id.plantV).text.toString() })
        // IS_INDIA selects the price list; with it false, the second listing shows the dollar
        // prices of the same two paid plans.
        SharedPref.getInstance(home).setBoolean("IS_INDIA", false) // as a US sign-in leaves it
        tap(home.findViewById(R.id.subcriptionBTN))
        // A second SubcriptionActivity is started; next() reads the most recent start.
        val us = rows(app.next(home, SubcriptionActivity::class.java).findViewById(R.id.subcriptionRV))
        assertEquals(listOf("$ 125 / mo", "$ 208 / mo"), us.drop(1).map { it.findViewById<TextView>(R.id.monthTV).text.toString() })
    }

    @Test fun financeRowSaysComingSoon() {
        val home = account()
        tap(home.findViewById(R.id.financeBTN))
        assertEquals(home.getString(R.string.coming_soon), app.snackbar(home))
    }

    @Test fun refusedSwitchShowsTheServersMessage() {
        val home = account()
        // Clearing every backend session makes the next authenticated request fail, and the screen
        // is expected to show the server's own message.
        app.backend.state().sessions.clear()
        tap(switches(home)[2])
        app.waitUntil { app.snackbar(home) != null }
        assertEquals("Session expired", app.snackbar(home))
        // A refused switch must neither open the location nor flag the website for update.
        assertFalse(openToday(103))
        assertFalse(SharedPref.getInstance(home).getBoolean("IS_NEED_TO_UPDATE"))
    }

    @Test fun accountOfflineSaysNoConnection() {
        val home = app.signIn()
        // A null active network makes the app's connectivity check report offline before the tab
        // loads.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.tab(home, R.id.accountMI)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.no_internet_connection), app.snackbar(home))
        // The restaurant name is still filled while offline, so the header does not depend on the
        // request that was refused.
        assertEquals("Elm Street Kitchen", text(home, R.id.name))
    }
}
