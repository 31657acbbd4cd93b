/*
 * Robolectric tests that drive the Orders tab against the in-memory backend held by AppRule. Each
 * test may first edit the backend's order or lookup JSON to shape what loads. It then signs in
 * through orders() and acts on list rows, the order detail screen, the filter dialog and the
 * cancel and coupon dialogs. Assertions check both the rendered text and the records the backend
 * ends up holding. Rows are located by the order number shown in their first column, so helpers
 * only reach rows the list currently shows.
 */
package com.elmerel.restaurant.orders

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.orderDetail.OrderDetailActivity
import com.elmerel.restaurant.view.activity.specificCoupons.SpecificCouponsActivity
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.fragment.cancel_order.CancelOrderDialog
import com.elmerel.restaurant.view.fragment.orderFilter.FilterSearchFragment
import com.elmerel.restaurant.view.fragment.orders.OrdersFragment
import com.elmerel.restaurant.view.fragment.sendCouponOrders.SendCouponFromOrdersDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * JUnit applies this rule around each test, so every test starts from its own backend state;
     * it also supplies signIn, waitUntil, rows, row, next and snackbar.
     */
    @get:Rule val app = AppRule()
    private lateinit var home: MainHomeActivity
    private lateinit var f: OrdersFragment

    /**
     * Gson's asJsonObject returns the element itself, so edits to the result change the backend
     * state directly, which the tests rely on. first throws if no order has that OrderId.
     */
    private fun order(id: Int): JsonObject = app.backend.state().orders.map { it.asJsonObject }.first { it["OrderId"].asInt == id }

    /** Signs in and waits for the Orders tab's first page. */
    private fun orders() {
        home = app.signIn()
        // The fragment is found by the tag equal to the localized orders string; the cast fails if
        // that tag holds another fragment.
        f = home.supportFragmentManager.findFragmentByTag(home.getString(R.string.orders)) as OrdersFragment
        app.waitUntil { f.orderListRV.adapter!!.itemCount > 0 }
    }

    /**
     * Column 0 of each row's text is the order number, so this lists the numbers of the rows the
     * list currently shows, after any quick-search filtering.
     */
    private fun numbers() = app.rows(f.orderListRV).map { it[0] }

    /**
     * The number must be among the shown rows, since its index in numbers() is the row position
     * passed to app.row.
     */
    private fun rowOf(number: String): View = app.row(f.orderListRV, numbers().indexOf(number))

    /** Taps the order's row and waits for its detail. */
    private fun detail(number: String): OrderDetailActivity {
        rowOf(number).performClick()
        val d = app.next(home, OrderDetailActivity::class.java)
        // mainLL turning visible is the signal that the detail has been filled in, so callers can
        // read its views right away.
        app.waitUntil { d.findViewById<View>(R.id.mainLL).visibility == View.VISIBLE }
        return d
    }


    @Test fun orderListLoadsPagesRefreshesAndReloads() {
        val orders = app.backend.state().orders
        // Adds 200 copies of order 5001 with ids and numbers 3001 to 3200. Together with the
        // seeded orders that makes 235, which is more than the first page of 200.
        for (i in 1..200) orders.add(order(5001).deepCopy().apply { addProperty("OrderId", 3000 + i); addProperty("OrderNumber", "${3000 + i}") })
        orders()
        assertEquals(200, f.orderListRV.adapter!!.itemCount)
        assertEquals(listOf("1035", "₹16.33", "Emma Brown", "2125550115"), app.rows(f.orderListRV)[0].take(4))

        f.orderListRV.scrollToPosition(199)
        // Reading the rows after the jump makes the list lay out at its end before it is nudged.
        app.rows(f.orderListRV)
        // A one-pixel scroll produces a scroll callback at the bottom of the list; the next page
        // is then loaded, bringing the count from 200 to 235.
        f.orderListRV.scrollBy(0, -1)
        app.waitUntil { f.orderListRV.adapter!!.itemCount == 235 }
        f.orderListRV.scrollToPosition(234)
        assertEquals("3001", numbers().last())
        // one page asked while it loaded, none past the last
        assertEquals(200, AllLocalHandler.orderSearchData.startRowIndex)

        // The backend now holds Confirmed for 5035, and after refresh its row reads Cooking. A
        // pull reloads only the first page, so the count drops back from 235 to 200.
        order(5035).addProperty("StatusName", "Confirmed")
        pull(f.refreshOrdersSRL)
        app.waitUntil { f.orderListRV.adapter!!.itemCount == 200 }
        f.orderListRV.scrollToPosition(0)
        assertEquals("Cooking", app.rows(f.orderListRV)[0].last())

        order(5034).addProperty("StatusName", "Cancelled")
        f.reloadOrdersIV.performClick()
        // The reload icon fetches again, so 5034's backend change to Cancelled appears in the
        // second row.
        app.waitUntil { app.rows(f.orderListRV).getOrNull(1)?.last() == "Cancelled" }
    }

    @Test fun quickSearchFiltersLoadedOrders() {
        orders()
        // Filtering runs on the already loaded rows as text changes, so no wait is needed. It
        // matches order numbers here and customer names on the next line.
        f.searchOrdersET.setText("1033")
        assertEquals(listOf("1033"), numbers())
        f.searchOrdersET.setText("Ann Lee")
        assertEquals(listOf("1031", "1023", "1012", "1005", "1001"), numbers())
        f.searchOrdersET.setText("9999")
        assertEquals(View.VISIBLE, f.noOrdersFoundTV.visibility)
    }

    @Test fun filterByRestaurantAndDaySortedByAmount() {
        orders()
        f.requireView().findViewById<View>(R.id.filterOrdersIV).performClick()
        app.waitUntil { f.childFragmentManager.findFragmentByTag(home.getString(R.string.filter_dialog_tag)) != null }
        val dialog = f.childFragmentManager.findFragmentByTag(home.getString(R.string.filter_dialog_tag)) as FilterSearchFragment
        val v = dialog.requireView()
        v.find<EditText>(R.id.restNameTIET).setText("Downtown")
        v.find<RadioButton>(R.id.orderAmountRB).performClick()
        v.find<View>(R.id.filterBTN).performClick()
        // Choosing Filter opens a popup whose RecyclerView lists date choices; row 1 fills the
        // from date with today in unpadded month/day/year form.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find<RecyclerView>(R.id.recyclerView)
        app.row(popup, 1).performClick()
        assertEquals(LocalDate.now().run { "$monthValue/$dayOfMonth/$year" }, text(v, R.id.dateFromTV))
        v.find<View>(R.id.searchBT).performClick()
        app.waitUntil { f.orderListRV.adapter!!.itemCount == 3 }
        // Three Downtown orders from today come back, in the order given by the amount sort.
        assertEquals(listOf("1035", "1031", "1033"), numbers())
    }

    @Test fun confirmFromListAndFromDetail() {
        orders()
        // The confirm control sits on the row itself, so this confirms without opening the detail.
        rowOf("1034").find<View>(R.id.confirmOrderTV).performClick()
        app.waitUntil { app.snackbar(home) == "Order 1034 has been confirmed" }
        assertEquals("Confirmed", order(5034)["StatusName"].asString)
        // The backend records the signed-in user as the one who confirmed.
        assertEquals("MayaReyes", order(5034)["ConfirmBy"].asString)
        app.waitUntil { app.rows(f.orderListRV).getOrNull(1)?.last() == "Cooking" }

        val d = detail("1033")
        d.find<View>(R.id.confirmOrderTV).performClick()
        app.waitUntil { d.find<View>(R.id.cookingTV).visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.order_confirm), app.snackbar(d))
        // After confirming from the detail, the cooking label shows and the confirm control hides.
        assertEquals(View.GONE, d.find<View>(R.id.confirmOrderTV).visibility)
        assertEquals("Confirmed", order(5033)["StatusName"].asString)
    }

    @Test fun callCustomerFromListAndDetail() {
        // With CALL_PHONE granted, tapping a number starts an ACTION_CALL intent, not a dialer.
        // peekNextStartedActivity only looks at the intent, and nextStartedActivity then takes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        orders()
        rowOf("1035").find<View>(R.id.userNumberTV).performClick()
        app.waitUntil { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_CALL }
        assertEquals("tel:2125550115", shadowOf(home).nextStartedActivity.dataString)

        val d = detail("1032")
        d.find<View>(R.id.callCustomerTV).performClick()
        app.waitUntil { shadowOf(d).peekNextStartedActivity()?.action == Intent.ACTION_CALL }
        assertEquals("tel:2125550117", shadowOf(d).nextStartedActivity.dataString)
    }

    @Test fun orderDetailShowsItemsExtrasTotalsAndCustomer() {
        order(5032)["ItemList"].asJsonArray[0].asJsonObject.add("ItemAddOnList", JsonParser.parseString(
            """[{"Name": "Bread", "AddOnOptions": [{"Name": "Sourdough", "Price": "1.5", "Qty": "2", "AddOnOptionModifier1": {"Label": "Toasted"}}]}]"""))
        orders()
        val d = detail("1032")
        assertEquals("Elm Street Riverside", text(d, R.id.resnameTV))
        assertEquals("Grace Kim", text(d, R.id.userNameTV))
        assertEquals("2125550117", text(d, R.id.userNumberTV))
        assertEquals("Delivery", text(d, R.id.orderDeliveryTV))
        assertEquals("Ring the bell twice", text(d, R.id.itemSpecialNoteTV))
        assertEquals("₹ 22.14", text(d, R.id.orderPayablePriceTV))
        assertEquals("₹ 1.80", text(d, R.id.orderDiscountTV))
        assertEquals("₹ 2.00", text(d, R.id.orderTipTV))
        assertEquals(View.VISIBLE, d.find<View>(R.id.confirmOrderTV).visibility)
        val items = app.rows(d.find(R.id.orderItemsRV))
        assertEquals(listOf(listOf("Club Sandwich (Regular)", "₹ 18.00", "2 Plate x ₹ 9.00", "Bread : (Toasted) Sourdough (₹3.0)\n")), items.map { it.take(4) })
        // The list's refresh is pulled while the detail is open. The count returns to the 35
        // seeded orders, and the row for 1032 is still enabled.
        pull(f.refreshOrdersSRL)
        app.waitUntil { f.orderListRV.adapter!!.itemCount == 35 }
        assertTrue(rowOf("1032").isEnabled)
    }

    @Test fun cancelOrderWithReason() {
        orders()
        val d = detail("1035")
        d.find<View>(R.id.cancelOrderTV).performClick()
        // The spinner is ready once the adapter holds its 3 entries.
        app.waitUntil { (d.supportFragmentManager.findFragmentByTag(d.getString(R.string.cancel_order)) as CancelOrderDialog?)?.mSpinner?.adapter?.count == 3 }
        val dialog = d.supportFragmentManager.findFragmentByTag(d.getString(R.string.cancel_order)) as CancelOrderDialog
        // Position 1 is the reason the backend then stores as Kitchen closed. idle() lets the
        // selection be handled before the button reads it.
        dialog.mSpinner.setSelection(1)
        idle()
        dialog.requireView().find<View>(R.id.cancelOrderBT).performClick()
        app.waitUntil { d.find<View>(R.id.cancelledTV).visibility == View.VISIBLE }
        assertEquals("Cancelled", order(5035)["StatusName"].asString)
        assertEquals("MayaReyes", order(5035)["CancelBy"].asString)
        assertEquals("Kitchen closed", order(5035)["ReasonCancellation"].asString)
        assertEquals(View.GONE, d.find<View>(R.id.cancelOrderTV).visibility)
    }

    @Test fun sendMustOwnCouponForOrder() {
        orders()
        val d = detail("1032")
        d.find<View>(R.id.sendCouponBTN).performClick()
        // The send button opens the coupon list for this order's customer. The first coupon's
        // dialog fills a message built from the customer and restaurant names.
        val coupons = app.next(d, SpecificCouponsActivity::class.java)
        val rv = coupons.find<RecyclerView>(R.id.couponsRV)
        app.waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("Sorry 15%", app.rows(rv)[0][0])
        app.row(rv, 0).performClick()
        val tag = coupons.getString(R.string.coupon)
        app.waitUntil { (coupons.supportFragmentManager.findFragmentByTag(tag) as SendCouponFromOrdersDialog?)?.msgET?.text?.isNotEmpty() == true }
        val dialog = coupons.supportFragmentManager.findFragmentByTag(tag) as SendCouponFromOrdersDialog
        assertEquals("Dear Grace Kim,\nplease accept Sorry 15% for your next order at Elm Street Riverside.", dialog.msgET.text.toString())
        dialog.requireView().find<View>(R.id.searchBT).performClick()
        app.waitUntil { app.snackbar(coupons) == "Coupon SORRY15 sent to Grace Kim" }
        val sent = app.backend.state().couponSends.last().asJsonObject
        // The sent record carries the coupon code, the customer id, the order id and the reason
        // value, all read as strings.
        assertEquals(listOf("SORRY15", "207", "5032", "4"), listOf("CouponCode", "CustId", "OrderId", "ReasonforSendingCoupon").map { sent[it].asString })
    }

    // ---- rules ----

    @Test fun customDateRangeFiltersOrdersAndAnEarlierEndBecomesToday() {
        // The date pickers are only reachable from the filter popup, so the filter dialog and that
        // popup are opened first.
        orders()
        f.requireView().findViewById<View>(R.id.filterOrdersIV).performClick()
        app.waitUntil { f.childFragmentManager.findFragmentByTag(home.getString(R.string.filter_dialog_tag)) != null }
        val v = (f.childFragmentManager.findFragmentByTag(home.getString(R.string.filter_dialog_tag)) as FilterSearchFragment).requireView()
        v.find<View>(R.id.filterBTN).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        fun pick(id: Int, day: LocalDate) {
            popup.find<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog takes zero-based months, hence the minus one.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        val today = LocalDate.now()
        pick(R.id.dateFromTVFilter, today.minusDays(3))
        pick(R.id.dateToTVFilter, today.minusDays(5))
        // An end date five days back is earlier than the start three days back, so the to-date is
        // set to today instead.
        assertEquals(today.run { "$monthValue/$dayOfMonth/$year" }, text(v, R.id.dateToTV))
        pick(R.id.dateToTVFilter, today.minusDays(2))
        v.find<View>(R.id.searchBT).performClick()
        app.waitUntil { f.orderListRV.adapter!!.itemCount == 3 }
        // The range from three to two days back holds orders 1025 to 1027. They are sorted because
        // the list's order is not what this test checks.
        assertEquals(listOf("1025", "1026", "1027"), numbers().sorted())
    }

    @Test fun cancelAndCouponNeedAReasonAndServerRefusalIsShown() {
        // The CancelOrder and SendCoupon entries are removed from the EmailText lookup before
        // sign-in, and both dialogs are still expected to demand a reason.
        app.backend.state().lookup.getAsJsonArray("EmailText").removeAll { it.asJsonObject["Event"].asString in listOf("CancelOrder", "SendCoupon") }
        orders()
        val d = detail("1034")
        d.find<View>(R.id.cancelOrderTV).performClick()
        app.waitUntil { d.supportFragmentManager.findFragmentByTag(d.getString(R.string.cancel_order)) != null }
        val dialog = d.supportFragmentManager.findFragmentByTag(d.getString(R.string.cancel_order)) as CancelOrderDialog
        app.waitUntil { dialog.mSpinner.adapter != null }
        // Pressing cancel with no reason chosen only raises a toast; the order is not cancelled.
        dialog.requireView().find<View>(R.id.cancelOrderBT).performClick()
        assertEquals(d.getString(R.string.please_select_reason), ShadowToast.getTextOfLatestToast())

        d.find<View>(R.id.sendCouponBTN).performClick()
        val coupons = app.next(d, SpecificCouponsActivity::class.java)
        val rv = coupons.find<RecyclerView>(R.id.couponsRV)
        app.waitUntil { rv.adapter!!.itemCount == 2 }
        app.row(rv, 0).performClick()
        val tag = coupons.getString(R.string.coupon)
        app.waitUntil { (coupons.supportFragmentManager.findFragmentByTag(tag) as SendCouponFromOrdersDialog?)?.mSpinner?.adapter != null }
        val send = coupons.supportFragmentManager.findFragmentByTag(tag) as SendCouponFromOrdersDialog
        send.requireView().find<View>(R.id.searchBT).performClick()
        // The coupon dialog reports a missing reason in a snackbar on the dialog itself, through
        // snackbar(send), not on the activity.
        app.waitUntil { snackbar(send) == d.getString(R.string.please_select_reason) }

        // The backend now holds Confirmed for 5033 while the loaded row still offers confirm, so
        // the confirm request is refused and the server's message is shown.
        order(5033).addProperty("StatusName", "Confirmed")
        rowOf("1033").find<View>(R.id.confirmOrderTV).performClick()
        app.waitUntil { app.snackbar(home) == "Order 1033 is Confirmed and cannot be confirmed" }
    }

    @Test fun orderOfCustomerWithoutPhoneEmailOrNotesOpens() {
        // The order and all its items lose their special instructions, and the detail must still
        // open and list items.
        order(5022).apply { remove("SpecialInstructions"); this["ItemList"].asJsonArray.forEach { it.asJsonObject.remove("SpecialInstructions") } }
        orders()
        val d = detail("1022")
        assertEquals("Hugo Silva", text(d, R.id.userNameTV))
        assertTrue(app.rows(d.find(R.id.orderItemsRV)).isNotEmpty())
        // A second detail is opened from the same list while the first is still shown.
        assertEquals("Frank Moore", text(detail("1024"), R.id.userNameTV))
    }

    @Test fun rowsOfADeliveredOrderWithoutServiceAndOfAnotherStatus() {
        // 5035 loses its service type and is marked Delivered; its row should then show the
        // delivered string.
        order(5035).apply { remove("RestServiceType"); addProperty("StatusName", "Delivered") }
        order(5034).addProperty("StatusName", "Pending")
        orders()
        f.searchOrdersET.setText("1035")
        assertEquals(home.getString(R.string.delivered), app.rows(f.orderListRV)[0].last())
        f.searchOrdersET.setText("1034")
        val row = rowOf("1034")
        assertEquals(View.VISIBLE, row.find<View>(R.id.orderPickupTV).visibility)
        // A Pending order's row shows the pickup label and keeps confirm enabled.
        assertTrue(row.find<View>(R.id.confirmOrderTV).isEnabled)
    }
}
