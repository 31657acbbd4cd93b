/*
 * Runs a screen that creates or edits one alert, choosing edit mode whenever
 * AllLocalHandler.alertLocal is set, in which case the fields are pre-filled from it. On open it
 * asks the presenter for lookup details, and onSuccessfullyGetDetails fills the alert-type spinner
 * from them. Start and end date-times are picked in two steps: a date dialog whose callback opens
 * a time dialog, with the shared isStartDate flag deciding which field receives the result. The
 * toolbar's save action validates the form, builds a SaveAlertRequest and sends it through the
 * presenter; OnCreateAlert then flags a refresh and closes the screen.
 */
package com.elmerel.restaurant.view.activity.createAlert

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.createAlert.adapter.AlertTypeAdapter
import com.elmerel.restaurant.view.activity.createAlert.presenter.CreateAlertActivityPresenter
import com.elmerel.restaurant.view.activity.createAlert.view.CreateAlertActivityView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_create_alert.*

import java.util.Calendar

/**
 * Implements the view interface and the spinner, date and time listener interfaces so that the
 * presenter and every dialog report back to this one instance.
 */
class CreateAlertActivity : BaseActivity(), CreateAlertActivityView, AdapterView.OnItemSelectedListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AllLocalHandler {


    private lateinit var endCalendar: Calendar
    private lateinit var startCalendar: Calendar
    lateinit var mPresenter: CreateAlertActivityPresenter
    /**
     * Set by the two date click handlers and read by both onDateSet and onTimeSet, so it must not
     * change between the date dialog and the time dialog that follows it.
     */
    var isStartDate: Boolean = true
    /**
     * Built in two stages: onDateSet writes "month/day/year", then onTimeSet appends a space and
     * the AM/PM time before copying the whole string into the visible field.
     */
    var startDate: String = ""
    var endDate: String = ""
    private lateinit var arrayAdapter: AlertTypeAdapter
    /**
     * Read from the "ID" intent extra, defaulting to 0, and sent as the second argument of
     * SaveData1 by both createAlert and editAlert.
     */
    var id: Int = 0
    @BindView(R.id.alertTypeAS)
    lateinit var mSpinner: AppCompatSpinner


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_alert)
        ButterKnife.bind(this)

        // Only the toolbar title differs between the two branches; the save action checks
        // alertLocal again at click time to pick editAlert or createAlert.
        if (AllLocalHandler.alertLocal != null)
        customToolBarWithBackIconAndSave(toolbarMainTB, getString(R.string.edit_alert),{
            if (AllLocalHandler.alertLocal != null) {
                editAlert()
            } else {
                createAlert()
            }
        },getString(R.string.save))
        else
            customToolBarWithBackIconAndSave(toolbarMainTB, getString(R.string.create_alert),{
                if (AllLocalHandler.alertLocal != null) {
                    editAlert()
                } else {
                    createAlert()
                }
            },getString(R.string.save))

        endCalendar = Calendar.getInstance()
        startCalendar = Calendar.getInstance()

        id = intent.getIntExtra("ID", 0)

        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)

        // Pre-fills the fields in edit mode; the switch listener is attached only after this call.
        if (AllLocalHandler.alertLocal != null) {
            setData()
        }
        statusSW.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked)
                    statusTV.setText(getText(R.string.active))
                else
                    statusTV.setText(getText(R.string.inactive))
            }

        })

        // The presenter is created before getDetails runs, and the save handlers depend on
        // mPresenter being initialised here.
        mPresenter = CreateAlertActivityPresenter(this, this)

        // Lookups are requested only when a network is available; the request carries two empty
        // admin strings plus the chain id and user token read from SharedPref.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.getDetails(
                ChainRequest(
                    ChainRequest.Data(
                        ChainRequest.Data.AdminData(
                            "", ""
                        )
                    ),
                   SharedPref.getInstance(this).getString("CHAIN_ID"),
                   SharedPref.getInstance(this).getString("userTokenID"
                    )

                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))

        }
    }


    @OnClick(R.id.startdateED)
    fun selectStartDate() {
        // The flag is set before the dialog opens so that onDateSet and onTimeSet write into the
        // start field.
        isStartDate = true
        val dpd = DatePickerDialog(
            this, this,
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // cal takes startCalendar's year, month and day but keeps the current time of day, so
        // minDate blocks every day before that date. startCalendar is set in onCreate and is not
        // changed in this class, so the earliest date allowed is the day the screen opened.
        val cal = Calendar.getInstance()
        cal[startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH)] =
            startCalendar.get(Calendar.DAY_OF_MONTH)
        dpd.datePicker.minDate = cal.timeInMillis

        dpd.show()

    }

    @OnClick(R.id.enddateED)
    fun selectEndDate() {
        // The end dialog also opens at startCalendar and uses it as its minimum, not the start
        // date the user picked.
        isStartDate = false
        val dpd = DatePickerDialog(
            this, this,
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val cal = Calendar.getInstance()
        cal[startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH)] =
            startCalendar.get(Calendar.DAY_OF_MONTH)
        dpd.datePicker.minDate = cal.timeInMillis

        dpd.show()

    }

    /**
     * On a successful save it shows the server message, or an empty string if there is none, and
     * sets IS_NEED_TO_UPDATE in SharedPref before finishing.
     */
    override fun OnCreateAlert(response: SaveAlertResponse) {
        showFeedbackMessage(response.message ?: "")

        SharedPref.getInstance(
            this
        ).setBoolean("IS_NEED_TO_UPDATE", true)
        finish()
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

    override fun onSuccessfullyGetDetails(response: ChainResponse) {

        // The adapter is built from response.lookup.alert; the !! throws if the lookup is missing.
        arrayAdapter = AlertTypeAdapter(this, android.R.layout.simple_spinner_item, response.lookup!!.alert?.filterNotNull())

        mSpinner.adapter = arrayAdapter
        AllLocalHandler.alertLocal?.let { a -> mSpinner.setSelection(arrayAdapter.objects!!.indexOfFirst { it.lookupAlertId.toString() == a.lookupAlertId }.coerceAtLeast(0)) }
        // The selection callbacks do nothing; the save handlers read the chosen type from
        // selectedItemPosition when they run.
        mSpinner.onItemSelectedListener = this

    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {


    }

    /**
     * Each pick rebuilds the string from scratch, so choosing a date again discards the time added
     * earlier. Example: month 2 and dayOfMonth 7 give "3/7/" followed by the year.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based
        if (isStartDate) {
            startDate = (month + 1).toString() + "/"
            startDate = startDate + dayOfMonth + "/"
            startDate = startDate + year

        } else {
            endDate = (month + 1).toString() + "/"
            endDate = endDate + dayOfMonth + "/"
            endDate = endDate + year
        }

        // The time dialog is opened from here, so a date is shown in its field only after a time
        // is also chosen; cancelling the time leaves the field as it was.
        timerPickerDialog()

    }

    /**
     * Appends " " plus the formatted time to the date built in onDateSet and replaces the text of
     * the matching field.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (isStartDate) {
            startDate = startDate + " "
            startDate = startDate + FrequentUtils.getTimeSlotInAMPM(hourOfDay, minute)
            startdateED.setText(startDate)
        } else {
            endDate = endDate + " "
            endDate = endDate + FrequentUtils.getTimeSlotInAMPM(hourOfDay, minute)
            enddateED.setText(endDate)
        }


    }

    fun timerPickerDialog() {
        // The dialog starts at 0:00 in 12-hour mode, since the last argument is is24HourView =
        // false.
        val tpd = TimePickerDialog(this, this, 0, 0, false)
        tpd.show()

    }

    fun createAlert() {

        val active = statusSW.isChecked

        // Checks run in order (message, start date, end date), and the first empty field shows its
        // message and stops the save.
        if (Validations.isFieldEmpty(alertmsgTV.text.toString())) {
            showFeedbackMessage(getString(R.string.enter_alert_msg))
        } else if (Validations.isFieldEmpty(startdateED.text.toString())) {
            showFeedbackMessage(getString(R.string.invalid_start_date))
        } else if (Validations.isFieldEmpty(enddateED.text.toString())) {
            showFeedbackMessage(getString(R.string.invalid_end_date))
        } else if (mSpinner.adapter == null) {
            // The alert types come with the lookup details, which were not received.
            showFeedbackMessage(getString(R.string.no_internet_connection))
        } else {
            val data: ArrayList<SaveAlertRequest.Data.SaveData1.Alert1> = ArrayList()
            // A single Alert1 is sent with the fixed ChangeStatus "10" and the lookupAlertId of the
            // adapter item at the spinner's selected position.
            data.add(
                SaveAlertRequest.Data.SaveData1.Alert1(
                    if (active) 1 else 0, "10",
                    enddateED.text.toString(),
                    arrayAdapter.getSelectemItem(mSpinner.selectedItemPosition).lookupAlertId,
                    "-1235",
                    startdateED.text.toString(),
                    alertmsgTV.text.toString()
                )
            )

            if (FrequentUtils.isNetworkConnected(this)) {
                mPresenter.createAlert(
                    SaveAlertRequest(
                        SaveAlertRequest.Data(
                            SaveAlertRequest.Data.SaveData1(
                                data,
                                id
                            )
                        ),
                        SharedPref.getInstance(this).getString("CHAIN_ID"),

                        SharedPref.getInstance(this).getString("userTokenID")


                    )
                )
            } else {
                showFeedbackMessage(getString(R.string.no_internet_connection))

            }

        }
    }

    /**
     * Identical to createAlert except for restAlertId, which comes from
     * AllLocalHandler.alertLocal. It also calls mPresenter.createAlert, so a successful save
     * reaches OnCreateAlert in the same way.
     */
    fun editAlert() {

        val active = statusSW.isChecked

        if (Validations.isFieldEmpty(alertmsgTV.text.toString())) {
            showFeedbackMessage(getString(R.string.enter_alert_msg))
        } else if (Validations.isFieldEmpty(startdateED.text.toString())) {
            showFeedbackMessage(getString(R.string.invalid_start_date))
        } else if (Validations.isFieldEmpty(enddateED.text.toString())) {
            showFeedbackMessage(getString(R.string.invalid_end_date))
        } else if (mSpinner.adapter == null) {
            // The alert types come with the lookup details, which were not received.
            showFeedbackMessage(getString(R.string.no_internet_connection))
        } else {
            val data: ArrayList<SaveAlertRequest.Data.SaveData1.Alert1> = ArrayList()
            data.add(
                SaveAlertRequest.Data.SaveData1.Alert1(
                    if (active) 1 else 0, "10",
                    enddateED.text.toString(),
                    arrayAdapter.getSelectemItem(mSpinner.selectedItemPosition).lookupAlertId,
                    AllLocalHandler.alertLocal?.restAlertId,
                    startdateED.text.toString(),
                    alertmsgTV.text.toString()
                )
            )

            // Without a network connection nothing is sent and only the no-connection message is
            // shown.
            if (FrequentUtils.isNetworkConnected(this)) {
                mPresenter.createAlert(
                    SaveAlertRequest(
                        SaveAlertRequest.Data(
                            SaveAlertRequest.Data.SaveData1(
                                data,
                                id
                            )
                        ),
                        SharedPref.getInstance(this).getString("CHAIN_ID"),

                        SharedPref.getInstance(this).getString("userTokenID"))
                )
            } else {
                showFeedbackMessage(getString(R.string.no_internet_connection))

            }

        }
    }

    /**
     * Copies the stored text and date strings into the fields; startDate and endDate stay empty,
     * but saving reads the fields, so unchanged stored dates are sent back as they are.
     */
    fun setData() {

        alertmsgTV.setText(AllLocalHandler.alertLocal?.text)
        startdateED.setText(AllLocalHandler.alertLocal?.startDate)

        enddateED.setText(AllLocalHandler.alertLocal?.endDate)

        // The switch is checked only when active equals 1; any other value, or a null alertLocal,
        // leaves it unchecked.
        statusSW.isChecked = AllLocalHandler.alertLocal?.active == 1

    }
}
