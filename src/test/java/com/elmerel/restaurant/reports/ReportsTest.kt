/*
 * Drives the app's report screens under Robolectric against the in-process backend and checks each
 * figure shown against one recomputed here from the backend's own order list. Every test first
 * signs in and reaches the reports list through reports(), then opens a report by its row position
 * through open(), which clicks the row and takes the activity that row starts from app.next.
 * Ranges are set through the filter popups and the date-picker dialog. Results are read back from
 * text views, BarChart bars and the arcs a DecoView draws onto a recording Canvas. Expected values
 * come from orders(), which filters the backend state by status, location and creation day;
 * money() and cents() produce the two-decimal forms compared.
 */
package com.elmerel.restaurant.reports

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.atAGlance.AtAGlanceActivity
import com.elmerel.restaurant.view.activity.consolidateGraph.ConsolidateGraphActivity
import com.elmerel.restaurant.view.activity.consolidateReport.ConsolidateReportActivity
import com.elmerel.restaurant.view.activity.couponRedemptionGraph.CouponRedemptionGraphActivity
import com.elmerel.restaurant.view.activity.couponRedemptionRate.CouponRedemptionRateActivity
import com.elmerel.restaurant.view.activity.couponRedemptionRate.adapter.CouponSelectionAdapter
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.reports.ReportsActivity
import com.elmerel.restaurant.view.fragment.orders.OrdersFragment
import com.elmerel.restaurant.web.WebService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.hookedonplay.decoviewlib.DecoView
import me.ithebk.barchart.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import java.util.Locale

