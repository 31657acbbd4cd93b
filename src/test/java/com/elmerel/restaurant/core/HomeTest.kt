/*
 * Tests Home's bottom-bar navigation and Back handling, the publish button, overlapping progress
 * dialogs and the support grid. The file also defines three top-level helpers that AccountTest and
 * StartTest call. tab selects a bottom bar item and waits until no dialog is showing. tap clicks
 * and drains the main looper. rows lays a RecyclerView out in a fixed 320x2000 box so its rows get
 * view holders; a row that does not fit has no holder, and rows() then throws on the !!.
 */
package com.elmerel.restaurant.core

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.reports.ReportsActivity
import com.elmerel.restaurant.view.activity.schduleRestaurant.SchduleRestaurantActivity
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.account.AccountFragment
import com.elmerel.restaurant.view.fragment.menu.MenuFragment
import com.elmerel.restaurant.view.fragment.orders.OrdersFragment
import com.elmerel.restaurant.view.fragment.support.SupportFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Taps the bottom bar item [id] of [home] and waits until the screen it opens has loaded. */
internal fun AppRule.tab(home: MainHomeActivity, id: Int) {
    // Setting selectedItemId runs the item-selected listener just as a user's tap does, including
    // the fragment change.
    home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = id
    shadowOf(Looper.getMainLooper()).idle()
    // A screen that loads over the network may show a progress dialog; once the latest dialog is
    // no longer showing, the reply has been applied. No dialog at all also counts as done.
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
}

/** Taps [view] and lets the main looper run what the tap posted (ButterKnife re-enables clicks that way). */
internal fun tap(view: View) {
    view.performClick()
    // ButterKnife's click listener ignores clicks until a post re-enables it; running that post
    // here keeps the next tap in the same test from being swallowed.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The rows of [list] after a layout pass. */
internal fun rows(list: RecyclerView): List<View> {
    // EXACTLY specs let the list measure and lay out without a parent, so holders exist for every
    // row that fits in 2000 pixels.
    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 320, 2000)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Home tabs and Back, publishing edits to the website, the support grid. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule val app = AppRule()

    @Test fun tabsOpenTheirScreensAndBackReturnsToOrders() {
        val home = app.signIn()
        // A lambda, so each call reads the fragment in the frame after the latest transaction has
        // run.
        val shown = { home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) }
        // signIn returns once Home is created, but the orders load may still be running, so wait
        // for its dialog first.
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertTrue(shown() is OrdersFragment)
        for ((item, screen) in listOf(R.id.menuMI to MenuFragment::class, R.id.accountMI to AccountFragment::class,
                R.id.supportMI to SupportFragment::class, R.id.ordersMI to OrdersFragment::class)) {
            app.tab(home, item)
            assertTrue(screen.isInstance(shown()))
        }
        app.tab(home, R.id.accountMI)
        // From any other tab, Back returns to orders and re-selects the orders item instead of
        // leaving Home.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is OrdersFragment)
        assertEquals(R.id.ordersMI, home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId)
        assertFalse(home.isFinishing)
        // A second Back, now on orders, finishes Home.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test fun cloudButtonPublishesPendingEdits() {
        app.signIn()
        // A second Home is built through its controller so pause and resume can be driven; the
        // sign-in above leaves the session it opens with.
        val screen = Robolectric.buildActivity(MainHomeActivity::class.java).setup()
        val home = screen.get()
        assertEquals(View.GONE, home.cardUpdatebtn.visibility)
        SharedPref.getInstance(home).setBoolean("IS_NEED_TO_UPDATE", true) // as an edit elsewhere leaves it
        // The button's visibility follows the flag when Home resumes, so only a pause and resume
        // cycle makes it appear.
        screen.pause().resume()
        assertEquals(View.VISIBLE, home.cardUpdatebtn.visibility)

        tap(home.cardUpdatebtn)
        // The publish request replies on another thread; the button hides once the reply is
        // handled.
        app.waitUntil { home.cardUpdatebtn.visibility == View.GONE }
        assertEquals("Website updated successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPref.getInstance(home).getBoolean("IS_NEED_TO_UPDATE"))
        // websiteVersion counts publishes on the backend, so 1 means exactly one publish reached
        // it.
        assertEquals(1, app.backend.state().websiteVersion)
    }

    @Test fun progressShownTwiceGoesWithOneHide() {
        val home = app.signIn()
        app.tab(home, R.id.accountMI)
        val fragment = home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) as BaseFragment
        val dialog = BaseDialogFragment()
        // Three show and hide pairs: Home itself, the account fragment, and a bare
        // BaseDialogFragment shown over Home.
        val screens = listOf<Pair<(String) -> Unit, () -> Unit>>(home::showBaseProgressDialog to home::hideBaseProgressDialog,
            { m: String -> fragment.showBaseProgressDialog(home, m) } to fragment::hideBaseProgressDialog,
            { m: String -> dialog.showBaseProgressDialog(home, m) } to dialog::hideBaseProgressDialog)
        // Two shows followed by two hides must leave nothing showing, so the second show may not
        // leave behind a dialog that no hide reaches.
        for ((show, hide) in screens) { // two overlapping requests, then both replies
            show("first")
            show("second")
            hide()
            hide()
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
    }

    @Test fun supportGridOpensItsScreens() {
        val home = app.signIn()
        app.tab(home, R.id.supportMI)
        // zip below pairs only the first three cells with their expected screens and ignores any
        // extra cells.
        val cells = rows(home.findViewById(R.id.supportRV))
        val screens = listOf(SchduleRestaurantActivity::class.java to R.string.schdule_restaurant,
            SchduleRestaurantActivity::class.java to R.string.delivery_area, ReportsActivity::class.java to R.string.reports)
        for ((cell, screen) in cells.zip(screens)) {
            val title = home.getString(screen.second)
            // Each cell shows only its title, nothing else.
            assertEquals(listOf(title), app.texts(cell))
            tap(cell)
            assertTrue(app.texts(app.next(home, screen.first).window.decorView).contains(title))
        }
    }
}
