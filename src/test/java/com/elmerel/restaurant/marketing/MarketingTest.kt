/*
 * Drives the coupon, discount and alert screens reached from Home's support grid, the marketing
 * grid's cells and the promotion screens, against the backend stub. Tests assert both what the
 * screens show and the JSON the backend stored. open() returns the ActivityController so a list
 * can be paused while its form runs and resumed afterwards, which makes it reload. lay() uses a
 * 1080x40000 box so long lists get a holder for every row. soon() advances the looper's clock, so
 * delayed posts and snackbar timing run. A typical test goes grid cell, list, form, save, backend
 * check, resumed list.
 */
package com.elmerel.restaurant.marketing

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.MeasureSpec
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.add_coupon.AddCouponActivity
import com.elmerel.restaurant.view.activity.add_discount.AddDiscountActivity
import com.elmerel.restaurant.view.activity.alerts.AlertRestaurantsActivity
import com.elmerel.restaurant.view.activity.alerts.AlertsListActivity
import com.elmerel.restaurant.view.activity.callCustomer.CustomerCallingActivity
import com.elmerel.restaurant.view.activity.coupon.CouponActivity
import com.elmerel.restaurant.view.activity.createAlert.CreateAlertActivity
import com.elmerel.restaurant.view.activity.discount.DiscountActivity
import com.elmerel.restaurant.view.activity.discountPaymentType.DiscountPaymentTypeActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.locations.AddDiscountLocationActivity
import com.elmerel.restaurant.view.activity.offlinePromotion.OfflinePromotionActivity
import com.elmerel.restaurant.view.activity.onlinePromotion.OnlinePromotionActivity
import com.elmerel.restaurant.view.activity.sendCoupon.SendCouponActivity
import com.elmerel.restaurant.view.activity.supportAlert.SupportAlertActivity
import com.elmerel.restaurant.view.activity.supportAlert.SupportAlertRestaurantsActivity
import com.elmerel.restaurant.view.activity.supportCoupon.SupportCouponActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Coupons, discounts, alerts and promotions, reached from the support and marketing tabs. */
@RunWith(RobolectricTestRunner::class)
class MarketingTest {
    @get:Rule val app = AppRule()
    /**
     * A getter, so every use fetches the shadow of the main looper anew.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Read once per test instance; the pickers and the expected stored dates both use this same
     * day.
     */
    private val today = LocalDate.now()

    /** Taps [v], then lets the main looper run (ButterKnife re-arms its clicks there). */
    private fun tap(v: View) {
        v.performClick()
        // Running the posted work re-enables ButterKnife's debounced clicks, so the next tap in
        // the same test registers.
        looper.idle()
    }

    /** The screen [from] started, set up; its controller serves the later pause and resume. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the entry it returns, so each start can be opened only once.
        // A null intent fails the assert, which names the expected class.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // The controller, not the activity, is returned so callers can pause and resume the screen
        // later.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** [rv] laid out tall enough for every row. */
    private fun lay(rv: RecyclerView): RecyclerView {
        // 40000 pixels tall so every row of the longest list lays out at once and gets a view
        // holder without scrolling.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 40000)
        return rv
    }

    /**
     * The !! throws when pos is beyond the rows the adapter holds.
     */
    private fun row(rv: RecyclerView, pos: Int): View = lay(rv).findViewHolderForAdapterPosition(pos)!!.itemView

    /**
     * Lays out again on every poll, because rows that arrive with a reply have no holders until
     * the next layout pass. Waiting for exactly n means more or fewer rows time out after fifteen
     * seconds.
     */
    private fun rows(rv: RecyclerView, n: Int) = app.waitUntil { lay(rv).adapter?.itemCount == n }