/** Reports from the Support tab, against the backend replacement's seeded orders. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @get:Rule val app = AppRule()
    /**
     * Read from the backend state on each access instead of the device clock, so every expected
     * range is built on the same day the backend uses.
     */
    private val today get() = app.backend.state().today

    @Test fun hubOrderDetailReturnsToTheOrderList() {
        val reports = reports()
        val rows = reports.findViewById<RecyclerView>(R.id.reportsRV)
        val titles = listOf(R.string.customerInfo, R.string.couponRedemptionRate, R.string.order_detail, R.string.ataGlance,
            R.string.consolidateReport).map { reports.getString(it) }
        // Each row must hold exactly one text, or single() throws. The title order fixes the row
        // positions the other tests pass to open(): 1 coupon rate, 3 at a glance and 4
        // consolidated report.
        assertEquals(titles, titles.indices.map { app.texts(row(rows, it)).single() })
        row(rows, 2).performClick()
        assertTrue(reports.isFinishing)
        // The order-detail row opens no report screen: it finishes the reports list and starts an
        // activity whose flags must include CLEAR_TOP, checked by masking.
        assertTrue(shadowOf(reports).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val home = app.next(reports, MainHomeActivity::class.java)
        val orders = home.supportFragmentManager.fragments.filterIsInstance<OrdersFragment>().single()
        // Passes once the orders fragment on the home screen lists at least one order fetched from
        // the backend.
        app.waitUntil { orders.orderListRV.adapter!!.itemCount > 0 }
    }

    @Test fun atAGlanceShowsOneLocationOverAPickedRange() {
        val glance = open(3, AtAGlanceActivity::class.java)
        // Waits until the latest dialog, if there is one, is no longer showing, so the picks below
        // are not made while it is up.
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // Position 1 must stand for location 101, the only location the expected orders are
        // filtered to below; theLocationFilterNarrowsTheReports pairs position 0 with all three
        // locations and position 2 with 102.
        glance.findViewById<Spinner>(R.id.locationSpinnerSP).setSelection(1)
        shadowOf(getMainLooper()).idle()
        // Thirteen days back plus today gives a fourteen-day range, because orders() includes both
        // ends.
        val from = today.minusDays(13)
        pick(glance.findViewById(R.id.dateLLFrom), from)
        pick(glance.findViewById(R.id.dateLLTo), today)
        // day() writes month, day and year without zero padding, and the labels must match that
        // form.
        assertEquals(listOf(day(from), day(today)), listOf(text(glance, R.id.dateFromTV), text(glance, R.id.dateToTV)))
        glance.findViewById<View>(R.id.saveBTN).performClick()
        app.waitUntil { text(glance, R.id.qtyTotalTV).isNotEmpty() }
        // Runs five more seconds of the main looper's delayed work after the totals appear, before
        // the rings are measured and drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))

        val list = orders(from, today, setOf(101))
        // Services are taken in the order Pickup, Delivery, Curbside. An order with any other
        // service type still counts in the totals but in no service.
        val services = listOf("Pickup", "Delivery", "Curbside").map { s -> list.filter { it["RestServiceType"].asString == s } }
        val qty = services.map { it.size }
        // Each service's pre-tax sum is rounded to cents, so 12.345 becomes 12.35.
        val net = services.map { cents(it.sumOf { o -> o["PreTaxAmt"].asDouble }) }
        // The views whose ids start with delivery must show the order counts of Pickup, Delivery
        // and Curbside in that order. The views whose ids start with pickup must show their net
        // amounts. Both are compared as Kotlin's Double text, so a net of 40 must appear as
        // "40.0", not "40.00".
        assertEquals(qty.map { "$it" }, listOf(R.id.deliveryQtyTv, R.id.deliveryGrossTv, R.id.deliveryAvgTv).map { text(glance, it) })
        assertEquals(net.map { "$it" }, listOf(R.id.pickupQtyTv, R.id.pickupGrossTv, R.id.pickupAvgTv).map { text(glance, it) })
        // The order count is expected in money form, so seven orders show "7.00".
        assertEquals(money(list.size.toDouble()), text(glance, R.id.qtyTotalTV))
        assertEquals(money(list.sumOf { it["PreTaxAmt"].asDouble }), text(glance, R.id.grossTotalTV))
        // Shares are in percent. Counts of 3, 1 and 0 out of 4 give 75, 25 and 0.
        assertRing(glance, R.id.pickupDV, qty.map { 100.0 * it / list.size })
        assertRing(glance, R.id.deliverDV, net.map { 100 * it / net.sum() })
        // A service with no orders averages 0.0 instead of dividing by zero. Otherwise, for
        // example, 30.0 over 3 orders gives 10.0.
        val avg = services.indices.map { if (qty[it] == 0) 0.0 else net[it] / qty[it] }
        assertRing(glance, R.id.curtDV, avg.map { 100 * it / avg.sum() })

        // Orders whose CustomerType is "New" are counted as new; every other order counts as
        // returning.
        val fresh = list.count { it["CustomerType"].asString == "New" }
        assertEquals(listOf("$fresh", "${list.size - fresh}"), listOf(text(glance, R.id.CustQtyTv), text(glance, R.id.CustGrossTv)))
        assertRing(glance, R.id.customerQtyDV, listOf(100.0 * fresh / list.size, 100.0 * (list.size - fresh) / list.size))
    }

    @Test fun consolidatedReportPlotsEachDayOfTheChosenLocations() {
        val report = open(4, ConsolidateReportActivity::class.java)
        val restaurants = report.findViewById<RecyclerView>(R.id.restaurantRV)
        // Ticking rows 0 and 2 must select locations 101 and 103, the set the expected days are
        // counted from.
        for (i in listOf(0, 2)) row(restaurants, i).findViewById<View>(R.id.selectedBTN).performClick()
        val from = today.minusDays(6)
        customRange(report, R.id.filterBTN, from, today)
        report.findViewById<View>(R.id.gotoGraphBTN).performClick()
        val graph = app.next(report, ConsolidateGraphActivity::class.java)
        app.waitUntil { bars(graph, R.id.barChart).isNotEmpty() }

        // 0..6 is inclusive, so the seven bars cover from and every day through today.
        val days = (0..6L).map { from.plusDays(it) }
        val perDay = days.map { d -> orders(d, d, setOf(101, 103)) }
        val counts = perDay.map { it.size }
        val totals = perDay.map { it.sumOf { o -> o["TotalAmt"].asDouble } }
        // Bar labels are month/day with no year and no padding.
        assertEquals(days.map { "${it.monthValue}/${it.dayOfMonth}" }, bars(graph, R.id.barChart).map { it.bottomText })
        assertEquals(counts.map { "$it" }, bars(graph, R.id.barChart).map { it.barText })
        // barValue is an integer percent of the busiest day, using integer division: counts 3 and
        // 5 give 60 and 100.
        assertEquals(counts.map { 100 * it / counts.max() }, bars(graph, R.id.barChart).map { it.barValue })
        assertEquals(totals.map { money(it) }, bars(graph, R.id.barChartTotal).map { it.barText })
        // Days without orders get an average of 0.00 instead of a division by zero.
        assertEquals(days.indices.map { money(if (counts[it] == 0) 0.0 else totals[it] / counts[it]) },
            bars(graph, R.id.barChartDailyAvgOrderValue).map { it.barText })
    }

    @Test fun couponRedemptionGraphsTheDaysTheCouponWasUsedAtTheTickedRestaurants() {
        val rate = open(1, CouponRedemptionRateActivity::class.java)
        val coupons = rate.findViewById<RecyclerView>(R.id.couponsRV)
        // Waits until the adapter holds every coupon in the backend state, not only the first to
        // arrive.
        app.waitUntil { lay(coupons).adapter!!.itemCount == app.backend.state().coupons.size() }
        // The coupon is found by its code in the adapter's list, so the test does not depend on
        // the order coupons are listed in.
        val welcome = (coupons.adapter as CouponSelectionAdapter).response.indexOfFirst { it.couponCode == "WELCOME10" }
        row(coupons, welcome).findViewById<View>(R.id.statusCHB).performClick()
        rate.findViewById<View>(R.id.restTV).performClick()
        // The restaurant list starts with all three locations ticked, since the refusal test
        // unticks rows 0 to 2 and is then told to select a restaurant. Tapping row 2 here
        // therefore leaves 101 and 102, the set the expected orders use.
        row(latestPopup()!!.contentView.findViewById(R.id.restaurantRV), 2).findViewById<View>(R.id.statusCHB).performClick()
        val from = today.minusDays(27)
        customRange(rate, R.id.filterBTNDate, from, today)
        rate.findViewById<View>(R.id.gotoGraphBTN).performClick()
        val graph = app.next(rate, CouponRedemptionGraphActivity::class.java)
        app.waitUntil { bars(graph, R.id.barChartCoupon).isNotEmpty() }

        // Orders without a CouponCode give null through ?. and drop out. Uses are grouped by
        // creation day and sorted ascending, so only days with at least one use get a bar.
        val used = orders(from, today, setOf(101, 102)).filter { it["CouponCode"]?.asString == "WELCOME10" }
            .groupBy { created(it) }.toSortedMap().map { it.key to it.value }
        assertEquals(used.map { "${it.first.monthValue}/${it.first.dayOfMonth}" }, bars(graph, R.id.barChartOrderCount).map { it.bottomText })
        assertEquals(used.map { "${it.second.size}" }, bars(graph, R.id.barChartOrderCount).map { it.barText })
        assertEquals(used.map { money(it.second.sumOf { o -> o["TotalAmt"].asDouble }) }, bars(graph, R.id.barChart).map { it.barText })
        assertEquals(used.map { money(it.second.sumOf { o -> o["DiscountAmt"].asDouble }) }, bars(graph, R.id.barChartCoupon).map { it.barText })
    }

    // ---- rules the reports rest on ----

    @Test fun datePresetsFillTheRange() {
        val glance = open(3, AtAGlanceActivity::class.java)
        val last = today.minusMonths(1)
        val presets = mapOf(
            R.string.today to (today to today),
            R.string.yesterday to (today.minusDays(1) to today.minusDays(1)),
            R.string.this_week to (today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1) to today),
            R.string.this_month to (today.withDayOfMonth(1) to today),
            R.string.last_month to (last.withDayOfMonth(1) to last.withDayOfMonth(last.lengthOfMonth())),
            R.string.year_to_date to (today.withDayOfYear(1) to today))
        for ((key, range) in presets) {
            choose(popup(glance.findViewById(R.id.filterBTNDate)), glance.getString(key))
            assertEquals(glance.getString(key), text(glance, R.id.filterNameTV))
            assertEquals(listOf(day(range.first), day(range.second)), listOf(text(glance, R.id.dateFromTV), text(glance, R.id.dateToTV)))
        }
        // The plain "Select" entry must clear both dates instead of filling a range.
        choose(popup(glance.findViewById(R.id.filterBTNDate)), "Select")
        assertEquals(listOf("", ""), listOf(text(glance, R.id.dateFromTV), text(glance, R.id.dateToTV)))
    }

    @Test fun aMissingRangeRestaurantOrCouponIsRefusedWithAMessage() {
        val reports = reports()
        val glance = open(reports, 3, AtAGlanceActivity::class.java)
        // At a glance and the coupon screen answer with literal text, while the consolidated
        // report uses string resources, so the expected messages differ in kind.
        assertEquals("Please Select Date", said(glance) { glance.findViewById<View>(R.id.saveBTN).performClick() })
        // A refused request must leave the total empty, so no report was fetched.
        assertEquals("", text(glance, R.id.qtyTotalTV))

        val report = open(reports, 4, ConsolidateReportActivity::class.java)
        val go = report.findViewById<View>(R.id.gotoGraphBTN)
        assertEquals(report.getString(R.string.please_select_date), said(report) { go.performClick() })
        // Picking today moves the check past the date, which shows that the range is checked
        // before the restaurants.
        choose(popup(report.findViewById(R.id.filterBTN)), report.getString(R.string.today))
        assertEquals(report.getString(R.string.please_select_restaurant), said(report) { go.performClick() })
        // No graph screen was started by either refused tap.
        assertNull(shadowOf(report).peekNextStartedActivity())

        val rate = open(reports, 1, CouponRedemptionRateActivity::class.java)
        val goRate = rate.findViewById<View>(R.id.gotoGraphBTN)
        assertEquals("Please Select Date", said(rate) { goRate.performClick() })
        choose(popup(rate.findViewById(R.id.filterBTNDate)), rate.getString(R.string.today))
        // The coupon is checked after the date and before the restaurants.
        assertEquals("Please Select Coupon", said(rate) { goRate.performClick() })
        val coupons = rate.findViewById<RecyclerView>(R.id.couponsRV)
        app.waitUntil { lay(coupons).adapter!!.itemCount > 0 }
        row(coupons, 0).findViewById<View>(R.id.statusCHB).performClick()
        rate.findViewById<View>(R.id.restTV).performClick()
        val restaurants = latestPopup()!!.contentView.findViewById<RecyclerView>(R.id.restaurantRV)
        // All three locations start ticked, so tapping each one leaves none selected.
        for (i in 0..2) row(restaurants, i).findViewById<CheckBox>(R.id.statusCHB).performClick()
        assertEquals("Please Select Restaurant", said(rate) { goRate.performClick() })
        assertNull(shadowOf(rate).peekNextStartedActivity())
    }

    @Test fun theLocationFilterNarrowsTheReports() {
        val reports = reports()
        val glance = open(reports, 3, AtAGlanceActivity::class.java)
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        choose(popup(glance.findViewById(R.id.filterBTNDate)), glance.getString(R.string.today))
        // Each spinner position is paired with the locations its totals must cover.
        for ((position, locs) in listOf(0 to setOf(101, 102, 103), 2 to setOf(102))) {
            glance.findViewById<Spinner>(R.id.locationSpinnerSP).setSelection(position)
            shadowOf(getMainLooper()).idle()
            // Clearing the total makes the wait below hold until the new answer arrives, instead
            // of passing at once on the previous location's figures.
            glance.findViewById<TextView>(R.id.qtyTotalTV).text = ""
            glance.findViewById<View>(R.id.saveBTN).performClick()
            app.waitUntil { text(glance, R.id.qtyTotalTV).isNotEmpty() }
            val list = orders(today, today, locs)
            assertEquals(money(list.size.toDouble()), text(glance, R.id.qtyTotalTV))
            assertEquals(money(list.sumOf { it["PreTaxAmt"].asDouble }), text(glance, R.id.grossTotalTV))
        }

        val report = open(reports, 4, ConsolidateReportActivity::class.java)
        // Row 0 alone stands for location 101 in the expected counts.
        row(report.findViewById(R.id.restaurantRV), 0).findViewById<View>(R.id.selectedBTN).performClick()
        customRange(report, R.id.filterBTN, today.minusDays(2), today)
        report.findViewById<View>(R.id.gotoGraphBTN).performClick()
        val graph = app.next(report, ConsolidateGraphActivity::class.java)
        app.waitUntil { bars(graph, R.id.barChart).isNotEmpty() }
        // 2 downTo 0 lists the days oldest first, matching the bars left to right.
        val counts = (2L downTo 0).map { orders(today.minusDays(it), today.minusDays(it), setOf(101)).size }
        assertEquals(counts.map { "$it" }, bars(graph, R.id.barChart).map { it.barText })
        assertEquals(counts.map { 100 * it / counts.max() }, bars(graph, R.id.barChart).map { it.barValue })
    }

    @Test fun selectAllWithNoSavedLocationsSelectsNothing() {
        val reports = reports()
        // The saved locations are emptied before the report opens, so the screen starts with
        // nothing to select.
        SharedPref.getInstance(reports).setString("LOCATIONS", "")
        val report = open(reports, 4, ConsolidateReportActivity::class.java)
        report.findViewById<View>(R.id.selectDeselectBN).performClick()
        choose(popup(report.findViewById(R.id.filterBTN)), report.getString(R.string.today))
        assertEquals(report.getString(R.string.please_select_restaurant), said(report) { report.findViewById<View>(R.id.gotoGraphBTN).performClick() })
    }

    // ---- helpers ----

    /** Signs in, opens the Support tab and its reports cell. */
    private fun reports(): ReportsActivity {
        val home = app.signIn()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.supportMI
        // Runs the pending tab switch so the support list is shown before its row is clicked.
        shadowOf(getMainLooper()).idle()
        // Row 2 of the support list opens the reports list.
        row(home.findViewById(R.id.supportRV), 2).performClick()
        return app.next(home, ReportsActivity::class.java)
    }

    private fun <T : Activity> open(position: Int, type: Class<T>) = open(reports(), position, type)

    private fun <T : Activity> open(reports: ReportsActivity, position: Int, type: Class<T>): T {
        row(reports.findViewById(R.id.reportsRV), position).performClick()
        return app.next(reports, type)
    }

    private fun lay(rv: RecyclerView): RecyclerView {
        // A 1080 by 5000 layout binds every row that fits, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // in row() then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return rv
    }

    private fun row(rv: RecyclerView, position: Int): View = lay(rv).findViewHolderForAdapterPosition(position)!!.itemView

    private fun latestPopup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Taps [anchor] for its popup; a second tap when the first only reset the screen's open flag. */
    private fun popup(anchor: View): View {
        val before = latestPopup()
        anchor.performClick()
        // The popups are compared by identity: if the first tap did not replace the latest popup,
        // the anchor is tapped once more.
        if (latestPopup() === before) anchor.performClick()
        return latestPopup()!!.contentView
    }

    private fun choose(popup: View, key: String) {
        val rv = popup.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is located by the key's index in duration_array. A key missing from the array
        // gives -1, no view holder, and a failure in row().
        row(rv, rv.resources.getStringArray(R.array.duration_array).indexOf(key)).performClick()
    }

    private fun customRange(screen: Activity, anchor: Int, from: LocalDate, to: LocalDate) {
        val popup = popup(screen.findViewById(anchor))
        // The custom-range entry keeps the popup open, so its own date fields are picked in the
        // same popup.
        choose(popup, screen.getString(R.string.custom_range))
        pick(popup.findViewById(R.id.dateFromTVFilter), from)
        pick(popup.findViewById(R.id.dateToTVFilter), to)
    }

    /** Taps [opener] and sets [date] in the date picker it shows. */
    private fun pick(opener: View, date: LocalDate) {
        opener.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, while LocalDate counts from 1.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the date listener so the chosen day is written to the screen before it is read.
        shadowOf(getMainLooper()).idle()
    }

    /** The snackbar text [action] leads to, once any earlier snackbar has gone. */
    private fun said(screen: Activity, action: () -> Unit): String? {
        // Five seconds outlasts Snackbar's short and long durations, so a snackbar from an earlier
        // action cannot be read as this one's.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        action()
        // Half a second lets the new snackbar be shown before its text is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        return app.snackbar(screen)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun bars(screen: Activity, id: Int) = screen.findViewById<BarChart>(id).bars

    /** The share of the turn each colour shows: arcs start at 12 o'clock and later ones lie on top. */
    private fun assertRing(screen: Activity, id: Int, shares: List<Double>) {
        val ring = screen.findViewById<DecoView>(id)
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        ring.measure(size, size)
        ring.layout(0, 0, 400, 400)
        val arcs = mutableListOf<Pair<Int, Float>>()
        // The Canvas subclass only records each arc's paint colour and sweep, in drawing order,
        // and draws nothing.
        ring.draw(object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, start: Float, sweep: Float, useCenter: Boolean, paint: Paint) { arcs.add(paint.color to sweep) }
        })
        // An arc drawn earlier is covered from 12 o'clock by larger later arcs, so its visible
        // part is its sweep minus the largest later sweep, floored at zero, then divided by 3.6 to
        // give a percent. Sweeps of 360, 234 and 90 show 126, 144 and 90 degrees, which are 35, 40
        // and 25 percent. Arcs in colours outside the three checked are ignored.
        val shown = arcs.mapIndexed { i, (colour, sweep) -> colour to (sweep - (arcs.drop(i + 1).maxOfOrNull { it.second } ?: 0f)).coerceAtLeast(0f) / 3.6 }
        // The server rounds each share to a hundredth of a percent
        listOf("#2F80ED", "#FF7723", "#8A863C").zip(shares).forEach { (colour, share) ->
            assertEquals(share, shown.filter { it.first == Color.parseColor(colour) }.sumOf { it.second }, 0.05)
        }
    }

    private fun day(d: LocalDate) = "${d.monthValue}/${d.dayOfMonth}/${d.year}"

    /**
     * Locale.US keeps a dot as the decimal mark whatever the default locale is.
     */
    private fun money(d: Double) = String.format(Locale.US, "%.2f", d)

    /**
     * Rounds half up to cents: 2.005 times 100 gives about 200.5, and the result depends on how
     * the double rounds.
     */
    private fun cents(d: Double) = Math.round(d * 100) / 100.0

    /**
     * CreatedOn is parsed as an ISO local date-time and its time is dropped, so orders match by
     * calendar day.
     */
    private fun created(o: JsonObject) = LocalDateTime.parse(o["CreatedOn"].asString).toLocalDate()

    /** Seeded orders, not cancelled, of [locations] from [from] to [to]. */
    private fun orders(from: LocalDate, to: LocalDate, locations: Set<Int>) = app.backend.state().orders.map { it.asJsonObject }
        .filter { it["StatusName"].asString != "Cancelled" && it["LocationId"].asInt in locations && created(it) in from..to }
}
