/*
 * Collects a discount's settings (coupon text, minimum and maximum order amounts, value,
 * flat-or-percent type, date range, services, status and pre-tax flag) and hands them to
 * AddDiscountActivityPresenter to save. onCreate clears the shared AllLocalHandler lists, locks
 * the inputs for the operator role and asks the presenter for chain lookups. When they arrive,
 * onSuccessfullyGetDetails fills the discount type spinner. That spinner leaves out types already
 * listed in the "AlreadExistData" extra, unless a discount is held in
 * AllLocalHandler.dataDiscountLocal; in that case setData prefills the form from it. Payment types
 * and locations are picked on other screens and read back from AllLocalHandler lists when saving.
 * The save callback sets IS_NEED_TO_UPDATE and closes the screen.
 */
package com.elmerel.restaurant.view.activity.add_discount

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.DatePicker

import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.paymentType.DiscountPaymentType
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.add_discount.adapter.DiscountTypeAdapter
import com.elmerel.restaurant.view.activity.add_discount.presenter.AddDiscountActivityPresenter
import com.elmerel.restaurant.view.activity.add_discount.view.AddDiscountActivityView
import com.elmerel.restaurant.view.activity.discountPaymentType.DiscountPaymentTypeActivity
import com.elmerel.restaurant.view.activity.locations.AddDiscountLocationActivity
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_discount.*

class AddDiscountActivity : BaseActivity(), AddDiscountActivityView, AdapterView.OnItemSelectedListener, AllLocalHandler, DatePickerDialog.OnDateSetListener {