    /** Home's [tab], showing its grid. */
    private fun grid(home: MainHomeActivity, tab: Int): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = tab
        looper.idle()
        // Only the support tab is read from supportRV; every other tab is read from marketRV.
        return lay(home.findViewById(if (tab == R.id.supportMI) R.id.supportRV else R.id.marketRV))
    }

    /** Waits until [done], the clock running (layout passes, snackbars coming and going). */
    private fun soon(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor moves the fake clock forward, so postDelayed work runs as well; idle() alone
            // runs only tasks already due.
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Succeeds once any TextView in the window holds exactly this text, such as a snackbar
     * message.
     */
    private fun shows(a: Activity, text: String) = soon { text in app.texts(a.window.decorView) }

    /** Picks [date] in the date dialog [field] opens, and [hour]:30 in the time dialog that may follow. */
    private fun pick(field: View, date: LocalDate, hour: Int? = null) {
        tap(field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePickerDialog months are zero-based, hence monthValue - 1.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(BUTTON_POSITIVE).performClick()
        }
        looper.idle()
        // When hour is given, confirming the date has opened a time dialog. The minutes are fixed
        // at 30, so hour 17 is stored as 05:30PM.
        if (hour != null) (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, 30)
            getButton(BUTTON_POSITIVE).performClick()
        }
        looper.idle()
    }

    /**
     * Month and day are not zero-padded: day 5 of month 3 gives 3/5/ followed by the year.
     */
    private fun mdy(d: LocalDate) = "${d.monthValue}/${d.dayOfMonth}/${d.year}"
    private fun text(a: Activity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)
    /**
     * Read from the backend on every call, so it reflects the latest save.
     */
    private fun alerts(loc: Int) = app.backend.state().location(loc)!!.getAsJsonArray("Alert").map { it.asJsonObject }
    private fun discounts() = app.backend.state().discounts.map { it.asJsonObject }
    /**
     * Maps each object of the named array to one integer field, for example PaymentTypes entries
     * to their Id.
     */
    private fun ids(o: JsonObject, list: String, key: String) = o.getAsJsonArray(list).map { it.asJsonObject[key].asInt }

    /** Support tab, coupons cell: the list, one coupon switched off. */
    @Test fun chainCouponsAreListedAndSwitched() {
        val home = app.signIn()
        val cells = grid(home, R.id.supportMI)
        // The last three support cells; the tests tap them by position 3, 4 and 5.
        assertEquals(listOf("Coupons", "Discounts", "Alert"), app.texts(cells).takeLast(3))
        tap(row(cells, 3))
        val list = open(home, SupportCouponActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.couponsRV)
        // Eight coupons are seeded; any other count times out.
        rows(rv, 8)
        // Rows are found by name through the screen's data list, so the test does not depend on
        // the order the server returns.
        val pizza = row(rv, list.data.indexOfFirst { it.couponName == "Pizza night" })
        assertFalse(pizza.findViewById<CompoundButton>(R.id.statusSW).isChecked)
        val welcome = row(rv, list.data.indexOfFirst { it.couponName == "Welcome 10%" })
        // Checked as a set, so the order of the texts within the row does not matter.
        assertTrue(app.texts(welcome).containsAll(listOf("Welcome 10%", "10% off orders over 15", "10.00%", "5.0")))
        tap(welcome.findViewById(R.id.statusSW))
        shows(list, "Status changed")
        val saved = app.backend.state().coupon(1)!!
        // Switching off is stored as Active "F", and the coupon code is left as it was.
        assertEquals("F", saved["Active"].asString)
        assertEquals("WELCOME10", saved["CouponCode"].asString)
        // An edit now awaits publishing, so the list shows its update button.
        assertEquals(View.VISIBLE, list.cardUpdatebtn.visibility)
    }

    /** A new coupon from the list's button, then edited from its row; the lesser twin's add opens a blank one. */
    @Test fun couponIsCreatedAndEdited() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 3))
        val screen = open(home, SupportCouponActivity::class.java)
        val list = screen.get()
        val rv = list.findViewById<RecyclerView>(R.id.couponsRV)
        rows(rv, 8)
        tap(list.findViewById(R.id.createCoupon))
        // The list is paused while the form covers it, as on a device; the later resume is what
        // reloads it.
        screen.pause()
        val add = open(list, AddCouponActivity::class.java).get()
        assertEquals("Add Coupon", add.findViewById<TextView>(R.id.toolbarTitle).text)
        text(add, R.id.couponnameET, "Summer 12")
        text(add, R.id.coupondiscET, "12 off orders over 30")
        text(add, R.id.minOrderET, "30")
        text(add, R.id.maxOrderET, "12")
        text(add, R.id.coupAmountET, "12")
        // This button selects a fixed-amount coupon, stored with the rupee sign as its Type.
        tap(add.findViewById(R.id.rupeeBTN))
        pick(add.findViewById(R.id.startdateED), today.plusDays(1))
        pick(add.findViewById(R.id.enddateED), today.plusDays(30))
        // Uses position 2 is stored as MaxUsageCount 3 and comes back as "3 Times" when the coupon
        // is edited.
        add.findViewById<Spinner>(R.id.usesSpinnerSP).setSelection(2)
        tap(add.findViewById(R.id.couponSaveBN))
        app.waitUntil { add.isFinishing }
        // The backend numbers new coupons from 9001.
        val c = app.backend.state().coupon(9001)!!
        // The start is tomorrow and the end thirty days on, both unpadded. A new coupon is stored
        // active, with PreTax "F" as nothing set it.
        assertEquals(listOf("Summer 12", "12 off orders over 30", "₹", mdy(today.plusDays(1)), mdy(today.plusDays(30)), "F", "T", "Generic"),
            listOf("CouponName", "Description", "Type", "StartDate", "EndDate", "PreTax", "Active", "CType").map { c[it].asString })
        assertEquals(listOf(12.0, 30.0, 12.0, 3.0), listOf("Discount", "MinOrderAmt", "MaxCap", "MaxUsageCount").map { c[it].asDouble })
        screen.resume()
        // After the resume the list reloads with nine rows and the new coupon first.
        rows(rv, 9)
        assertEquals("Summer 12", list.data[0].couponName)

        // The edit icon of the first row opens the same form in edit mode.
        tap(row(rv, 0).findViewById(R.id.edit))
        screen.pause()
        val edit = open(list, AddCouponActivity::class.java).get()
        assertEquals("Edit Coupon", edit.findViewById<TextView>(R.id.toolbarTitle).text)
        assertEquals("3 Times", edit.findViewById<Spinner>(R.id.usesSpinnerSP).selectedItem)
        text(edit, R.id.coupondiscET, "12 off any summer order")
        tap(edit.findViewById(R.id.couponSaveBN))
        app.waitUntil { edit.isFinishing }
        // Saving an edit adds no coupon.
        assertEquals(9, app.backend.state().coupons.size())
        // c was read before the edit, so these values show only if the backend updated that same
        // object in place.
        assertEquals(listOf("12 off any summer order", "F", "3"), listOf("Description", "PreTax", "MaxUsageCount").map { c[it].asString })
        screen.resume()
        // The reload can lag the resume, so wait until both the count and the new description are
        // in.
        app.waitUntil { lay(rv).adapter?.itemCount == 9 && list.data[0].description == "12 off any summer order" }

        // CouponActivity is a separate coupon list; its add button opens the same form with a
        // blank add title.
        val twin = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        tap(twin.findViewById(R.id.addCoupen))
        assertEquals("Add Coupon", open(twin, AddCouponActivity::class.java).get().findViewById<TextView>(R.id.toolbarTitle).text)
    }

    /** Support tab, discounts cell: the list, one discount switched on. */
    @Test fun discountsAreListedAndSwitched() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 4))
        val list = open(home, DiscountActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.discountRV)
        // Two discounts are seeded; row 1 is the payment-type discount.
        rows(rv, 2)
        val online = row(rv, 1)
        val start = today.minusDays(10)
        assertTrue(app.texts(online).containsAll(listOf("Payment type", "5% off when paying online", "5.0%",
            "%02d/%02d/%d".format(start.monthValue, start.dayOfMonth, start.year))))
        val sw = online.findViewById<CompoundButton>(R.id.statusSW)
        assertFalse(sw.isChecked)
        tap(sw)
        shows(list, "Status changed")
        val saved = discounts()[1]
        assertEquals("T", saved["Active"].asString)
        // Switching keeps the discount's payment types and locations as they were: type 3,
        // location 103.
        assertEquals(listOf(3), ids(saved, "PaymentTypes", "Id"))
        assertEquals(listOf(103), ids(saved, "locList", "locId"))
    }

    /** A new discount with its services and locations, then the payment-type discount edited with its payment types. */
    @Test fun discountIsCreatedAndEditedWithPaymentTypesAndLocations() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 4))
        val screen = open(home, DiscountActivity::class.java)
        val list = screen.get()
        val rv = list.findViewById<RecyclerView>(R.id.discountRV)
        rows(rv, 2)
        tap(list.findViewById(R.id.createDiscount))
        screen.pause()
        val add = open(list, AddDiscountActivity::class.java).get()
        val types = add.findViewById<Spinner>(R.id.discountTypeSpinnerSP)
        // The type spinner is filled from a request, so wait until it has an adapter.
        app.waitUntil { types.adapter != null }
        // With both seeded discounts present the new form offers two types; with none present, the
        // last discount test finds four.
        assertEquals(listOf("Order total", "Pickup"), (0 until types.count).map { types.getItemAtPosition(it) })
        text(add, R.id.coupondiscET, "8% off orders over 30")
        text(add, R.id.minOrderET, "30")
        text(add, R.id.maxOrderET, "6")
        text(add, R.id.coupAmountET, "8")
        pick(add.findViewById(R.id.startdateED), today)
        pick(add.findViewById(R.id.enddateED), today.plusDays(20))
        // Pickup and delivery are ticked, and are stored as services 1 and 2.
        tap(add.findViewById(R.id.pickupCB))
        tap(add.findViewById(R.id.deliveryCB))
        tap(add.findViewById(R.id.locationsAcceptTV))
        val places = open(add, AddDiscountLocationActivity::class.java).get()
        // The third location is ticked; Back returns the choice to the form.
        tap(row(places.findViewById(R.id.alert_restaurantsRV), 2).findViewById(R.id.statusCB))
        places.onBackPressed()
        tap(add.findViewById(R.id.couponSaveBN))
        app.waitUntil { add.isFinishing }
        val d = discounts()[2]
        // The spinner's first entry, left as selected, is stored as LookupId 2.
        assertEquals(2, d.getAsJsonObject("Lookup")["LookupId"].asInt)
        // The start date is stored zero-padded with 12:00:00 appended.
        assertEquals(listOf("8% off orders over 30", "%", "%02d/%02d/%d 12:00:00".format(today.monthValue, today.dayOfMonth, today.year)),
            listOf("Description", "Type", "StartDate").map { d[it].asString })
        assertEquals(listOf(1, 2), ids(d, "Service", "ServiceId"))
        assertEquals(listOf(103), ids(d, "locList", "locId"))
        screen.resume()
        rows(rv, 3)

        // Row 1 is still the payment-type discount; the new discount was stored after both seeded
        // ones.
        tap(row(rv, 1).findViewById(R.id.edit))
        screen.pause()
        val edit = open(list, AddDiscountActivity::class.java).get()
        val type = edit.findViewById<Spinner>(R.id.discountTypeSpinnerSP)
        app.waitUntil { type.adapter != null }
        // The edit form selects the discount's own type, which the new form did not offer.
        assertEquals("Payment type", type.selectedItem)
        val payment = edit.findViewById<View>(R.id.paymentType)
        // The payment-type row appears once the type selection has been applied, which can take a
        // clock step, hence soon.
        soon { payment.visibility == View.VISIBLE }
        tap(payment)
        val picker = open(edit, DiscountPaymentTypeActivity::class.java).get()
        val prv = picker.findViewById<RecyclerView>(R.id.paymentTypeRV)
        // The picker opens with only the third type ticked, matching the stored Id 3.
        assertEquals(listOf(false, false, true), (0..2).map { row(prv, it).findViewById<CompoundButton>(R.id.check).isChecked })
        // Ticking the first type adds Id 1, and Back hands the selection to the form.
        tap(row(prv, 0).findViewById(R.id.check))
        picker.onBackPressed()
        text(edit, R.id.coupondiscET, "5% off paying online or cash")
        text(edit, R.id.maxOrderET, "10")
        tap(edit.findViewById(R.id.couponSaveBN))
        app.waitUntil { edit.isFinishing }
        // Editing replaces the discount rather than adding one.
        assertEquals(3, discounts().size)
        val held = discounts()[1]
        assertEquals("5% off paying online or cash", held["Description"].asString)
        // Id 1 is added to the kept Id 3, and the location is untouched.
        assertEquals(listOf(1, 3), ids(held, "PaymentTypes", "Id"))
        assertEquals(listOf(103), ids(held, "locList", "locId"))
        screen.resume()
        app.waitUntil { "5% off paying online or cash" in app.texts(lay(rv)) }
    }

    /** Support tab, alerts cell: a location's alerts listed, one switched, one created and one edited. */
    @Test fun locationAlertsAreListedSwitchedCreatedAndEdited() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 5))
        val places = open(home, SupportAlertRestaurantsActivity::class.java).get()
        val downtown = row(places.findViewById(R.id.alert_restaurantsRV), 0)
        // Each location row shows name, phone and address as three texts, the address fields
        // joined as the row renders them.
        assertEquals(listOf("Elm Street Downtown", "2125550101", "12 Elm StreetGround floor New YorkNY US10001"), app.texts(downtown))
        tap(downtown)
        val screen = open(places, SupportAlertActivity::class.java)
        val list = screen.get()
        val rv = list.findViewById<RecyclerView>(R.id.alertsRV)
        // The first location has two alerts seeded.
        rows(rv, 2)
        val rain = row(rv, 1)
        assertEquals("Deliveries may take longer in the rain", app.texts(rain)[0])
        tap(rain.findViewById(R.id.statusCB))
        shows(list, "Alert saved")
        // Active is stored as the integer 1 once the rain alert is switched on.
        assertEquals(1, alerts(101)[1]["Active"].asInt)

        tap(list.findViewById(R.id.createAlert))
        screen.pause()
        val create = open(list, CreateAlertActivity::class.java).get()
        assertEquals("Create Alert", create.findViewById<TextView>(R.id.texViewTitle).text)
        val types = create.findViewById<Spinner>(R.id.alertTypeAS)
        app.waitUntil { types.adapter != null }
        // Alert type position 2 is stored as LookupAlertId 3.
        types.setSelection(2)
        text(create, R.id.alertmsgTV, "Closed for staff training")
        // Start and end fall on the same day at 9:30 and 17:30, stored in 12-hour form.
        pick(create.findViewById(R.id.startdateED), today.plusDays(3), 9)
        pick(create.findViewById(R.id.enddateED), today.plusDays(3), 17)
        tap(create.findViewById(R.id.saveBTN))
        shows(create, "Alert created")
        // The confirmation is shown and the form is already finishing by the time it appears.
        assertTrue(create.isFinishing)
        val made = alerts(101)[2]
        assertEquals(listOf("Closed for staff training", "3", mdy(today.plusDays(3)) + " 09:30AM", mdy(today.plusDays(3)) + " 05:30PM", "1"),
            listOf("Text", "LookupAlertId", "StartDate", "EndDate", "Active").map { made[it].asString })
        screen.resume()
        rows(rv, 3)

        // The options item of row 1 opens the edit form for that alert.
        tap(row(rv, 1).findViewById(R.id.options))
        screen.pause()
        val edit = open(list, CreateAlertActivity::class.java).get()
        assertEquals("Edit Alert", edit.findViewById<TextView>(R.id.texViewTitle).text)
        val type = edit.findViewById<Spinner>(R.id.alertTypeAS)
        app.waitUntil { type.adapter != null }
        // The stored type 2 comes back selected as "Delivery delay".
        assertEquals("Delivery delay", type.selectedItem)
        text(edit, R.id.alertmsgTV, "Deliveries take longer in heavy rain")
        tap(edit.findViewById(R.id.saveBTN))
        shows(edit, "Alert saved")
        // Editing adds no alert. It keeps RestAlertId 302 and type 2 and changes only the text.
        assertEquals(3, alerts(101).size)
        assertEquals(listOf("302", "Deliveries take longer in heavy rain", "2"), listOf("RestAlertId", "Text", "LookupAlertId").map { alerts(101)[1][it].asString })
        screen.resume()
        app.waitUntil { "Deliveries take longer in heavy rain" in app.texts(lay(rv)) }
    }

    /** The simpler twin: locations, then one location's alerts with a check box each. */
    @Test fun locationAlertsSimpleFlow() {
        app.signIn()
        // The simpler location list is built directly, not from a grid cell.
        val places = Robolectric.buildActivity(AlertRestaurantsActivity::class.java).setup().get()
        assertEquals(listOf("Elm Street Downtown", "2125550101", "12 Elm StreetGround floor New YorkNY US10001"),
            app.texts(row(places.findViewById(R.id.alert_restaurantsRV), 0)))
        // The third location has exactly one alert seeded.
        tap(row(places.findViewById(R.id.alert_restaurantsRV), 2))
        val list = open(places, AlertsListActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.alertsRV)
        rows(rv, 1)
        val breakfast = row(rv, 0)
        assertEquals("New breakfast menu from next week", app.texts(breakfast)[0])
        // Its box starts ticked; unticking stores Active 0 for that location's alert.
        assertTrue(breakfast.findViewById<CompoundButton>(R.id.statusCB).isChecked)
        tap(breakfast.findViewById(R.id.statusCB))
        shows(list, "Alert saved")
        assertEquals(0, alerts(103)[0]["Active"].asInt)
    }

    /** Marketing tab: send coupon and call customers open their screens, the gated cells ask to contact support. */
    @Test fun marketingGridOpensItsScreens() {
        val home = app.signIn()
        val cells = grid(home, R.id.marketingMI)
        // Seven cells in this order. Positions 0 and 3 open screens, while 1, 2 and 4 are gated.
        assertEquals(listOf("Send Coupon", "Send Message", "WhatsApp", "Call Customer", "Alert", "Offline Promotion", "Online Promotion"),
            app.texts(cells))
        tap(row(cells, 0))
        assertEquals(SendCouponActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        tap(row(cells, 3))
        assertEquals(CustomerCallingActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        for (gated in listOf(1, 2, 4)) {
            // Three seconds of clock lets the previous gated message time out, so each loop sees
            // its own message appear.
            looper.idleFor(Duration.ofSeconds(3))
            assertFalse("Contact support@company.example to activate this service" in app.texts(home.window.decorView))
            tap(row(cells, gated))
            shows(home, "Contact support@company.example to activate this service")
            // A gated cell starts no activity.
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    /** Marketing tab, offline and online promotion: the support address, linked to a mail; without a mail app, a notice. */
    @Test fun promotionScreensShowTheSupportAddress() {
        val home = app.signIn()
        val cells = grid(home, R.id.marketingMI)
        for ((pos, title) in listOf(5 to "Offline Promotion", 6 to "Online Promotion")) {
            tap(row(cells, pos))
            val screen = if (pos == 5) open(home, OfflinePromotionActivity::class.java).get() else open(home, OnlinePromotionActivity::class.java).get()
            assertEquals(title, screen.findViewById<TextView>(R.id.toolbarTitle).text)
            val msg = screen.findViewById<TextView>(R.id.msgTV)
            assertEquals("Please contact support@app.example for further assistance", msg.text.toString())
            // The message carries exactly one clickable span, the address; single() fails
            // otherwise.
            val link = (msg.text as Spanned).getSpans(0, msg.length(), ClickableSpan::class.java).single()
            // With checkActivities on, starting an intent nothing handles throws
            // ActivityNotFoundException, and the screen is expected to show a notice instead.
            shadowOf(screen.application).checkActivities(true)
            link.onClick(msg)
            shows(screen, "No email app found")
            // With checking off, the start goes through and is recorded as a mail intent to the
            // address.
            shadowOf(screen.application).checkActivities(false)
            link.onClick(msg)
            val mail = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto:support@app.example", mail.dataString)
            tap(screen.findViewById(R.id.backBtn))
            assertTrue(screen.isFinishing)
        }
    }

    /** Coupon, discount and alert forms refuse empty fields; the pickers start no earlier than today; an alert opened offline isn't saved. */
    @Test fun formsRequireTheirFieldsAndDatesFromToday() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 3))
        val coupons = open(home, SupportCouponActivity::class.java).get()
        tap(coupons.findViewById(R.id.createCoupon))
        val coupon = open(coupons, AddCouponActivity::class.java).get()
        text(coupon, R.id.couponnameET, "Half term")
        tap(coupon.findViewById(R.id.couponSaveBN))
        // The name was filled, so it has no error; every other required field, both dates
        // included, must carry one.
        assertNull(coupon.findViewById<TextView>(R.id.couponnameET).error)
        for (id in listOf(R.id.coupondiscET, R.id.minOrderET, R.id.maxOrderET, R.id.coupAmountET, R.id.startdateED, R.id.enddateED))
            assertNotNull(coupon.findViewById<TextView>(id).error)
        for (id in listOf(R.id.startdateED, R.id.enddateED)) {
            tap(coupon.findViewById(id))
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Both pickers set minDate to today in the default zone, so no earlier date can be
            // chosen.
            assertEquals(today, Instant.ofEpochMilli(dialog.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate())
            // Dismissed so it does not stay showing over the form for the next field.
            dialog.dismiss()
        }

        tap(row(grid(home, R.id.supportMI), 4))
        val discounts = open(home, DiscountActivity::class.java).get()
        rows(discounts.findViewById(R.id.discountRV), 2)
        tap(discounts.findViewById(R.id.createDiscount))
        val discount = open(discounts, AddDiscountActivity::class.java).get()
        app.waitUntil { discount.findViewById<Spinner>(R.id.discountTypeSpinnerSP).adapter != null }
        tap(discount.findViewById(R.id.couponSaveBN))
        for (id in listOf(R.id.coupondiscET, R.id.minOrderET, R.id.maxOrderET, R.id.coupAmountET, R.id.startdateED, R.id.enddateED))
            assertNotNull(discount.findViewById<TextView>(id).error)

        tap(row(grid(home, R.id.supportMI), 5))
        val places = open(home, SupportAlertRestaurantsActivity::class.java).get()
        tap(row(places.findViewById(R.id.alert_restaurantsRV), 1))
        val alertList = open(places, SupportAlertActivity::class.java).get()
        tap(alertList.findViewById(R.id.createAlert))
        val alert = open(alertList, CreateAlertActivity::class.java).get()
        app.waitUntil { alert.findViewById<Spinner>(R.id.alertTypeAS).adapter != null }
        val save = alert.findViewById<View>(R.id.saveBTN)
        tap(save)
        // The alert form reports one missing field at a time: message first, then start date, then
        // end date.
        shows(alert, "Please enter the alert message")
        text(alert, R.id.alertmsgTV, "Back soon")
        tap(save)
        shows(alert, "Please select a start date")
        pick(alert.findViewById(R.id.startdateED), today, 8)
        tap(save)
        shows(alert, "Please select an end date")

        // The network goes away only after the alert list is open, so the new form still loads its
        // types.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(alertList.findViewById(R.id.createAlert))
        val offline = open(alertList, CreateAlertActivity::class.java).get()
        text(offline, R.id.alertmsgTV, "Back soon")
        pick(offline.findViewById(R.id.startdateED), today, 8)
        pick(offline.findViewById(R.id.enddateED), today, 20)
        // Three seconds of clock first clear any earlier message, so the notice below can come
        // only from the save tap.
        looper.idleFor(Duration.ofSeconds(3))
        assertFalse("No internet connection" in app.texts(offline.window.decorView))
        tap(offline.findViewById(R.id.saveBTN))
        shows(offline, "No internet connection")

        // None of the refused forms closed...
        assertFalse(coupon.isFinishing || discount.isFinishing || alert.isFinishing || offline.isFinishing)
        // ...and no change reached the backend.
        assertEquals(0, app.backend.state().pendingChanges)
    }

    /** Discounts loaded empty show the notice; a later load with rows hides it, a later empty one leaves no stale rows or types. */
    @Test fun emptyDiscountsShowTheNoticeOnlyWhileEmpty() {
        val home = app.signIn()
        // deepCopy keeps the seeded discounts so they can be put back after the array is emptied
        // in place.
        val held = app.backend.state().discounts.deepCopy()
        app.backend.state().discounts.run { while (size() > 0) remove(0) }
        tap(row(grid(home, R.id.supportMI), 4))
        val screen = open(home, DiscountActivity::class.java)
        val list = screen.get()
        val rv = list.findViewById<RecyclerView>(R.id.discountRV)
        val notice = list.findViewById<View>(R.id.noDiscountTV)
        // The notice appears once the empty reply has been handled.
        soon { notice.visibility == View.VISIBLE }
        app.backend.state().discounts.addAll(held)
        // A pause and resume cycle makes the list load again, this time with rows.
        screen.pause().resume()
        rows(rv, 2)
        assertEquals(View.GONE, notice.visibility)
        app.backend.state().discounts.run { while (size() > 0) remove(0) }
        screen.pause().resume()
        // An empty reload leaves zero rows rather than the previous two, and shows the notice
        // again.
        rows(rv, 0)
        assertEquals(View.VISIBLE, notice.visibility)
        tap(list.findViewById(R.id.createDiscount))
        val types = open(list, AddDiscountActivity::class.java).get().findViewById<Spinner>(R.id.discountTypeSpinnerSP)
        app.waitUntil { types.adapter != null }
        // With no discounts present, the new form offers four types, against two when both seeded
        // ones exist.
        assertEquals(4, types.count)
    }

    /** A location's alerts loaded empty show the notice; a later load with rows hides it, a later empty one leaves no stale rows. */
    @Test fun emptyAlertsShowTheNoticeOnlyWhileEmpty() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 5))
        val places = open(home, SupportAlertRestaurantsActivity::class.java).get()
        // The second location starts with no alerts.
        tap(row(places.findViewById(R.id.alert_restaurantsRV), 1))
        val alertScreen = open(places, SupportAlertActivity::class.java)
        val arv = alertScreen.get().findViewById<RecyclerView>(R.id.alertsRV)
        val none = alertScreen.get().findViewById<View>(R.id.noAlerts)
        soon { none.visibility == View.VISIBLE }
        val riverside = app.backend.state().location(102)!!.getAsJsonArray("Alert")
        // A copy of one of the first location's alerts gives the second location a single row.
        riverside.add(alerts(101)[0].deepCopy())
        alertScreen.pause().resume()
        rows(arv, 1)
        assertEquals(View.GONE, none.visibility)
        riverside.remove(0)
        alertScreen.pause().resume()
        soon { none.visibility == View.VISIBLE }
        // No child views after layout means no rows from the previous load are left on screen.
        assertEquals(0, lay(arv).childCount)
    }

    /** An operator sees coupons and discounts but can neither switch, create nor save them. */
    @Test fun operatorMayOnlyLook() {
        val home = app.signIn("operator", "operator123")
        tap(row(grid(home, R.id.supportMI), 3))
        val coupons = open(home, SupportCouponActivity::class.java).get()
        val crv = coupons.findViewById<RecyclerView>(R.id.couponsRV)
        rows(crv, 8)
        // For the operator, the create button is hidden and the row switches are disabled.
        assertEquals(View.GONE, coupons.findViewById<View>(R.id.createCoupon).visibility)
        assertFalse(row(crv, 0).findViewById<View>(R.id.statusSW).isEnabled)
        tap(row(crv, 0).findViewById(R.id.edit))
        val coupon = open(coupons, AddCouponActivity::class.java).get()
        assertFalse(coupon.findViewById<View>(R.id.couponnameET).isEnabled)
        tap(coupon.findViewById(R.id.couponSaveBN))
        // On the read-only coupon form, Save leaves the form open.
        assertFalse(coupon.isFinishing)

        tap(row(grid(home, R.id.supportMI), 4))
        val discounts = open(home, DiscountActivity::class.java).get()
        val drv = discounts.findViewById<RecyclerView>(R.id.discountRV)
        rows(drv, 2)
        assertEquals(View.GONE, discounts.findViewById<View>(R.id.createDiscount).visibility)
        assertFalse(row(drv, 0).findViewById<View>(R.id.statusSW).isEnabled)
        tap(row(drv, 0).findViewById(R.id.edit))
        val discount = open(discounts, AddDiscountActivity::class.java).get()
        // The discount form hides its Save button outright and disables its fields.
        assertEquals(View.GONE, discount.findViewById<View>(R.id.couponSaveBN).visibility)
        assertFalse(discount.findViewById<View>(R.id.coupondiscET).isEnabled)
        looper.idle()
        // Nothing the operator did reached the backend.
        assertEquals(0, app.backend.state().pendingChanges)
    }

    /** The server's refusal is shown and the form stays; a failed reload leaves no stale rows. */
    @Test fun serverErrorsAreShown() {
        val home = app.signIn()
        tap(row(grid(home, R.id.supportMI), 3))
        val screen = open(home, SupportCouponActivity::class.java)
        val list = screen.get()
        val rv = list.findViewById<RecyclerView>(R.id.couponsRV)
        rows(rv, 8)
        tap(list.findViewById(R.id.createCoupon))
        val add = open(list, AddCouponActivity::class.java).get()
        // WELCOME10 is already the code of seeded coupon 1, so the backend refuses the new coupon
        // as a duplicate.
        for ((id, value) in listOf(R.id.couponnameET to "WELCOME10", R.id.coupondiscET to "Again", R.id.minOrderET to "10",
                R.id.maxOrderET to "5", R.id.coupAmountET to "10")) text(add, id, value)
        pick(add.findViewById(R.id.startdateED), today)
        pick(add.findViewById(R.id.enddateED), today.plusDays(5))
        tap(add.findViewById(R.id.couponSaveBN))
        shows(add, "Coupon code WELCOME10 already exists")
        assertFalse(add.isFinishing)
        // The refused save adds nothing: still eight coupons.
        assertEquals(8, app.backend.state().coupons.size())

        // With all sessions cleared, the reload on resume is refused, and the list must show no
        // rows rather than the eight from before.
        app.backend.state().sessions.clear()
        screen.pause().resume()
        shows(list, "Session expired")
        assertEquals(0, lay(rv).childCount)
    }
}
