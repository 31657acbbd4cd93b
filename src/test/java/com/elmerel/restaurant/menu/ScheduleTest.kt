/*
 * Robolectric tests that sign in, open the Support tab's location list and follow it into the
 * weekly schedule screen, the delivery-area map screen and the discount's location picker, then
 * check both what each screen shows and what the fake backend holds after a save. The helpers
 * build on each other: signIn sets home, locations switches the bottom bar and taps a support grid
 * cell, and schedule and deliveryArea tap a location row and take the activity it starts. calendar
 * and zone read the saved JSON back from app.backend, so assertions check what a save actually
 * sent. home is lateinit, so every test must call signIn before any navigation helper. Where the
 * expected outcome is that nothing happens, settle waits a fixed half second because there is no
 * UI change to wait for.
 */
package com.elmerel.restaurant.menu

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.deliveryArea.DeliveryAreaActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.locations.AddDiscountLocationActivity
import com.elmerel.restaurant.view.activity.schduleRestaurant.SchduleRestaurantActivity
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.SchduleRestaurantDetailActivity
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Support tab: locations, their weekly schedule and delivery area, the discount's location picker, and their rules. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    /**
     * As a JUnit rule it is created again for each test, so sign-in, backend state and navigation
     * start fresh every time.
     */
    @get:Rule val app = AppRule()
    /**
     * Only signIn assigns this, so locations, schedule and deliveryArea throw if a test skips
     * signIn.
     */
    private lateinit var home: MainHomeActivity

    /**
     * Looks the view up again after the wait so that a list inflated later is still found; while
     * the list stays empty the condition never holds.
     */
    private fun Activity.list(id: Int): RecyclerView {
        app.waitUntil { (findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        return findViewById(id)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The defaults are the manager account; the operator test passes its own pair to get the
     * read-only screens.
     */
    private fun signIn(user: String = "manager", password: String = "manager123") {
        home = app.signIn(user, password)
    }

    /** Support tab, grid cell [cell]: the location list for schedules (0) or delivery areas (1). */
    private fun locations(cell: Int): SchduleRestaurantActivity {
        // Setting selectedItemId switches home to the support grid, which must happen before
        // supportRV can fill.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.supportMI
        home.list(R.id.supportRV).row(cell).performClick()
        return app.next(home, SchduleRestaurantActivity::class.java)
    }

    private fun schedule(location: Int): SchduleRestaurantDetailActivity {
        // location is a row position in the list, not an id: schedule(0) opens Elm Street
        // Downtown, whose saved calendar the tests read as location 101.
        val list = locations(0)
        list.list(R.id.restaurantsRV).row(location).performClick()
        return app.next(list, SchduleRestaurantDetailActivity::class.java)
    }

    private fun deliveryArea(location: Int): DeliveryAreaActivity {
        // The same path through grid cell 1; deliveryArea(1) opens Riverside, location 102.
        val list = locations(1)
        list.list(R.id.restaurantsRV).row(location).performClick()
        return app.next(list, DeliveryAreaActivity::class.java)
    }

    private fun mapOf(area: DeliveryAreaActivity): GoogleMap {
        // getMapAsync returns the map through a callback, so the local var captures it and the
        // wait loops until the callback has run; after that the !! cannot fail.
        var map: GoogleMap? = null
        (area.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        app.waitUntil { map != null }
        return map!!
    }

    private fun View.spinner() = findViewById<AppCompatSpinner>(R.id.daySpinnerSP)
    /**
     * CompoundButton covers both switches and checkboxes, so this one helper reads either kind.
     */
    private fun View.switch(id: Int) = findViewById<CompoundButton>(id)
    private fun calendar(location: Int): JsonObject = app.backend.state().location(location).getAsJsonObject("Calendar")
    /**
     * Collects the zones from every service of the location; single() throws if no zone, or more
     * than one, has the id.
     */
    private fun zone(location: Int, id: Int): JsonObject = app.backend.state().location(location).getAsJsonArray("Services")
        .flatMap { it.asJsonObject.getAsJsonArray("DeliveryZones") }.map { it.asJsonObject }.single { it.get("DeliveryZoneId").asInt == id }

    /** Lets any call a click may have sent reach the server and come back. */
    private fun settle() {
        // A deadline rather than a condition, because callers expect no visible change and so have
        // nothing to watch for.
        val end = System.currentTimeMillis() + 500
        app.waitUntil { System.currentTimeMillis() > end }
    }

    @Test fun pickALocationForItsScheduleOrItsDeliveryArea() {
        signIn()
        val list = locations(0)
        assertEquals("Schedule", list.findViewById<View>(R.id.toolbarMainTB).text(R.id.texViewTitle))
        val rv = list.list(R.id.restaurantsRV)
        assertEquals(listOf("Elm Street Downtown", "Elm Street Riverside", "Elm Street Airport"), rv.texts(R.id.restaurantNameTV))
        val address = rv.texts(R.id.addressTV)[0]
        // The first address must include its extra line and name the street only once, so a street
        // printed twice fails.
        assertTrue(address, address.contains("Ground floor") && address.indexOf("12 Elm Street") == address.lastIndexOf("12 Elm Street"))
        // The search is case-insensitive: "AIR" leaves only Elm Street Airport.
        list.findViewById<EditText>(R.id.searchLocET).setText("AIR")
        assertEquals(listOf("Elm Street Airport"), list.list(R.id.restaurantsRV).texts(R.id.restaurantNameTV))
        list.list(R.id.restaurantsRV).row(0).performClick()
        // The intent is read instead of following it with app.next, because only its target and
        // extras are checked.
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(SchduleRestaurantDetailActivity::class.java.name, detail.component!!.className)
        // Airport is row 0 of the filtered list but the extra is 103, so LOCATIONS carries the
        // location id, not the row position.
        assertEquals(103, detail.getIntExtra("LOCATIONS", -1))

        val areas = locations(1)
        assertEquals("Delivery Area", areas.findViewById<View>(R.id.toolbarMainTB).text(R.id.texViewTitle))
        areas.list(R.id.restaurantsRV).row(1).performClick()
        val area = shadowOf(areas).nextStartedActivity
        assertEquals(DeliveryAreaActivity::class.java.name, area.component!!.className)
        // Row 1 of the delivery-area list sends Riverside's id 102 together with its name and
        // address as extras.
        assertEquals(listOf("102", "Elm Street Riverside", "200 River Road"),
            listOf(area.getIntExtra("LOCATIONS", -1).toString(), area.getStringExtra("Name"), area.getStringExtra("ADDRESS")))
    }

    @Test fun viewAndEditTheWeeklySchedule() {
        signIn()
        val detail = schedule(0)
        val rv = detail.list(R.id.schduleRV)
        assertEquals("Elm Street Downtown", detail.findViewById<TextView>(R.id.restNameTV).text.toString())
        assertEquals("12 Elm Street", detail.findViewById<TextView>(R.id.restAddressTV).text.toString())
        // There is one spinner per day row, starting with Sunday at row 0; row 1 is Monday.
        assertEquals(listOf("Weekend", "Weekday", "Weekday", "Weekday", "Weekday", "Weekday", "Weekend"),
            (0..6).map { rv.row(it).spinner().selectedItem.toString() })
        assertEquals(listOf("Monday", "11:00 AM", "03:00 PM", "05:00 PM", "10:00 PM", "11:15 AM", "09:45 PM", "11:30 AM", "09:30 PM"),
            listOf(R.id.dayTV, R.id.openHourTV1, R.id.closeHourTV1, R.id.openHourTV2, R.id.closeHourTV2,
                R.id.pickupStartTV, R.id.pickupEndTV, R.id.deliveryStartTV, R.id.deliveryEndTV).map { rv.row(1).text(it) })

        // Choosing position 2 on Wednesday fills that row's hours from the chosen template; the
        // wait for 10:00 AM makes sure this happened before save is tapped.
        rv.row(3).spinner().setSelection(2)
        app.waitUntil { rv.row(3).text(R.id.openHourTV1) == "10:00 AM" }
        detail.findViewById<View>(R.id.saveBTN).performClick()
        app.waitUntil { app.snackbar(detail) == "Schedule saved" }
        // The save stores 12 in WedSchedule, and the reopened screen shows "Weekend", so the
        // choice survives a round trip.
        assertEquals(12, calendar(101).get("WedSchedule").asInt)

        // Built from the same intent so that it loads the location again from the backend instead
        // of reusing the first screen's adapter.
        val again = Robolectric.buildActivity(SchduleRestaurantDetailActivity::class.java, detail.intent).setup().get()
        assertEquals("Weekend", again.list(R.id.schduleRV).row(3).spinner().selectedItem.toString())
    }

    @Test fun viewEditAndSaveTheDeliveryZonesOnTheMapAndBlockDelivery() {
        signIn()
        val area = deliveryArea(0)
        val map = mapOf(area)
        val rv = area.list(R.id.zonesRV)
        assertEquals(listOf("Elm Street Downtown", "12 Elm Street"), listOf(R.id.restNameTV, R.id.restAddressTV).map { area.window.decorView.text(it) })
        assertEquals(listOf("Inner zone", "Outer zone"), rv.texts(R.id.nameTV))
        assertEquals(listOf("2.5", "4.5"), rv.texts(R.id.amountTV))
        // Each zone's polygon is filled with its own colour at alpha 100 out of 255: green for the
        // inner zone, orange for the outer.
        assertEquals(listOf("#4CAF50", "#FF9800").map { ColorUtils.setAlphaComponent(Color.parseColor(it), 100) }, map.polygons.map { it.fillColor })
        assertEquals(listOf(LatLng(40.7208, -74.016), LatLng(40.7208, -73.996), LatLng(40.7048, -73.996), LatLng(40.7048, -74.016)), map.polygons[0].points)
        // Turning off the second zone removes its polygon and four of these nine markers, leaving
        // the five checked after the click.
        assertEquals(9, map.markers.size)
        assertEquals(LatLng(40.6928, -74.031), map.cameraBounds.southwest)
        assertFalse(area.findViewById<CompoundButton>(R.id.blockSC).isChecked)

        rv.row(1).switch(R.id.statusSC).performClick()
        assertEquals(listOf(LatLng(40.7208, -74.016)), map.polygons.map { it.points[0] })
        assertEquals(5, map.markers.size)
        // A lone "." is typed first to check that a partial number is accepted without error
        // before 3.75 replaces it.
        rv.row(0).findViewById<EditText>(R.id.amountTV).setText(".")
        rv.row(0).findViewById<EditText>(R.id.amountTV).setText("3.75")
        area.findViewById<CompoundButton>(R.id.blockSC).performClick()
        area.findViewById<View>(R.id.saveBTN).performClick()
        app.waitUntil { app.snackbar(area) == "Delivery area updated" }
        // Zone 401 stays on (Status 1) and zone 402, switched off above, is saved as 0.
        assertEquals(listOf(1, 0), listOf(401, 402).map { zone(101, it).get("Status").asInt })
        assertEquals(3.75, zone(101, 401).get("FixedCharge").asDouble, 0.0)
        // The block switch is saved into the location's MiscMask string.
        assertEquals("0011", app.backend.state().location(101).get("MiscMask").asString)

        // The reopened screen shows each saved value: the new amount, only the first zone on, a
        // single polygon and block set.
        val again = Robolectric.buildActivity(DeliveryAreaActivity::class.java, area.intent).setup().get()
        val map2 = mapOf(again)
        val rv2 = again.list(R.id.zonesRV)
        assertEquals(listOf("3.75", "4.5"), rv2.texts(R.id.amountTV))
        assertEquals(listOf(true, false), (0..1).map { rv2.row(it).switch(R.id.statusSC).isChecked })
        assertEquals(1, map2.polygons.size)
        assertTrue(again.findViewById<CompoundButton>(R.id.blockSC).isChecked)
    }

    @Test fun chooseTheLocationsADiscountAppliesTo() {
        signIn()
        // locListLocalReturn is a static list, so it is cleared to keep entries from earlier tests
        // out of the result.
        AllLocalHandler.locListLocalReturn.clear()
        val picker = Robolectric.buildActivity(AddDiscountLocationActivity::class.java, Intent(home, AddDiscountLocationActivity::class.java)).setup().get()
        val rv = picker.list(R.id.alert_restaurantsRV)
        assertEquals(listOf("Elm Street Downtown", "Elm Street Riverside", "Elm Street Airport"), rv.texts(R.id.nameTV))
        assertTrue((0..2).all { rv.row(it).switch(R.id.statusCB).isChecked })
        rv.row(1).switch(R.id.statusCB).performClick()
        // Leaving with back returns RESULT_OK, and the list holds only the location whose tick
        // changed: Riverside, 102, with ChangeStatus "20".
        picker.onBackPressed()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(102 to "20"), AllLocalHandler.locListLocalReturn.map { it.locId to it.ChangeStatus })
    }

    // ---- rules ----

    @Test fun theDaySwitchClosesADayAndReopensItOnTheFirstSchedule() {
        signIn()
        val detail = schedule(0)
        val rv = detail.list(R.id.schduleRV)
        val sunday = rv.row(0)
        assertTrue(sunday.switch(R.id.disableSC).isChecked)
        // Switching an open day off sets its spinner to Closed and hides the hours block.
        sunday.switch(R.id.disableSC).performClick()
        assertEquals("Closed", sunday.spinner().selectedItem.toString())
        assertEquals(View.GONE, sunday.findViewById<View>(R.id.ll_schdule).visibility)
        // Switching it back on picks the first schedule, Weekday, and fills its hours, so 11:00 AM
        // shows again.
        sunday.switch(R.id.disableSC).performClick()
        assertEquals("Weekday", sunday.spinner().selectedItem.toString())
        assertEquals(View.VISIBLE, sunday.findViewById<View>(R.id.ll_schdule).visibility)
        assertEquals("11:00 AM", sunday.text(R.id.openHourTV1))
        // The third click closes Sunday again before saving, so DaysOpenMask begins with 0 for
        // Sunday and the other six days stay 1.
        sunday.switch(R.id.disableSC).performClick()
        detail.findViewById<View>(R.id.saveBTN).performClick()
        app.waitUntil { app.snackbar(detail) == "Schedule saved" }
        assertEquals(13, calendar(101).get("SunSchedule").asInt)
        assertEquals("0111111", calendar(101).get("DaysOpenMask").asString)

        // A closed day shows closed: Monday at the airport.
        val airport = Robolectric.buildActivity(SchduleRestaurantDetailActivity::class.java, Intent(detail.intent).putExtra("LOCATIONS", 103)).setup().get()
        val monday = airport.list(R.id.schduleRV).row(1)
        assertFalse(monday.switch(R.id.disableSC).isChecked)
        assertEquals(View.GONE, monday.findViewById<View>(R.id.ll_schdule).visibility)
    }

    @Test fun operatorCannotChangeTheScheduleOrTheDeliveryArea() {
        signIn("operator", "operator123")
        val detail = schedule(0)
        val day = detail.list(R.id.schduleRV).row(1)
        // For the operator both the spinner and the day switch are disabled, and the save tap
        // below must send nothing.
        assertFalse(day.spinner().isEnabled || day.switch(R.id.disableSC).isEnabled)
        detail.findViewById<View>(R.id.saveBTN).performClick()

        val area = deliveryArea(0)
        val rv = area.list(R.id.zonesRV)
        assertFalse(area.findViewById<View>(R.id.blockSC).isEnabled)
        assertFalse(rv.row(0).switch(R.id.statusSC).isEnabled || rv.row(0).findViewById<View>(R.id.amountTV).isEnabled)
        area.findViewById<View>(R.id.saveBTN).performClick()
        // The wait is needed because the check is that nothing arrived; pendingChanges stays 0 and
        // neither screen shows a snackbar.
        settle()
        assertEquals(0, app.backend.state().pendingChanges)
        assertNull(app.snackbar(detail) ?: app.snackbar(area))
    }

    @Test fun saveBeforeAScheduleOrAnyZoneIsShownSendsNothing() {
        signIn()
        // 999 matches no location, so the screen reports it and has no schedule for save to send.
        val unknown = Intent(home, SchduleRestaurantDetailActivity::class.java).putExtra("LOCATIONS", 999)
        val detail = Robolectric.buildActivity(SchduleRestaurantDetailActivity::class.java, unknown).setup().get()
        app.waitUntil { app.snackbar(detail) == "Unknown location 999" }
        detail.findViewById<View>(R.id.saveBTN).performClick()

        // Riverside's delivery service without zones
        app.backend.state().location(102).getAsJsonArray("Services")[1].asJsonObject.add("DeliveryZones", JsonArray())
        val area = deliveryArea(1)
        // Waits for the services to load, so save is tapped with data present and zero zones.
        app.waitUntil { area.response.lstService != null }
        area.findViewById<View>(R.id.saveBTN).performClick()
        settle()
        assertEquals(0, app.backend.state().pendingChanges)
    }

    @Test fun aDayLeftOnSelectIsRefusedWithTheServerMessage() {
        signIn()
        val detail = schedule(0)
        val rv = detail.list(R.id.schduleRV)
        // Position 0 leaves Tuesday unchosen and clears its hours; saving gets the server's
        // message and TueSchedule keeps its 11.
        rv.row(2).spinner().setSelection(0)
        app.waitUntil { rv.row(2).text(R.id.openHourTV1).isEmpty() }
        detail.findViewById<View>(R.id.saveBTN).performClick()
        app.waitUntil { app.snackbar(detail) != null }
        assertEquals("Please Select All Fields", app.snackbar(detail))
        assertEquals(11, calendar(101).get("TueSchedule").asInt)
    }
}
