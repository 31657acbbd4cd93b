/*
 * Shows one order's details to restaurant staff and lets them confirm it, cancel it, call the
 * customer or send coupons. onCreate reads the order id, phone and email from the intent, and the
 * chain id and token from shared preferences. It builds one OrderDetailRequest, keeps it in a
 * field and asks the presenter for the details. The presenter answers through
 * onSuccessfullyGetOrderDetails, which fills every view and decides which status labels and action
 * buttons are visible. Confirming or cancelling reuses the stored request to fetch the order
 * again, so the screen redraws with the new status.
 */
package com.elmerel.restaurant.view.activity.orderDetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orderDetail.OrderDetailRequest
import com.elmerel.restaurant.model.orderDetail.OrderDetailResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.orderDetail.adapter.OrderItemsAdapter
import com.elmerel.restaurant.view.activity.orderDetail.presenter.OrderDetailActivityPresenter
import com.elmerel.restaurant.view.activity.orderDetail.view.OrderDetailActivityView
import com.elmerel.restaurant.view.activity.specificCoupons.SpecificCouponsActivity
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.cancel_order.CancelOrderDialog
import com.google.android.material.appbar.MaterialToolbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Acts as the presenter's view, the toolbar listener and the cancel dialog's listener, so
 * presenter results, toolbar taps and dialog outcomes all come back to this activity.
 */
