/*
 * Lets a restaurant user create a new discount coupon or edit an existing one, then sends it to
 * the server through CreateCouponPresenter. Edit mode applies whenever AllLocalHandler.dataLocal
 * is non-null: onCreate fills the form from it with setData, and createCoupon takes the coupon id
 * from it. Discount type, status and coupon type live in the buttons and switches until
 * createCoupon reads them. Date fields are filled by one shared onDateSet callback, which uses
 * isStartDate to pick the field. Users whose stored role matches the operator role get a read-only
 * form and can never save.
 */
package com.elmerel.restaurant.view.activity.add_coupon

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.DatePicker
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.add_coupon.presenter.CreateCouponPresenter
import com.elmerel.restaurant.view.activity.add_coupon.view.CreateCouponView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_add_coupon.*

import java.util.Calendar

/**
 * Acts as the presenter's view, as the listener for both date pickers, and as an AllLocalHandler.
 */
class AddCouponActivity : BaseActivity(),
    CreateCouponView, DatePickerDialog.OnDateSetListener, AllLocalHandler {

    private var disable: Boolean = false
    lateinit var mPresenter: CreateCouponPresenter
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    var usesArray: ArrayList<String> = ArrayList()
    /**
     * Set by selectStartDate or selectEndDate just before a picker opens, so onDateSet knows which
     * field the chosen date belongs to.
     */
    var isStartDate = true
    var startDate = ""
    var endDate = ""
    /**
     * Holds the label text of the selected discount button and is sent as the coupon's type; "%"
     * matches the percentage button being the default.
     */
    var type: String = "%"
    var couponType = "Generic"
    var otherSeriesList = arrayListOf<String>()

    /**
     * To show success status
     */
    override fun onCouponSave(response: CreateCouponResponse) {
        showFeedbackMessage("Coupon Saved Successfully")
        // The flag is stored before finish so it outlasts this screen.
        SharedPref.getInstance(this)
            .setBoolean("IS_NEED_TO_UPDATE", true)
        finish()
    }


    /**
     * To show progress interface
     *
     * @param message
     */
    override fun showProgressBar(message:String) {
        showBaseProgressDialog(message)
    }

    /**
     * To hide progress interface
     */
    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    /**
     * To show feedback messages
     *
     * @param message
     */
    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_coupon)
        ButterKnife.bind(this)
        // Takes the usage choices from the coupon_duration string array; getUsageCount later
        // parses the spinner's selected entry.
        usesArray = ArrayList(resources.getStringArray(R.array.coupon_duration).asList())
        endCalendar = Calendar.getInstance()
        startCalendar = Calendar.getInstance()
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen);
        // Runs before setData, so fields are disabled first and then filled; setText still works
        // on disabled views.
        checkAndDisableControls()
        // The presenter gets this activity as its view.
        mPresenter = CreateCouponPresenter(this, this)
        if(AllLocalHandler.dataLocal != null){
            setData()
            toolbarTitle.text = getString(R.string.edit_coupon)
        }

        couponSaveBN.setOnClickListener {
            // The role check also gates saving, so operators never reach createCoupon through this
            // button.
            if (checkAndDisableControls()) {
                createCoupon()
            }
        }

        // Only the label changes here; createCoupon reads the switch itself when it builds the
        // request.
        typeSW.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                typeTV.text = "Generic"
            else
                typeTV.text = "Specific"
        }

        backLL.setOnClickListener {
            finish()
        }

        rupeeBTN.setOnClickListener {
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            rupeeBTN.setTextColor(resources.getColor(R.color.colorWhite))
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            percentageBTN.setTextColor(resources.getColor(R.color.colorBlack))
            // The value sent is the button's visible text, so changing that label changes what the
            // server receives.
            type = rupeeBTN.text.toString()
        }

        percentageBTN.setOnClickListener {
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            percentageBTN.setTextColor(resources.getColor(R.color.colorWhite))
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            rupeeBTN.setTextColor(resources.getColor(R.color.colorBlack))
            type = percentageBTN.text.toString()
        }

        statusSW.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                statusT.text = getText(R.string.active)
            else
                statusT.text = getText(R.string.inactive)
        }

    }


    @OnClick(R.id.startdateED)
    fun selectStartDate() {
        isStartDate = true
        val datePicker = DatePickerDialog(
            this, this, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val minDate = Calendar.getInstance()
        // startCalendar is private and set only once, in onCreate, so the earliest date allowed is
        // the day the screen opened. Setting only year, month and day keeps the current time of
        // day in the minimum.
        minDate.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH))
        datePicker.datePicker.minDate = (minDate.timeInMillis)
        datePicker.show()
    }

    @OnClick(R.id.enddateED)
    fun selectEndDate() {
        isStartDate = false
        val datePicker = DatePickerDialog(
            this, this, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val minDate = Calendar.getInstance()
        minDate.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH))
        datePicker.datePicker.minDate = (minDate.timeInMillis)
        datePicker.show()
    }

    /**
     * Both branches build the same request and read preTax from preTaxBtn. Edit mode takes the
     * coupon id from dataLocal; a new coupon sends the fixed id -1235. Nothing is sent when
     * validation fails or there is no network.
     */
    fun createCoupon() {
        if(AllLocalHandler.dataLocal != null){
            if (validData()) {
                // couponType is re-derived from the switch on every save, so the field's earlier
                // value is never sent as is.
                if(typeSW.isChecked)
                    couponType = "Generic"
                else couponType = "Specific"
                // The server takes flags as "T" and "F" strings, not booleans.
                val statusV = if (statusSW.isChecked) "T" else "F"
                val couponNameV = couponnameET.text.toString()
                val couponCodeV = couponnameET.text.toString()
                val couponD = coupondiscET.text.toString()
                val couponDisc = coupAmountET.text.toString()
                val endDate = enddateED.text.toString()
                val couponId = AllLocalHandler.dataLocal?.id
                val maxOdrAM = maxOrderET.text.toString()
                // A spinner entry such as "5 Times" becomes "5"; any entry without "Times" becomes
                // "1".
                val uses = getUsageCount(usesSpinnerSP.selectedItem.toString())
                val minOdrAM = minOrderET.text.toString().toDouble()
                val stdDate = startdateED.text.toString()
                val data = CreateCouponRequest.Data.SaveData1(
                    statusV,
                    "F",
                    couponType,
                    "20",
                    couponCodeV,
                    couponNameV,
                    "",
                    "0",
                    couponD,
                    couponDisc,
                    "2.1",
                    endDate,
                    couponId,
                    maxOdrAM,
                    uses,
                    minOdrAM,
                    "",
                    if(preTaxBtn.isChecked) "T" else "F",
                    "",
                    stdDate,
                    type
                )
                // The inner record carries fixed ChangeStatus and Duration values. The outer request
                // carries the chain id and token saved under "CHAIN_ID" and "userTokenID".
                val request = CreateCouponRequest(
                    data = CreateCouponRequest.Data(data),
                    chainId = SharedPref.getInstance(this).getString(
                        "CHAIN_ID"
                    ),
                    tId = SharedPref.getInstance(this).getString(
                        "userTokenID"
                    )

                )

                // Saving is attempted only when a network connection is reported; otherwise the
                // user just gets a toast.
                if (FrequentUtils.isNetworkConnected(this)) {
                    mPresenter.saveCoupon(request)

                } else {
                    showFeedbackMessage(getString(R.string.no_internet_connection))
                }


            }
        }else {
            if (validData()) {
                val preTax =  if(preTaxBtn.isChecked) "T" else "F"
                if(typeSW.isChecked)
                    couponType = "Generic"
                else couponType = "Specific"
                val statusV = if (statusSW.isChecked) "T" else "F"
                val couponNameV = couponnameET.text.toString()
                val couponCodeV = couponnameET.text.toString()
                val couponD = coupondiscET.text.toString()
                val couponDisc = coupAmountET.text.toString()
                val endDate = enddateED.text.toString()
                // New coupons carry this fixed id instead of one from dataLocal.
                val couponId = -1235
                val maxOdrAM = maxOrderET.text.toString()
                val uses = getUsageCount(usesSpinnerSP.selectedItem.toString())
                val minOdrAM = minOrderET.text.toString().toDouble()
                val stdDate = startdateED.text.toString()
                val data = CreateCouponRequest.Data.SaveData1(
                    statusV,
                    "F",
                    couponType,
                    "20",
                    couponCodeV,
                    couponNameV,
                    "",
                    "0",
                    couponD,
                    couponDisc,
                    "2.1",
                    endDate,
                    couponId,
                    maxOdrAM,
                    uses,
                    minOdrAM,
                    "",
                    preTax,
                    "",
                    stdDate,
                    type
                )
                val request = CreateCouponRequest(
                    data = CreateCouponRequest.Data(data),
                    chainId = SharedPref.getInstance(this).getString(
                        "CHAIN_ID"
                    ),
                    tId = SharedPref.getInstance(this).getString(
                        "userTokenID"
                    )

                )

                if (FrequentUtils.isNetworkConnected(this)) {
                    mPresenter.saveCoupon(request)

                } else {
                    showFeedbackMessage(getString(R.string.no_internet_connection))
                }


            }
        }

    }

    /**
     * Both pickers report here, and isStartDate picks the target field. Dates are written
     * month/day/year with no zero padding. For example, monthOfYear 0 and dayOfMonth 9 give "1/9/"
     * followed by the year.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based
        if (isStartDate) {
            startDate = "${monthOfYear + 1}" + "/" + "$dayOfMonth" + "/" + "$year"
            startdateED.text = startDate
        } else {
            endDate = "${monthOfYear + 1}" + "/" + "$dayOfMonth" + "/" + "$year"
            enddateED.text = endDate
        }

    }

    /**
     * Checks every field instead of stopping at the first failure, so all empty fields are flagged
     * at once. An empty error string marks a field with the error state but no message text.
     */
    fun validData(): Boolean {
        var valid = true

        if (Validations.isFieldEmpty(couponnameET.text.toString())) {
            couponnameET.error = ""
            valid = false
        }
        if (Validations.isFieldEmpty(coupondiscET.text.toString())) {
            coupondiscET.error = ""
            valid = false
        }

        if (Validations.isFieldEmpty(minOrderET.text.toString())) {
            minOrderET.error = ""
            valid = false
        }

        if (Validations.isFieldEmpty(maxOrderET.text.toString())) {
            maxOrderET.error = ""
            valid = false
        }

        if (Validations.isFieldEmpty(coupAmountET.text.toString())) {
            coupAmountET.error = ""
            valid = false
        }

        if (Validations.isFieldEmpty(startdateED.text.toString())) {
            startdateED.error = ""
            valid = false
        }

        if (Validations.isFieldEmpty(enddateED.text.toString())) {
            enddateED.error = ""
            valid = false
        }

        return valid
    }

    /**
     * To set data if the coupon already exists
     *
     */
    fun setData() {
        // preTaxBtn is set from the stored flag either way, so only "T" leaves it checked.
        if(AllLocalHandler.dataLocal?.preTax.equals("T")){
            preTaxBtn.isChecked = true
        }else preTaxBtn.isChecked = false
        couponnameET.setText(AllLocalHandler.dataLocal?.couponName)
        coupondiscET.setText(AllLocalHandler.dataLocal?.description)
        // Kotlin's toString on a null value gives the text "null", so a missing amount appears as
        // "null" in the field.
        minOrderET.setText(AllLocalHandler.dataLocal?.minOrderAmt.toString())
        maxOrderET.setText(AllLocalHandler.dataLocal?.maxCap.toString())
        coupAmountET.setText(AllLocalHandler.dataLocal?.discount.toString())
        usesSpinnerSP.setSelection(usesArray.indexOf("${AllLocalHandler.dataLocal?.maxUsageCount} Times").coerceAtLeast(0))
        // Only the rupee case is applied. Otherwise the default "%" and the percentage button's
        // look stay as they are.
        if (!(AllLocalHandler.dataLocal?.type.equals("%"))) {
            rupeeBTN.background = getDrawable(R.drawable.ic_rectangle_orange)
            rupeeBTN.setTextColor(resources.getColor(R.color.colorWhite))
            percentageBTN.background = getDrawable(R.drawable.ic_rectangle_white)
            percentageBTN.setTextColor(resources.getColor(R.color.colorBlack))
            type = rupeeBTN.text.toString()
        }
        startdateED.text = AllLocalHandler.dataLocal?.startDate
        enddateED.text = AllLocalHandler.dataLocal?.endDate
        // The status and type switches are only ever cleared here; for other values they keep
        // their current state.
        if(AllLocalHandler.dataLocal?.active == "F"){
            statusSW.isChecked = false
        }
        if(AllLocalHandler.dataLocal?.cType != "Generic"){
            typeSW.isChecked = false
            typeTV.text = "Specific"
        }
    }

    /**
     * Splits on " Times" and keeps the part before it, so "10 Times" gives ["10", ""] and returns
     * "10".
     */
    fun getUsageCount(item: String): String {
        if (item.contains("Times")) {
            val count = item.split(" Times")
            return count[0]
        }
        return "1"
    }

    /**
     * To check certain role and disable the controls
     *
     */
    fun checkAndDisableControls():Boolean{
        // The role saved under "ROLENAME" is compared with the roleOperator string. A match
        // disables every input and returns false, which makes the form read-only and blocks
        // saving.
        if (SharedPref.getInstance(this).getString(
                "ROLENAME")  ==
            getString(R.string.roleOperator)) {
           disable = true
           couponnameET.isEnabled = false
           coupondiscET.isEnabled = false
           minOrderET.isEnabled = false
           maxOrderET.isEnabled = false
           coupAmountET.isEnabled = false
           percentageBTN.isEnabled = false
           rupeeBTN.isEnabled = false
           startdateED.isEnabled = false
           enddateED.isEnabled = false
           usesSpinnerSP.isEnabled = false
           statusSW.isEnabled = false
           typeTV.isEnabled = false
           return false
        } else {
            return true
        }
    }

    /**
     * Required by an implemented interface; the response is not used here.
     */
    override fun onSuccessfullyGetDetails(response: ChainResponse) {

    }


}
