/*
 * Robolectric tests for the customer lists behind bulk coupons, SMS and WhatsApp messages, the
 * call list and the customer-information report, checked against the fake backend's recorded
 * sends, messages and customers. Each test opens its screen through a helper (open, bulkCoupon,
 * customerInfoReport or openFrom), which signs in or starts from a given screen, navigates and
 * waits through customers until at least ten rows exist; tick, dialog and message then drive row
 * selection and the tagged dialog fragments. Several tests hold the backend state's monitor with
 * synchronized(state()) so that a server reply waits while the test pauses the network, closes a
 * dialog or destroys the screen, which lets them check replies that arrive late. The nested
 * Contacts provider serves phone contacts for the report's import flow.
 */
package com.elmerel.restaurant.orders

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.addContacts.AddContactsActivity
import com.elmerel.restaurant.view.activity.callCustomer.CustomerCallingActivity
import com.elmerel.restaurant.view.activity.customer.CustomerActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.reportCustomerInfo.CustomerInfoActivity
import com.elmerel.restaurant.view.activity.reports.ReportsActivity
import com.elmerel.restaurant.view.activity.sendCoupon.SendCouponActivity
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.SendCouponFromDialogActivity
import com.elmerel.restaurant.view.activity.sendMessage.SendMessageActivity
import com.elmerel.restaurant.view.activity.whatsappMessage.WhatsappMessageActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomersTest {
    /**
     * As a JUnit rule it is created again for each test, so backend state and sign-in start fresh.
     */
    @get:Rule val app = AppRule()
    /**
     * Set by each opening helper or directly by the test before anything uses it.
     */
    private lateinit var home: MainHomeActivity

    /**
     * The four coupon names in list order: row 0 sends SPRING15, row 2 sends FLAT5 and row 3 is
     * Welcome 10%, which sends WELCOME10.
     */
    private val generic = listOf("Spring 15%", "3 off lunch", "5 off 25", "Welcome 10%")

    private fun state() = app.backend.state()
    private fun sent() = state().couponSends.map { it.asJsonObject }
    /** Name, number, reason and delivery of each message the message service got. */
    private fun messages() = state().messages.map { it.asJsonObject }.map { "${it["custName"].asJsonArray[0].asString} ${it["custNum"].asJsonArray[0].asString} ${it["reason"].asString} ${it["delivered"]}" }
    /**
     * Gives one value per key, in order; a missing key or a JSON null becomes null instead of
     * throwing, so expected lists can hold nulls.
     */
    private fun JsonObject.s(vararg keys: String) = keys.map { this[it]?.takeUnless { e -> e.isJsonNull }?.asString }

    /** Signs in and opens [screen] as its caller does, then waits for the customer list. */
    private fun <T : Activity> open(screen: Class<T>): T {
        home = app.signIn()
        home.startActivity(Intent(home, screen))
        // customers is called only for its wait; its RecyclerView is dropped.
        return app.next(home, screen).also { customers(it) }
    }

    private fun customers(a: Activity): RecyclerView {
        val rv = a.find<RecyclerView>(R.id.customerListRV)
        // Ten is the starting customer count: select-all counts 10, and add200Customers copies
        // index 9, the last of them.
        app.waitUntil { (rv.adapter?.itemCount ?: 0) >= 10 }
        return rv
    }

    /** Home → Support → Reports → customer information, as a user gets there. */
    private fun customerInfoReport(): CustomerInfoActivity {
        home = app.signIn()
        home.find<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.supportMI
        idle()
        // Grid cell 2 opens Reports, and report row 0 is the customer-information report.
        app.row(home.find(R.id.supportRV), 2).performClick()
        val reports = app.next(home, ReportsActivity::class.java)
        app.row(reports.find(R.id.reportsRV), 0).performClick()
        return app.next(reports, CustomerInfoActivity::class.java).also { customers(it) }
    }

    /**
     * Ticking the same position twice unticks it, so tick(rv, 0, 1, 2, 2) leaves rows 0 and 1
     * selected, which is why the count reads "2".
     */
    private fun tick(rv: RecyclerView, vararg positions: Int) = positions.forEach { app.row(rv, it).find<View>(R.id.radioBTN).performClick() }

    /**
     * Fragments are attached after the click returns, so this waits until the tagged fragment has
     * a view; without the wait requireView would throw.
     */
    private inline fun <reified T : DialogFragment> dialog(a: AppCompatActivity, tag: String): T {
        app.waitUntil { a.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return a.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The dialog's message once its template spinner has filled it. */
    private fun message(d: DialogFragment): EditText {
        val msg = d.requireView().find<EditText>(R.id.msgET)
        // The template spinner fills the text after the dialog opens, so an empty field means it
        // has not run yet.
        app.waitUntil { msg.text.isNotEmpty() }
        return msg
    }

    /** The send-coupon screen's coupons, then the customers for "Welcome 10%". */
    private fun bulkCoupon(): CustomerActivity {
        home = app.signIn()
        home.startActivity(Intent(home, SendCouponActivity::class.java))
        val send = app.next(home, SendCouponActivity::class.java)
        val coupons = send.find<RecyclerView>(R.id.couponsRV)
        // Waits until the list shows exactly the four coupons, so that row 3 is Welcome 10% when
        // it is tapped.
        app.waitUntil { app.column(coupons, R.id.couponNameTV) == generic }
        app.row(coupons, 3).performClick()
        return app.next(send, CustomerActivity::class.java)
    }

    @Test fun chainCouponToSelectedCustomers() {
        val c = bulkCoupon()
        val rv = customers(c)
        tick(rv, 0, 1, 2, 2)
        // The filter "Ca" leaves an unticked customer at row 0, while the count stays "2", so the
        // selection survives filtering.
        c.find<EditText>(R.id.searchCustomersET).setText("Ca")
        assertFalse(app.row(rv, 0).find<CheckBox>(R.id.selectedBTN).isChecked)
        assertEquals("2", text(c, R.id.countTV))
        c.find<View>(R.id.dialogFB).performClick()
        val d = dialog<DialogFragment>(c, c.getString(R.string.send_coupon_dialog))
        message(d)
        assertEquals("2 Customers", text(d.requireView(), R.id.customerCountTV))
        assertEquals("Welcome 10%", text(d.requireView(), R.id.couponNameTV))
        // In this dialog searchBT is the send button.
        d.requireView().find<View>(R.id.searchBT).performClick()
        app.waitUntil { app.snackbar(c) == "Coupon sent to 2 Customers Successfully" }
        // Only Ann (201) and Bob (202), the two ticked customers, receive WELCOME10.
        assertEquals(listOf(listOf("WELCOME10", "201", "Ann", "Lee"), listOf("WELCOME10", "202", "Bob", "Smith")),
            sent().map { it.s("CouponCode", "CustId", "FName", "LName") })
    }

    /** 200 more customers (Zed, ids 3001-3200), so the list runs past its first page of 200. */
    private fun add200Customers() {
        // deepCopy gives each new customer its own object, so setting CustId and FName does not
        // change the tenth customer.
        for (i in 1..200) state().customers.add(state().customers[9].asJsonObject.deepCopy().apply { addProperty("CustId", "${3000 + i}"); addProperty("FName", "Zed") })
    }

    /** Fills the advanced-search dialog already open on [a] with [email] and searches. */
    private fun searchByEmail(a: AppCompatActivity, email: String) {
        val search = dialog<DialogFragment>(a, "search").requireView()
        search.find<EditText>(R.id.emailTV).setText(email)
        search.find<View>(R.id.btnSearchCustomers).performClick()
    }

    @Test fun findCustomersPagedLocallyAndByAdvancedSearch() {
        add200Customers()
        val info = customerInfoReport()
        val rv = info.find<RecyclerView>(R.id.customerListRV)
        // The first page holds 200 of the 210 customers; scrolling to position 199 loads the next
        // page, making 10 + 200 = 210.
        assertEquals(200, rv.adapter!!.itemCount)
        rv.scrollToPosition(199)
        // Requiring laid-out rows makes the wait fail until the scroll has actually bound rows.
        app.waitUntil { app.rows(rv).isNotEmpty() && rv.adapter!!.itemCount == 210 }

        // The search field filters only the loaded rows; "gr" matches only Grace Kim.
        info.find<EditText>(R.id.searchCustomersET).setText("gr")
        assertEquals(listOf("Grace Kim"), app.column(rv, R.id.nameTV))
        info.find<EditText>(R.id.searchCustomersET).setText("")

        // The filter icon opens the advanced search dialog tagged "search", and the email search
        // is answered by the server with Bob Smith.
        info.find<View>(R.id.filterCustomersIV).performClick()
        searchByEmail(info, "smith")
        app.waitUntil { app.column(rv, R.id.nameTV) == listOf("Bob Smith") }
    }

    @Test fun customerDetailsAndAGenericCouponToThatCustomer() {
        val info = customerInfoReport()
        app.row(info.find(R.id.customerListRV), 0).performClick()
        val d = dialog<DialogFragment>(info, "message")
        val v = d.requireView()
        app.waitUntil { text(v, R.id.customerNameTV) == "Ann Lee" }
        // The expected count and total come from the backend's orders for customer 201 other than
        // Cancelled ones; the total is shown with a rupee sign and two decimals.
        val own = state().orders.map { it.asJsonObject }.filter { it.s("CustId")[0] == "201" && it.s("StatusName")[0] != "Cancelled" }
        assertEquals(listOf("2125550111", "ann.lee@mail.test", "5 Park Row", "${own.size}", "₹ %.2f".format(own.sumOf { it["TotalAmt"].asDouble })),
            listOf(R.id.customerMobTV, R.id.customerMailTV, R.id.customerAddressTV, R.id.numOrdersTV, R.id.totalAmountTV).map { text(v, it) })

        // Here searchBT opens the coupon list for this one customer.
        v.find<View>(R.id.searchBT).performClick()
        val coupons = app.next(info, SendCouponFromDialogActivity::class.java)
        val rv = coupons.find<RecyclerView>(R.id.couponsRV)
        app.waitUntil { app.column(rv, R.id.couponNameTV) == generic }
        app.row(rv, 2).performClick()
        app.waitUntil { app.snackbar(coupons) == "Coupon Sent Successfully" }
        // Row 2, "5 off 25", sends FLAT5 to customer 201 together with her email.
        assertEquals(listOf("FLAT5", "201", "ann.lee@mail.test"), sent().last().s("CouponCode", "CustId", "Email"))
    }

    @Test fun callListCallsTheCustomer() {
        // The permission is granted first so that the call button starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val calls = open(CustomerCallingActivity::class.java)
        val rv = calls.find<RecyclerView>(R.id.customerListRV)
        assertEquals("Bob Smith", app.column(rv, R.id.nameTV)[1])
        app.row(rv, 1).find<View>(R.id.callBTN).performClick()
        val call = shadowOf(calls).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The call goes to Bob, row 1, as a tel: URI with his stored number.
        assertEquals("tel:2125550112", call.dataString)
    }

    @Test fun messageSelectedCustomersBySmsAndWhatsapp() {
        val sms = open(SendMessageActivity::class.java)
        tick(customers(sms), 0, 1, 2, 2)
        sms.find<View>(R.id.dialogFB).performClick()
        val d = dialog<DialogFragment>(sms, "message")
        val text = message(d).text.toString()
        assertTrue(text, text.startsWith("This weekend at"))
        d.requireView().find<View>(R.id.searchBT).performClick()
        app.waitUntil { app.snackbar(sms) == "Sent successfully to 2 Customers" }
        // Both ticked customers get the Weekend special template with the +91 prefix, and both are
        // marked delivered.
        assertEquals(listOf("AnnLee +912125550111 Weekend special true", "BobSmith +912125550112 Weekend special true"), messages())

        sms.startActivity(Intent(sms, WhatsappMessageActivity::class.java))
        val wa = app.next(sms, WhatsappMessageActivity::class.java)
        // Row 6 is Grace Kim, the third message recorded.
        tick(customers(wa), 6)
        wa.find<View>(R.id.dialogFB).performClick()
        val w = dialog<DialogFragment>(wa, "message")
        message(w)
        w.requireView().find<Spinner>(R.id.mSpinner).setSelection(1)
        // idle lets the spinner's selection listener replace the text with the second template.
        idle()
        assertTrue(message(w).text.startsWith("We miss you"))
        w.requireView().find<View>(R.id.searchBT).performClick()
        // Waits for both the third message and the dialog's removal, so the send has finished on
        // each side.
        app.waitUntil { state().messages.size() == 3 && !w.isAdded }
        assertEquals("GraceKim +912125550117 We miss you true", messages()[2])
    }

    /** Contacts with phone numbers, as the phone's contacts provider holds them. */
    class Contacts : ContentProvider() {
        private val phones = mapOf("1" to "5550001", "2" to "5550002")
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor =
            if (uri == ContactsContract.Contacts.CONTENT_URI) {
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply {
                    addRow(arrayOf("1", "Zoe Park", "1")); addRow(arrayOf("2", "Yuri Tan", "1")); addRow(arrayOf("3", "No Phone", "0"))
                }
            } else MatrixCursor(arrayOf(Phone.NUMBER)).apply { phones[args!![0]]?.let { addRow(arrayOf(it)) } }
        /**
         * The write methods change nothing; the tests only read contacts.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, args: Array<String>?) = 0
    }

    @Test fun customerInfoReportWithPhoneContactsAdded() {
        // Registering under ContactsContract.AUTHORITY makes the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val info = customerInfoReport()
        info.find<View>(R.id.dialogFB).performClick()
        // allowBT in the explanation dialog goes on to the contact picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allowBT).performClick()
        // The request is peeked and kept so that its result can be delivered to the report later.
        val request = shadowOf(info).peekNextStartedActivityForResult().intent
        val add = app.next(info, AddContactsActivity::class.java)
        val rv = add.find<RecyclerView>(R.id.contactListRV)
        // "No Phone" has HAS_PHONE_NUMBER 0, so only the two contacts with phones are listed.
        assertEquals(listOf("Zoe Park", "Yuri Tan"), app.column(rv, R.id.nameTV))
        // Position 1 is ticked twice, which leaves only Zoe Park selected.
        tick(rv, 0, 1, 1)
        // After filtering to "Y", row 0 is Yuri Tan, who is unticked.
        add.find<EditText>(R.id.searchCustomersET).setText("Y")
        assertFalse(app.row(rv, 0).find<CheckBox>(R.id.selectedBTN).isChecked)
        add.find<View>(R.id.dialogFB).performClick()
        assertTrue(add.isFinishing)
        // Even a cancelled result makes the report reload: 10 customers + Zoe = 11, and SharedPref
        // CONTACTS keeps her number.
        shadowOf(info).receiveResult(request, Activity.RESULT_CANCELED, null)
        val list = info.find<RecyclerView>(R.id.customerListRV)
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(SharedPref.getInstance(info).getString("CONTACTS").contains("5550001"))

        // After a pull to refresh the count is still 11 and the last row is Zoe with her number,
        // so the contact is neither lost nor added twice.
        pull(info.find<SwipeRefreshLayout>(R.id.refresh))
        app.waitUntil { list.adapter!!.itemCount == 11 }
        list.scrollToPosition(10)
        assertEquals(listOf("Zoe Park ", "5550001"), app.rows(list).last().take(2))
    }

    // ---- rules ----

    @Test fun noSelectionAndCustomersWithoutPhoneShowTheirMessages() {
        val sms = open(SendMessageActivity::class.java)
        // With no customer ticked the action button shows only the please-select message.
        sms.find<View>(R.id.dialogFB).performClick()
        idle()
        assertEquals(sms.getString(R.string.please_select_customers_first), app.snackbar(sms))
        tick(customers(sms), 0)
        // After one tick, select-all selects every row rather than toggling, so the count is 10.
        sms.find<View>(R.id.selectDeselectBN).performClick()
        assertEquals("10", text(sms, R.id.countTV))
        sms.find<View>(R.id.dialogFB).performClick()
        val d = dialog<DialogFragment>(sms, "message")
        message(d)
        d.requireView().find<View>(R.id.searchBT).performClick()
        // The error appears in the dialog, yet all 10 messages are recorded and only the two
        // customers without a phone are undelivered.
        app.waitUntil { snackbar(d) == "Something went wrong." }
        assertEquals(10, state().messages.size())
        assertEquals(listOf("DevPatel +91 Weekend special false", "HugoSilva +91 Weekend special false"), messages().filter { it.endsWith("false") })
    }

    @Test fun refusedBulkCouponIsShownInTheDialog() {
        val c = bulkCoupon()
        tick(customers(c), 0)
        // WELCOME10 is turned inactive after the screen has loaded, so the refusal comes back only
        // at send time.
        state().coupons.map { it.asJsonObject }.first { it["CouponCode"].asString == "WELCOME10" }.addProperty("Active", "F")
        c.find<View>(R.id.dialogFB).performClick()
        val d = dialog<DialogFragment>(c, c.getString(R.string.send_coupon_dialog))
        message(d)
        d.requireView().find<View>(R.id.searchBT).performClick()
        app.waitUntil { snackbar(d) == "Coupon WELCOME10 is not active" }
    }

    /**
     * Opens a coupon list with its first page held at the server until the network is gone, so
     * the list's end is reached offline; then scrolls to the end online, as a user does.
     */
    private fun nextPageAfterAnOfflineScroll(open: () -> Activity) {
        val network = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        val online = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // open() runs while the state's monitor is held, so the first page's reply cannot be sent
        // before the network is set to none.
        val a = synchronized(state()) { open().also { network.setActiveNetworkInfo(null) } }
        // The no-internet snackbar shows the page request met the offline state.
        app.waitUntil { app.snackbar(a) == a.getString(R.string.no_internet_connection) }
        network.setActiveNetworkInfo(online)
        val rv = a.find<RecyclerView>(R.id.couponsRV)
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // A 1080×30 list shows only a row or so, so the large scrollBy reaches the list's end as a
        // user's scroll would and asks for the next page.
        rv.measure(spec(1080), spec(30))
        rv.layout(0, 0, 1080, 30)
        rv.scrollBy(0, 100000)
        app.waitUntil { app.column(rv, R.id.couponNameTV) == generic }
    }

    @Test fun chainCouponsPageOnAfterAnOfflineScroll() {
        home = app.signIn()
        nextPageAfterAnOfflineScroll { home.startActivity(Intent(home, SendCouponActivity::class.java)); app.next(home, SendCouponActivity::class.java) }
    }

    @Test fun customerCouponsPageOnAfterAnOfflineScroll() {
        home = app.signIn()
        // The extras name the customer this coupon list is for.
        home.startActivity(Intent(home, SendCouponFromDialogActivity::class.java).putExtra("lname", "Lee").putExtra("fname", "Ann"))
        nextPageAfterAnOfflineScroll { app.next(home, SendCouponFromDialogActivity::class.java) }
    }

    @Test fun chainCouponErrorAfterTheScreenIsLeft() {
        home = app.signIn()
        // With no sessions the server refuses the coupon list request.
        state().sessions.clear()
        home.startActivity(Intent(home, SendCouponActivity::class.java))
        // the refusal is held at the server until the screen is gone
        val progress = synchronized(state()) {
            val left = Robolectric.buildActivity(SendCouponActivity::class.java, shadowOf(home).nextStartedActivity).setup()
            // The screen is paused, stopped and destroyed while the monitor is held, so the
            // refusal arrives after it is gone; the captured progress dialog must still close.
            ShadowDialog.getLatestDialog().also { left.pause().stop().destroy() }
        }
        app.waitUntil { !progress.isShowing }
    }

    @Test fun genericCouponToCustomerWithoutEmail() {
        val info = customerInfoReport()
        // Row 5 is customer 206, who has no email, and the SPRING15 send is still recorded.
        app.row(info.find(R.id.customerListRV), 5).performClick()
        dialog<DialogFragment>(info, "message").requireView().find<View>(R.id.searchBT).performClick()
        val coupons = app.next(info, SendCouponFromDialogActivity::class.java)
        val rv = coupons.find<RecyclerView>(R.id.couponsRV)
        app.waitUntil { app.column(rv, R.id.couponNameTV) == generic }
        app.row(rv, 0).performClick()
        app.waitUntil { app.snackbar(coupons) == "Coupon Sent Successfully" }
        assertEquals(listOf("SPRING15", "206"), sent().last().s("CouponCode", "CustId"))
    }

    // ---- customer-info report: taps, filters, paging and contacts ----

    @Test fun customerInfoIgnoresATapBeforeLayoutAndEmptiesOnNoMatch() {
        val info = customerInfoReport()
        val rv = info.find<RecyclerView>(R.id.customerListRV)
        // The row view is captured before filtering; after the list rebinds, a tap on it must open
        // no dialog.
        val first = app.row(rv, 0)
        info.find<EditText>(R.id.searchCustomersET).setText("gr")
        first.performClick()
        idle()
        assertNull(info.supportFragmentManager.findFragmentByTag("message"))
        assertEquals(listOf("Grace Kim"), app.column(rv, R.id.nameTV))

        info.find<EditText>(R.id.searchCustomersET).setText("")
        info.find<View>(R.id.filterCustomersIV).performClick()
        searchByEmail(info, "nobody")
        // A search that matches no one shows the msg view and leaves zero rows.
        app.waitUntil { info.find<View>(R.id.msg).visibility == View.VISIBLE }
        assertEquals(0, rv.adapter!!.itemCount)
    }

    @Test fun customerInfoPagesOnAfterAFailedPageAndAddsEachPageOnceAfterContacts() {
        add200Customers()
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val info = customerInfoReport()
        val rv = info.find<RecyclerView>(R.id.customerListRV)
        info.find<View>(R.id.dialogFB).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allowBT).performClick()
        val request = shadowOf(info).peekNextStartedActivityForResult().intent
        val add = app.next(info, AddContactsActivity::class.java)
        // Both contacts are added, so after the next page the count is 210 + 2 = 212.
        tick(add.find(R.id.contactListRV), 0, 1)
        add.find<View>(R.id.dialogFB).performClick()
        val net = shadowOf(info.getSystemService(ConnectivityManager::class.java))
        val online = info.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // Offline while the report reloads after the contacts, so the scroll to 201 fails with the
        // no-internet snackbar.
        net.setActiveNetworkInfo(null)
        shadowOf(info).receiveResult(request, Activity.RESULT_CANCELED, null)
        rv.scrollToPosition(201)
        app.rows(rv)
        idle()
        assertEquals(info.getString(R.string.no_internet_connection), app.snackbar(info))

        net.setActiveNetworkInfo(online)
        // Scrolling back to the top and then to the end again retries the page; exactly 212 shows
        // that each page is added once.
        rv.scrollToPosition(0)
        app.rows(rv)
        rv.scrollToPosition(201)
        app.waitUntil { app.rows(rv).isNotEmpty() && rv.adapter!!.itemCount >= 212 }
        assertEquals(212, rv.adapter!!.itemCount)
    }

    @Test fun contactsSelectAllWithNoContactsThenAfterSingleTicks() {
        // No contacts provider is registered yet, so select-all and done find nothing to return
        // and the screen stays open.
        val screen = Robolectric.buildActivity(AddContactsActivity::class.java).setup()
        val add = screen.get()
        add.find<View>(R.id.selectDeselectBN).performClick()
        add.find<View>(R.id.dialogFB).performClick()
        assertFalse(add.isFinishing)

        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // The provider is registered and the screen resumed, so the contacts load; one tick and
        // then select-all counts 2.
        screen.pause().resume()
        tick(add.find(R.id.contactListRV), 0)
        add.find<View>(R.id.selectDeselectBN).performClick()
        assertEquals("2", text(add, R.id.countTV))
    }

    @Test fun contactsPermissionAskedAgainAfterARefusal() {
        val info = customerInfoReport()
        // When a rationale should be shown, tapping allow asks for READ_CONTACTS again.
        shadowOf(info.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        info.find<View>(R.id.dialogFB).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allowBT).performClick()
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(info).lastRequestedPermission?.requestedPermissions?.toList())
    }

    // ---- paging, searches, taps and replies that meet a list or dialog bound anew ----

    private fun openFrom(a: Activity, screen: Class<out AppCompatActivity>): AppCompatActivity {
        a.startActivity(Intent(a, screen))
        return app.next(a, screen).also { customers(it) }
    }

    /** The next page of [a]'s customers fails once; scrolling to the end again asks for it again. */
    private fun nextPageAfterAFailure(a: Activity) {
        val rv = a.find<RecyclerView>(R.id.customerListRV)
        // Sessions are copied and cleared while the monitor is held, so no request sees them half
        // removed; the next page then fails with "Session expired".
        val sessions = synchronized(state()) { HashMap(state().sessions).also { state().sessions.clear() } }
        rv.scrollToPosition(199)
        app.waitUntil { app.rows(rv).isNotEmpty() && app.snackbar(a) == "Session expired" }
        synchronized(state()) { state().sessions.putAll(sessions) }
        rv.scrollToPosition(0)
        // Returning to the top and then scrolling to 199 again asks for the failed page once more,
        // and 210 rows show it arrived.
        app.rows(rv)
        rv.scrollToPosition(199)
        app.waitUntil { app.rows(rv).isNotEmpty() && rv.adapter!!.itemCount == 210 }
    }

    @Test fun aFailedPageIsAskedForAgainAndTheSelectionStays() {
        add200Customers()
        val c = bulkCoupon()
        tick(customers(c), 0)
        nextPageAfterAFailure(c)
        c.find<View>(R.id.dialogFB).performClick()
        // The one ticked customer stays selected after the failed page and its retry.
        assertEquals("1 Customers", text(dialog<DialogFragment>(c, c.getString(R.string.send_coupon_dialog)).requireView(), R.id.customerCountTV))
        for (screen in listOf(WhatsappMessageActivity::class.java, SendMessageActivity::class.java)) {
            val s = openFrom(c, screen)
            tick(customers(s), 0)
            nextPageAfterAFailure(s)
            s.find<View>(R.id.dialogFB).performClick()
            assertEquals("1 Customers", text(dialog<DialogFragment>(s, "message").requireView(), R.id.customerCountTV))
        }
        nextPageAfterAFailure(openFrom(c, CustomerCallingActivity::class.java))
    }

    /** Advanced search, in the dialog open on [a], for an email no one has. */
    private fun searchForNoOne(a: AppCompatActivity) {
        searchByEmail(a, "nobody")
        val rv = a.find<RecyclerView>(R.id.customerListRV)
        app.waitUntil { rv.adapter!!.itemCount == 0 }
    }

    @Test fun searchThatFindsNoOneEmptiesTheListAlsoAfterTurningThePhone() {
        val c = bulkCoupon()
        customers(c)
        for (s in listOf(c, openFrom(c, WhatsappMessageActivity::class.java), openFrom(c, SendMessageActivity::class.java))) {
            s.find<View>(R.id.filterCustomersIV).performClick()
            searchForNoOne(s)
        }
        val calls = Robolectric.buildActivity(CustomerCallingActivity::class.java, Intent(c, CustomerCallingActivity::class.java)).setup()
        customers(calls.get())
        calls.get().find<View>(R.id.filterCustomersIV).performClick()
        dialog<DialogFragment>(calls.get(), "search")
        // The calling screen is recreated with the search dialog open, as when the phone is
        // turned; the restored dialog must still search and empty the list.
        calls.recreate()
        customers(calls.get())
        searchForNoOne(calls.get())
    }

    @Test fun searchesAndTapsWhileTheListIsBoundAgain() {
        val c = bulkCoupon()
        val rv = customers(c)
        // The row view is captured before select-all rebinds the list; tapping it afterwards
        // leaves the count at 10.
        val tapped = app.row(rv, 1).find<View>(R.id.radioBTN)
        c.find<View>(R.id.selectDeselectBN).performClick()
        tapped.performClick()
        assertEquals("10", text(c, R.id.countTV))

        val calls = openFrom(c, CustomerCallingActivity::class.java)
        val list = calls.find<RecyclerView>(R.id.customerListRV)
        val call = app.row(list, 0).find<View>(R.id.callBTN)
        calls.find<EditText>(R.id.searchCustomersET).setText("h")
        // The call button captured before "h" filtered the list is tapped after it, while the list
        // shows only Hugo Silva.
        call.performClick()
        assertEquals(listOf("Hugo Silva"), app.column(list, R.id.nameTV))
        calls.find<EditText>(R.id.searchCustomersET).setText("")
        assertEquals(View.VISIBLE, app.row(list, 0).find<View>(R.id.addressTV).visibility)

        val wa = openFrom(c, WhatsappMessageActivity::class.java)
        val waList = wa.find<RecyclerView>(R.id.customerListRV)
        val picked = app.row(waList, 1).find<View>(R.id.radioBTN)
        wa.find<View>(R.id.selectDeselectBN).performClick()
        picked.performClick()
        assertEquals("10", text(wa, R.id.countTV))
        for ((key, field) in listOf("h" to R.id.addressTV, "f" to R.id.emailTV)) {
            wa.find<EditText>(R.id.searchCustomersET).setText(key)
            app.rows(waList)
            wa.find<EditText>(R.id.searchCustomersET).setText("")
            // After filtering by "h" or "f" and clearing the filter, row 0's address and email
            // views are visible again.
            assertEquals(View.VISIBLE, app.row(waList, 0).find<View>(field).visibility)
        }

        val sms = openFrom(c, SendMessageActivity::class.java)
        val ticked = app.row(sms.find(R.id.customerListRV), 1).find<View>(R.id.radioBTN)
        sms.find<View>(R.id.selectDeselectBN).performClick()
        ticked.performClick()
        assertEquals("10", text(sms, R.id.countTV))
    }

    /** Sends from [a]'s message dialog and closes the dialog before the reply comes. */
    private fun sendAndClose(a: AppCompatActivity) {
        a.find<View>(R.id.dialogFB).performClick()
        val d = dialog<DialogFragment>(a, "message")
        message(d)
        // Sending and cancelling happen while the monitor is held, so the reply reaches a dialog
        // that has already closed.
        synchronized(state()) {
            d.requireView().find<View>(R.id.searchBT).performClick()
            idle()
            d.requireView().find<View>(R.id.cancelBT).performClick()
            idle()
        }
    }

    @Test fun repliesToAClosedMessageDialog() {
        val sms = open(SendMessageActivity::class.java)
        val rv = customers(sms)
        tick(rv, 3)
        sendAndClose(sms)
        app.waitUntil { state().messages.size() == 1 }
        // Row 3 is ticked again, which unticks it, and row 0 is ticked, so the second send goes to
        // one customer and the activity reports "1 Customer".
        tick(rv, 3, 0)
        sendAndClose(sms)
        app.waitUntil { app.snackbar(sms) == "Sent successfully to 1 Customer" }
    }
}