    // Assigned only in onSuccessfullyGetDetails, and onItemSelected and saveDiscount read it, so
    // lookups must have arrived before either runs.
    private lateinit var arrayAdapter: DiscountTypeAdapter
    // Tells the shared onDateSet callback which field to fill; selectStartDate and selectEndDate
    // set it just before showing their dialog.
    private var isStartDate: Boolean = true
    // Becomes true in checkAndDisableControls when the inputs are locked for the operator role.
    private var disable: Boolean = false
    lateinit var mPresenter: AddDiscountActivityPresenter
    // Captured once in onCreate; both date pickers open on its day and use it as their earliest
    // selectable day.
    private lateinit var startCalendar: Calendar
    // Both date strings are written by onDateSet in month/day/year form without zero padding.
    private var startDate: String = ""
    private var endDate: String = ""
    // Starts as "%" and is replaced by the text of whichever amount-type button is tapped, so it
    // holds either the percent text or the currency symbol.
    private var type: String = "%"
    // Discount type IDs, as strings, that are hidden from the spinner when no discount is held.
    private var alreadExistData: ArrayList<String> = java.util.ArrayList()
    private var services: ArrayList<ChainResponse.Lookup1.ServiceType1?> = java.util.ArrayList()
    // True only while the selected discount type has lookupDiscountId 4, which is also when the
    // payment type row is shown.
    private var isPaymentType: Boolean = false
    // Starts at -1235 and takes the held discount's id in setData.
    private var discountId: Int = -1235
    private var isIndia: Boolean = true
    private var currencySymbol: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_discount)
        currencySymbol = getString(R.string.rupee)
        // When IS_INDIA is false the symbol becomes "$"; otherwise the rupee string resource
        // stays.
        isIndia = SharedPref.getInstance(this@AddDiscountActivity).getBoolean("IS_INDIA")
        if (!isIndia) {
            currencySymbol = "$"
        }
        // The button text matters beyond display: tapping it copies this text into type, and
        // setData maps non-percent types back to it.
        rupeeBTN.text = currencySymbol
        // These lists are shared through AllLocalHandler, so they are emptied here to stop choices
        // from an earlier visit reaching this save.
        AllLocalHandler.paymentTypesLocalReturn.clear()
        AllLocalHandler.paymentTypesLocal.clear()
        AllLocalHandler.locListLocalReturn.clear()
        // Binding must happen before any tap so the @OnClick methods below are wired to their
        // views.
        ButterKnife.bind(this)
        // Runs before data is loaded, so an operator sees a locked form even while lookups are
        // pending.
        checkAndDisableControls()
        // The IDs are compared as strings against lookupDiscountId in onSuccessfullyGetDetails.
        alreadExistData = intent.getStringArrayListExtra("AlreadExistData")
        startCalendar = Calendar.getInstance()

        toolbarTitle.text = getString(R.string.create_discount)

        backLL.setOnClickListener { onBackPressed() }

        //For changing status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        // Setting the status bar colour takes effect only with the
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag added above.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkGreen));

        mPresenter = AddDiscountActivityPresenter(this, this@AddDiscountActivity)

        // Without a connection no lookups are requested, so the spinner never gets an adapter on
        // this visit.
        if (FrequentUtils.isNetworkConnected(this@AddDiscountActivity)) {
            // Sends empty admin credentials plus the stored chain ID and token; the presenter
            // answers through onSuccessfullyGetDetails.
            mPresenter.getDetails(ChainRequest(
                    data = ChainRequest.Data(
                            adminData = ChainRequest.Data.AdminData(
                                    "",
                                    "")),
                    chainId = SharedPref.getInstance(this@AddDiscountActivity)
                            .getString("CHAIN_ID"),
                    tId = SharedPref.getInstance(this@AddDiscountActivity)
                            .getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }


        // Only the label follows the switch; its checked state is read directly in saveDiscount.
        statusSW.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                statusTXT.text = getText(R.string.active)
            } else {
                statusTXT.text = getText(R.string.inactive)
            }
        }

        // The two buttons act as a pair: the tapped one is drawn orange with white text, the other
        // white with black text.
        rupeeBTN.setOnClickListener {
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            rupeeBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorWhite))
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            percentageBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorBlack))
            type = rupeeBTN.text.toString()
        }

        percentageBTN.setOnClickListener {
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            percentageBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorWhite))
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            rupeeBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorBlack))
            type = percentageBTN.text.toString()
        }

        // Prefills from the held discount now; the spinner selection is set later, once lookups
        // arrive in onSuccessfullyGetDetails.
        if (AllLocalHandler.dataDiscountLocal != null) {
            setData()
        }
    }

    // The picker screen does not return data through this request code; saveDiscount reads
    // AllLocalHandler.paymentTypesLocalReturn instead.
    @OnClick(R.id.paymentType)
    fun selectPaymentType() {
        val intent = Intent(this@AddDiscountActivity, DiscountPaymentTypeActivity::class.java)
        startActivityForResult(intent, 2)
    }

    // The chosen locations are read from AllLocalHandler.locListLocalReturn when saving; the
    // request code is the same 2 as the payment type picker.
    @OnClick(R.id.locationsAcceptTV)
    fun selectLocations() {
        val intent = Intent(this@AddDiscountActivity, AddDiscountLocationActivity::class.java)
        startActivityForResult(intent, 2)
    }

    // The minimum date is built from startCalendar's year, month and day on a fresh Calendar that
    // keeps the current time of day. If the screen opened on the 10th, the 9th and earlier are
    // greyed out.
    @OnClick(R.id.startdateED)
    fun selectStartDate() {
        isStartDate = true
        val datePickerDialog = DatePickerDialog(
                this,
                this,
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH))
        val calendar = Calendar.getInstance()
        calendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    // Uses the same start and minimum as the start picker, so the chosen start date does not limit
    // the end date here.
    @OnClick(R.id.enddateED)
    fun selectEndDate() {
        isStartDate = false
        val datePickerDialog = DatePickerDialog(
                this,
                this,
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH))
        val calendar = Calendar.getInstance()
        calendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    @OnClick(R.id.couponSaveBN)
    fun saveDiscount() {
        // Nothing is sent unless every required field is filled; validData marks each empty one.
        if (validData()) {
            // The server flags are strings "T" or "F", built from the checkbox and the switch.
            val preTax: String = if (preTaxBtn.isChecked) {
                "T"
            } else {
                "F"
            }
            val statusBtn: String = if (statusSW.isChecked) {
                "T"
            } else {
                "F"
            }
            // The request carries the shared AllLocalHandler list object itself.
            val paymentTypeList: ArrayList<DiscountPaymentType> = AllLocalHandler.paymentTypesLocalReturn
            var serviceList: ArrayList<SaveDiscountRequest.Data.SaveData1.Service1> = ArrayList()
            // Service IDs 1, 2 and 3 match the IDs setData uses to tick these checkboxes when
            // prefilling.
            if (pickupCB.isChecked) {
                serviceList.add(SaveDiscountRequest.Data.SaveData1.Service1("20", 1, "Pickup"))
            }
            if (deliveryCB.isChecked) {
                serviceList.add(SaveDiscountRequest.Data.SaveData1.Service1("20", 2, "Delivery"))
            }
            if (curbCB.isChecked) {
                serviceList.add(SaveDiscountRequest.Data.SaveData1.Service1("20", 3, "Curbside"))
            }

            val locations: ArrayList<SaveDiscountRequest.Data.SaveData1.Loclist> = AllLocalHandler.locListLocalReturn

            // The lookup id and name come from the spinner's current position through the adapter.
            // The dates are sent exactly as shown in their fields.
            val request: SaveDiscountRequest = SaveDiscountRequest(
                    data = SaveDiscountRequest.Data(
                            SaveDiscountRequest.Data.SaveData1(
                                    statusBtn,
                                    "21",
                                    "T",
                                    coupondiscET.text.toString(),
                                    coupAmountET.text.toString(),
                                    "T",
                                    enddateED.text.toString(),
                                    discountId,
                                    SaveDiscountRequest.Data.SaveData1.Lookup1(
                                            arrayAdapter.getSelectemItem(discountTypeSpinnerSP.selectedItemPosition).lookupDiscountId,
                                            arrayAdapter.getSelectemItem(discountTypeSpinnerSP.selectedItemPosition).name
                                    ),
                                    maxOrderET.text.toString(),
                                    minOrderET.text.toString(),
                                    paymentTypeList,
                                    preTax,
                                    serviceList,
                                    startdateED.text.toString(),
                                    type,
                                    loclist = locations
                            )),
                    chainId = SharedPref.getInstance(this@AddDiscountActivity)
                            .getString("CHAIN_ID"),
                    tId = SharedPref.getInstance(this@AddDiscountActivity)
                            .getString("userTokenID")
            )


            // The network is checked again at save time, since it may have dropped after onCreate.
            if (FrequentUtils.isNetworkConnected(this@AddDiscountActivity)) {
                mPresenter.saveDiscount(request)
            } else {
                showFeedbackMessage(getString(R.string.no_internet_connection))
            }
        }
    }

    // Month arrives zero-based, so month 0 with dayOfMonth 5 becomes "1/5/" followed by the year.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based
        if (isStartDate) {
            startDate = "${month + 1}/${dayOfMonth}/$year"
            startdateED.text = startDate
        } else {
            endDate = "${month + 1}/${dayOfMonth}/$year"
            enddateED.text = endDate
        }
    }

    // Success is the string "1"; otherwise the server message, or an empty string, is shown.
    // Either way IS_NEED_TO_UPDATE is set and the screen closes.
    override fun saveDiscount(response: SaveDiscountResponse) {
        if (response.isSuccess == "1") {
            showFeedbackMessage(getString(R.string.discount_saved))
        } else {
            showFeedbackMessage(response.message ?: "")
        }
        SharedPref.getInstance(this@AddDiscountActivity).setBoolean("IS_NEED_TO_UPDATE", true)
        finish()
    }

    // lookup, serviceType and discountTypes are dereferenced with !!, so a response missing any of
    // them throws here.
    override fun onSuccessfullyGetDetails(response: ChainResponse) {
        services.addAll(response.lookup!!.serviceType!!)
        val payTypeList: ArrayList<DiscountPaymentType> = ArrayList()
        val list: ArrayList<ChainResponse.Lookup1.DiscountType> = ArrayList()
        for (type in response.lookup!!.paymentTypes) {
            // Every payment type is wrapped with the fixed third value "20" and offered through
            // AllLocalHandler.paymentTypesLocal.
            payTypeList.add(DiscountPaymentType(type?.lookupPaymentTypeId, type?.name, "20"))
        }

        // With no held discount, types already present in alreadExistData are filtered out of the
        // choices.
        if (AllLocalHandler.dataDiscountLocal == null) {
            //--COUPON--
            for (type in response.lookup!!.discountTypes!!) {
                // If alreadExistData is ["1","3"] and the lookups hold types 1, 2 and 3, only type
                // 2 reaches the spinner.
                if (!alreadExistData.contains(type?.lookupDiscountId.toString())) {
                    list.add(type!!)
                }
            }
            // When every type is already taken, the form and count row are hidden and a
            // no-discount message is shown instead.
            if (!list.isEmpty()) {
                AllLocalHandler.paymentTypesLocal = payTypeList
                arrayAdapter = DiscountTypeAdapter(this, R.layout.spinner_list_item, list)
                discountTypeSpinnerSP.adapter = arrayAdapter
                discountTypeSpinnerSP.onItemSelectedListener = this
            } else {
                mainLayoutLL.visibility = View.GONE
                noDiscountTV.visibility = View.VISIBLE
                countLL.visibility = View.GONE
            }
        } else {
            // With a held discount, every type is listed and the spinner jumps to the held
            // lookupId; setData has already disabled the spinner.
            for (type in response.lookup!!.discountTypes!!) {
                list.add(type!!)
            }
            AllLocalHandler.paymentTypesLocal = payTypeList
            arrayAdapter = DiscountTypeAdapter(this, android.R.layout.simple_spinner_item, list)
            discountTypeSpinnerSP.adapter = arrayAdapter
            discountTypeSpinnerSP.onItemSelectedListener = this
            discountTypeSpinnerSP.setSelection(arrayAdapter.getPositionDiscount(AllLocalHandler.dataDiscountLocal!!.lookup!!.lookupId!!))
        }
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    // Runs on the initial selection too, so the payment type row is shown or hidden as soon as the
    // adapter is set.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        if (arrayAdapter.getSelectemItem(position).lookupDiscountId == 4) {
            isPaymentType = true
            paymentType.visibility = View.VISIBLE
        } else {
            isPaymentType = false
            paymentType.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    // Fills the form from AllLocalHandler.dataDiscountLocal. Its id and preTax are required, and
    // the spinner is locked so the type cannot change.
    fun setData() {
        AllLocalHandler.paymentTypesLocalReturn.clear()
        if (AllLocalHandler.dataDiscountLocal!!.paymentTypes != null) {
            if (!AllLocalHandler.dataDiscountLocal!!.paymentTypes!!.isEmpty()) {
                for (types in AllLocalHandler.dataDiscountLocal!!.paymentTypes!!) {
                    // Held payment types are copied into the shared return list with the fixed
                    // third value "21", so they are sent again unless changed.
                    AllLocalHandler.paymentTypesLocalReturn.add(DiscountPaymentType(types.id, types.name, "21"))
                }
            }
        }
        // Held locations are copied the same way, so they are sent again unless changed.
        for (k in AllLocalHandler.dataDiscountLocal!!.locList ?: listOf()) {
            AllLocalHandler.locListLocalReturn.add(
                SaveDiscountRequest.Data.SaveData1.Loclist(
                    k?.changeStatus, k?.discountAccepted, k?.lookupDiscountId,
                    k?.restChainDiscountId, k?.restLocationDiscountId, k?.locId
                )
            )
        }
        if (AllLocalHandler.dataDiscountLocal?.preTax == "T") {
            preTaxBtn.isChecked = true
        } else {
            preTaxBtn.isChecked = false
        }
        discountId = AllLocalHandler.dataDiscountLocal!!.id!!
        discountTypeSpinnerSP.isEnabled = false

        coupondiscET.setText(AllLocalHandler.dataDiscountLocal?.description ?: "")
        // minAmt is shown as a Double string, so 50 becomes "50.0".
        minOrderET.setText(AllLocalHandler.dataDiscountLocal?.minAmt?.toDouble()?.toString())
        maxOrderET.setText(AllLocalHandler.dataDiscountLocal?.maxCap ?: "")
        coupAmountET.setText((AllLocalHandler.dataDiscountLocal?.disc).toString())
        // A missing type falls back to the percent symbol; any other value selects the currency
        // button and is replaced by its current text.
        type = AllLocalHandler.dataDiscountLocal?.type ?: getString(R.string.percent_symbol)

        if (type != getString(R.string.percent_symbol)) {
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            rupeeBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorWhite))
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            percentageBTN.setTextColor(ContextCompat.getColor(this@AddDiscountActivity, R.color.colorBlack))
            type = rupeeBTN.text.toString()
        }
        startdateED.text = AllLocalHandler.dataDiscountLocal?.startDate
        enddateED.text = AllLocalHandler.dataDiscountLocal?.endDate
        // Only "F" unchecks the switch; any other value leaves it as the layout set it.
        if (AllLocalHandler.dataDiscountLocal?.active == "F") {
            statusSW.isChecked = false
        }

        //Dependent on Service Offered
        if (AllLocalHandler.dataDiscountLocal?.service.isNullOrEmpty()) {
            pickupCB.isChecked = false
            deliveryCB.isChecked = false
            curbCB.isChecked = false
        } else {
            for (service in AllLocalHandler.dataDiscountLocal?.service!!) {
                when (service!!.serviceId) {
                    1 -> pickupCB.isChecked = true
                    2 -> deliveryCB.isChecked = true
                    3 -> curbCB.isChecked = true
                }
            }
        }

    }

    // Checks all six fields without stopping early, so every empty field gets its error marker in
    // one pass.
    fun validData(): Boolean {
        var isValid = true
        if (Validations.isFieldEmpty(coupondiscET.text.toString())) {
            coupondiscET.error = ""
            isValid = false
        }
        if (Validations.isFieldEmpty(minOrderET.text.toString())) {
            minOrderET.error = ""
            isValid = false
        }
        if (Validations.isFieldEmpty(maxOrderET.text.toString())) {
            maxOrderET.error = ""
            isValid = false
        }
        if (Validations.isFieldEmpty(coupAmountET.text.toString())) {
            coupAmountET.error = ""
            isValid = false
        }
        if (Validations.isFieldEmpty(startdateED.text.toString())) {
            startdateED.error = ""
            isValid = false
        }
        if (Validations.isFieldEmpty(enddateED.text.toString())) {
            enddateED.error = ""
            isValid = false
        }
        return isValid
    }

    // Operators may only view the discount, so all inputs are locked for them
    fun checkAndDisableControls(): Boolean {
        // Returns false when the stored role matches the operator role string, and true otherwise.
        if (SharedPref.getInstance(this@AddDiscountActivity)
                        .getString("ROLENAME") == getString(R.string.roleOperator)) {
            disable = true
            discountTypeSpinnerSP.isEnabled = false
            coupondiscET.isEnabled = false
            minOrderET.isEnabled = false
            maxOrderET.isEnabled = false
            coupAmountET.isEnabled = false
            percentageBTN.isEnabled = false
            rupeeBTN.isEnabled = false
            startdateED.isEnabled = false
            enddateED.isEnabled = false
            paymentType.isEnabled = false
            locationsAcceptTV.isEnabled = false
            pickupCB.isEnabled = false
            deliveryCB.isEnabled = false
            curbCB.isEnabled = false
            statusSW.isEnabled = false
            // Hiding the save button means an operator has no way to trigger saveDiscount.
            couponSaveBN.visibility = View.GONE
            return false
        }
        return true
    }

}