class OrderDetailActivity : BaseActivity(), BaseActivity.OnToolbarClickListener,
    OrderDetailActivityView, CancelOrderDialog.CancelOrderListener {

    /**
     * Request code shared by checkAndRequestPermission and onRequestPermissionsResult. Results
     * carrying any other code are ignored.
     */
    var PERMISSION_REQUEST_CODE = 1002

    /**
     * The permissions checkAndRequestPermission looks at. CALL_PHONE is the only entry.
     */
    var permissions = arrayOf(Manifest.permission.CALL_PHONE)
    private lateinit var mPresenter: OrderDetailActivityPresenter
    private lateinit var orderId: String
    /**
     * Prefix for every amount on screen. It stays "₹" unless the IS_INDIA preference is false, in
     * which case onCreate switches it to "$" before any amount is drawn.
     */
    var countrySymbol = "₹"
    var phoneNum = ""
    var custEmail = ""
    /**
     * The last order detail received. It is assigned only in onSuccessfullyGetOrderDetails and is
     * read by setViewDetailBtn and the coupon button. Because it is lateinit, reading it before
     * the first successful fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var response: OrderDetailResponse
    private lateinit var requestData: OrderDetailRequest.Data
    /**
     * Built once in onCreate and reused unchanged for every refresh after a confirm or cancel.
     */
    private lateinit var request: OrderDetailRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        ButterKnife.bind(this)

        //set toolbar
        var toolbarMainTB = findViewById<MaterialToolbar>(R.id.toolbarMainTB)
        setCustomToolBarWithBackEndBtn(this, toolbarMainTB, getString(R.string.order_detail), this)

        // check country
        val sharedPreferenceImpl = SharedPref.getInstance(this)
        // IS_INDIA decides the currency symbol only. Chain id and token are read from the same
        // preferences further down.
        val isIndia = sharedPreferenceImpl.getBoolean("IS_INDIA")
        if (!isIndia) {
            countrySymbol = "$"
        }
        // The presenter is handed this activity, and its results come back through the
        // OrderDetailActivityView overrides below.
        mPresenter = OrderDetailActivityPresenter(this, this)

        // Get value from intent
        orderId = intent.getStringExtra("PREFERENCE_ORDER_ID")
        // The phone number is shown in userNumberTV. callUser later reads the number back from
        // that text view, not from this field.
        phoneNum = intent.getStringExtra("Phone") ?: ""
        custEmail = intent.getStringExtra("Email") ?: ""
        val userNumberTV = findViewById<AppCompatTextView>(R.id.userNumberTV)
        userNumberTV.text = phoneNum

        // set request
        requestData = OrderDetailRequest.Data(orderId)
        val chainId = sharedPreferenceImpl.getString("CHAIN_ID")
        val userToken = sharedPreferenceImpl.getString("userTokenID")
        // The request combines the order id with the chain id and user token from preferences.
        request = OrderDetailRequest(requestData, chainId, userToken)

        // do order detail call
        if (FrequentUtils.isNetworkConnected(this))
            // Without a connection no fetch is made, and only a message is shown. mainLL is made
            // visible only after a successful fetch.
            mPresenter.getOrderDetail(request)
        else
            showFeedbackMessage(getString(R.string.no_internet_connection))

        // assign click listener
        findViewById<AppCompatTextView>(R.id.callCustomerTV).setOnClickListener {
            // Goes through Dexter rather than checkAndRequestPermission. When the permission is
            // granted, callUser runs straight away.
            requestPhonecallPermission(this)
        }
        findViewById<AppCompatTextView>(R.id.confirmOrderTV).setOnClickListener {
            onClickConfirmOrder()
        }
        findViewById<AppCompatTextView>(R.id.cancelOrderTV).setOnClickListener {
            cancelOrder()
        }

        // open coupons for this customer
        findViewById<AppCompatButton>(R.id.sendCouponBTN).setOnClickListener{
            // Passes the customer email, order id and restaurant name. locationName comes from
            // response, so a fetch must have succeeded before this button is used.
            startActivity(Intent(this, SpecificCouponsActivity::class.java)
                .putExtra("Email", custEmail)
                .putExtra("OrderNumber", orderId)
                .putExtra("RESTNAME", response.locationName))
        }
    }

    /**
     * Builds a fresh adapter from the currency symbol and the whole response on every successful
     * fetch, replacing the previous one. The layout manager and animator are also set again each
     * time.
     */
    private fun setAdapter(response: OrderDetailResponse) {
        val adapter = OrderItemsAdapter(countrySymbol, this, response)
        findViewById<RecyclerView>(R.id.orderItemsRV).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.orderItemsRV).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.orderItemsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.orderItemsRV).adapter = adapter
    }

    /**
     * Runs after each successful fetch, both the first one and the refreshes after confirm or
     * cancel. Each amount is parsed with toFloat after !!, so a null field throws
     * NullPointerException and a non-numeric one throws NumberFormatException. The amount is then
     * rounded through roundToDigit with 1 and prefixed by the symbol and a space.
     */
    override fun onSuccessfullyGetOrderDetails(response: OrderDetailResponse) {
        findViewById<AppCompatTextView>(R.id.resnameTV).text = response.locationName
        // Stored before setViewDetailBtn runs further down, because that method reads the field
        // rather than its parameter.
        this.response = response

        findViewById<AppCompatTextView>(R.id.orderNumberTV).text = response.orderNumber
        // totalAmt is shown twice: here in the header and again as the payable price.
        findViewById<AppCompatTextView>(R.id.orderPriceTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.totalAmt!!.toFloat(), 1)
        // Converts orderDueOn from the "MM/dd/yyyy hh:mm:ss aa" pattern to "hh:mm aa - dd MMM
        // yyyy" for display.
        findViewById<AppCompatTextView>(R.id.orderTimeTV).text = FrequentUtils.getTimeFromFromDateAndTime(response.orderDueOn.toString(), "MM/dd/yyyy hh:mm:ss aa", "hh:mm aa - dd MMM yyyy")
        findViewById<AppCompatTextView>(R.id.userNameTV).text = response.deliveryName
        findViewById<AppCompatTextView>(R.id.userAddressTV).text = response.deliveryAddress
        findViewById<AppCompatTextView>(R.id.orderTotalPriceTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.preTaxAmt!!.toFloat(), 1)
        findViewById<AppCompatTextView>(R.id.orderCGSTPriceTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.taxAmt!!.toFloat(), 1)
        // The discount row is only made visible when discountAmt is non-blank. Otherwise its
        // visibility is left untouched here.
        if (!response.discountAmt.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.discountLL).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.orderDiscountTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.discountAmt!!.toFloat(), 1)
        }

        findViewById<AppCompatTextView>(R.id.orderTipTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.tipAmt!!.toFloat(), 1)
        findViewById<AppCompatTextView>(R.id.orderPayablePriceTV).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.totalAmt!!.toFloat(), 1)
        findViewById<AppCompatTextView>(R.id.paymentTypeTV).text = response.paymentType
        findViewById<AppCompatTextView>(R.id.orderDeliveryFee).text = "$countrySymbol " + FrequentUtils.roundToDigit(response.srvcFee!!.toFloat(), 1)
        findViewById<AppCompatTextView>(R.id.orderDeliveryTV).text = response.restServiceType
        // Any service type other than "Delivery" (compared with matching case) replaces the
        // address with "Pickup Order". setViewDetailBtn may then overwrite it with "Dine In" or
        // "Curbside".
        if(response.restServiceType.equals("Delivery", false))
        else
            findViewById<AppCompatTextView>(R.id.userAddressTV).text = "Pickup Order"

        // View carInfo Detail
        setViewDetailBtn(response.restServiceType!!)
        // Instructions appear only when non-blank; a missing (null) field counts as blank.
        if (!response.specialInstructions.isNullOrBlank()) {
            findViewById<RelativeLayout>(R.id.specialInstructionRL).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.itemSpecialNoteTV).text = response.specialInstructions
        }

        setAdapter(response)
        // The main content becomes visible only here, after every field has been filled.
        findViewById<LinearLayoutCompat>(R.id.mainLL).visibility = View.VISIBLE

        // set view
        findViewById<AppCompatTextView>(R.id.deliveredTV).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.cancelledTV).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.cookingTV).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.orderDeliverTV).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.confirmOrderTV).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.cancelOrderTV).visibility = View.GONE

        // statusName must match these strings exactly. Any unknown status falls to else and
        // behaves like "Active", showing the confirm and cancel buttons.
        when (response.statusName) {
            "Active" -> {
                findViewById<AppCompatTextView>(R.id.confirmOrderTV).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.cancelOrderTV).visibility = View.VISIBLE
            }
            "Confirmed" -> {
                findViewById<AppCompatTextView>(R.id.cookingTV).visibility = View.VISIBLE
            }
            "Delivered" -> {
                // The label text depends on the service type: "Pickup" shows the pickedup string,
                // "Curbside" and "Dine In" show those words, and any other type shows the
                // delivered string.
                findViewById<AppCompatTextView>(R.id.deliveredTV).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.deliveredTV).text = response.status
                if (response.restServiceType.equals("Pickup", false)) {
                    findViewById<AppCompatTextView>(R.id.deliveredTV).text = getString(R.string.pickedup)
                }else if (response.restServiceType.equals("Curbside", false)){
                    findViewById<AppCompatTextView>(R.id.deliveredTV).text = "Curbside"
                }else if (response.restServiceType.equals("Dine In", false)){
                    findViewById<AppCompatTextView>(R.id.deliveredTV).text = getString(R.string.delivered)
                    findViewById<AppCompatTextView>(R.id.deliveredTV).text = "Dine In"
                }else {
                    findViewById<AppCompatTextView>(R.id.deliveredTV).text = getString(R.string.delivered)
                }
            }
            "Cancelled" -> {
                // A cancelled order shows only its label, with no action buttons.
                findViewById<AppCompatTextView>(R.id.cancelledTV).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.deliveredTV).text = response.status
            }
            else -> {
                findViewById<AppCompatTextView>(R.id.confirmOrderTV).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.cancelOrderTV).visibility = View.VISIBLE
            }
        }
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // All feedback is shown through the base toast, anchored on rootLayoutCL.
        showBaseToast(findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)
    }

    /**
     * Handles the system result of the request started in checkAndRequestPermission. callUser runs
     * only when the result array is non-empty and contains no denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var allPermissionsGranted = true
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allPermissionsGranted = false
                }
            }
            // an empty result means the request was interrupted
            if (grantResults.isNotEmpty() && allPermissionsGranted) {
                callUser()
            }
        }
    }

    /**
     * Returns true when every listed permission is already granted. Otherwise it starts the system
     * request and returns false, and the outcome arrives later in onRequestPermissionsResult.
     */
    fun checkAndRequestPermission(): Boolean {
        val permissionsNeeded: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this.applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }

        //for giving all permission
        return if (permissionsNeeded.isNotEmpty()) {
            //ask for permissions
            ActivityCompat.requestPermissions(this, permissionsNeeded.toTypedArray(), PERMISSION_REQUEST_CODE)
            false
        } else {
            //all permissions are given
            true
        }
    }

    fun callUser(){
        // ACTION_CALL dials immediately rather than opening the dialer, which requires CALL_PHONE
        // to be granted. For that reason both permission paths end here only after a grant.
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + findViewById<AppCompatTextView>(R.id.userNumberTV).text.toString()))
        startActivity(callIntent)
    }

    /**
     * Builds the confirm request from the stored USERNAME, the fixed values "" and "00", the order
     * id and the action "confirm", together with the chain id and token from preferences.
     */
    fun onClickConfirmOrder(){
        val orderStatus = ConfirmOrderRequest.Data.OrderStatus(
            SharedPref.getInstance(this).getString("USERNAME"),
            "", "00",
            orderId, "confirm")
        val confirmData = ConfirmOrderRequest.Data(orderStatus)
        val request = ConfirmOrderRequest(confirmData, SharedPref.getInstance(this).getString("CHAIN_ID"),
            SharedPref.getInstance(this).getString("userTokenID"))
        if (FrequentUtils.isNetworkConnected(this))
            mPresenter.confirmUserOrder(request)
        else
            showFeedbackMessage(getString(R.string.no_internet_connection))
    }

    /**
     * Refetches the order so the status section redraws, for example from Active to Confirmed,
     * which shows the cooking label. The order_confirm message is shown in either case, after any
     * no-internet message.
     */
    override fun onSuccessfullyConfirmOrder(response: ConfirmOrderResponse) {
        if (FrequentUtils.isNetworkConnected(this))
            mPresenter.getOrderDetail(request)
        else
            showFeedbackMessage(getString(R.string.no_internet_connection))
        showFeedbackMessage(getString(R.string.order_confirm))
    }

    /**
     * The toolbar end icon has no action on this screen.
     */
    override fun onClickToolbarEndIcon() {

    }

    fun cancelOrder(){
        // This activity is passed as the dialog's CancelOrderListener. Its onCancelOrder below
        // refreshes the order.
        CancelOrderDialog.newInstance(this, orderId).show(supportFragmentManager, getString(R.string.cancel_order))
    }

    /**
     * Refreshes with the stored request so the screen reflects the cancellation.
     */
    override fun onCancelOrder() {
        if (FrequentUtils.isNetworkConnected(this))
            mPresenter.getOrderDetail(request)
        else
            showFeedbackMessage(getString(R.string.no_internet_connection))
    }

    /**
     * The detail panel is shown only for "Dine In" or "Curbside", compared with matching case.
     * Dine In shows the table number and hides the panel again when that number is blank. Curbside
     * shows the car make, model, colour and plate. Every other type hides the panel.
     */
    private fun setViewDetailBtn(serviceType: String){
        if(serviceType.equals("Dine In", false) || serviceType.equals("Curbside", false)) {
            findViewById<RelativeLayout>(R.id.detailTV).visibility = View.VISIBLE
            if(serviceType.equals("Dine In", false)) {
                findViewById<AppCompatTextView>(R.id.userAddressTV).text = "Dine In"
                findViewById<LinearLayout>(R.id.dineInContainerLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.curbsideContainerLL).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.dineInTableNumTV).text = response.dineInTableNum
                if(response.dineInTableNum!!.isNullOrBlank())
                    findViewById<RelativeLayout>(R.id.detailTV).visibility = View.GONE
            }else if(serviceType.equals("Curbside", false)){
                findViewById<AppCompatTextView>(R.id.userAddressTV).text = "Curbside"
                findViewById<LinearLayout>(R.id.curbsideContainerLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.dineInContainerLL).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.carMakeTV).text = response.carmake
                findViewById<AppCompatTextView>(R.id.carModelTV).text = response.carmodel
                findViewById<AppCompatTextView>(R.id.carColorTV).text = response.carcolor
                findViewById<AppCompatTextView>(R.id.carPlateNumberTV).text = response.carplatenumber
            }
        }else
            findViewById<RelativeLayout>(R.id.detailTV).visibility = View.GONE
    }

    /**
     * Dexter flow: a grant places the call, and a permanent denial opens the settings dialog. An
     * ordinary denial does nothing. When a rationale is due, the request simply continues without
     * showing any explanation.
     */
    fun requestPhonecallPermission(context: Activity) {
        Dexter.withActivity(context)
            .withPermission(Manifest.permission.CALL_PHONE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    callUser()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // check for permanent denial of permission
                    if (response.isPermanentlyDenied) {
                        FrequentUtils.showSettingsDialog(this@OrderDetailActivity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
