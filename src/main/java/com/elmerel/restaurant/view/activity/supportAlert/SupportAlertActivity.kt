/*
 * Lists the alerts of one restaurant location and lets the user create, edit or resave them. The
 * location id comes from the LOCATIONS intent extra and is reused for every request and for the
 * create screen. onResume reloads the list through the presenter, which answers through the view
 * callbacks that fill the RecyclerView or show messages. Saving from a list click also stores an
 * IS_NEED_TO_UPDATE flag and reveals the update button.
 */
package com.elmerel.restaurant.view.activity.supportAlert

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.createAlert.CreateAlertActivity
import com.elmerel.restaurant.view.activity.supportAlert.adapter.SupportAlertsAdapter
import com.elmerel.restaurant.view.activity.supportAlert.presenter.SupportAlertsListActivityPresenter
import com.elmerel.restaurant.view.activity.supportAlert.view.SupportAlertsListActivityView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_support_alert.*

import java.util.ArrayList

class SupportAlertActivity : BaseActivity(), SupportAlertsListActivityView,
    SupportAlertsAdapter.alertClickListener, AllLocalHandler{

    lateinit var mPresenter: SupportAlertsListActivityPresenter
    /**
     * Location id read in onCreate. It stays -1 when the LOCATIONS extra is missing, and that
     * value is still sent with requests.
     */
    var id:Int = 0

    /**
     * A single state set, enabled, is paired by index with the single colour in colors, so the
     * create button icon is tinted white while enabled.
     */
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled) )

    val colors = intArrayOf(
        Color.WHITE

    )

    /**
     * The statusBarColor setter needs API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_alert)
        customToolBarWithBackIcon(toolbarMainTB, getString(R.string.alert))

        val fabColorStateList = ColorStateList(states, colors)
        createAlert.imageTintList = fabColorStateList
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this@SupportAlertActivity, R.color.colorDarkGreen)
        mPresenter = SupportAlertsListActivityPresenter(this,this)
        id = intent.getIntExtra("LOCATIONS",-1)
        createAlert.setOnClickListener {
           // AllLocalHandler.alertLocal carries an alert to CreateAlertActivity. It is cleared
           // here for a new alert and set in onAlertEditClick for an edit.
           AllLocalHandler.alertLocal = null
            startActivity(Intent(this, CreateAlertActivity::class.java)
                .putExtra("ID",id))
        }
        createUpdateWebsiteButton(rootLayoutCL, "")
    }

    override fun onSuccessfullySaveAlert(response: SaveAlertResponse) {

        showBaseToast(rootLayoutCL, response.message ?: "")
        showUpdateButton()
        // Persists IS_NEED_TO_UPDATE as true; nothing in this screen resets it.
        SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE",true)
    }
    /**
     * Resubmits the clicked alert as a one-item save request built from its own fields. The second
     * slot always holds the fixed value 20, and lookupAlertId is converted with toInt(), or falls
     * back to 1 when null.
     */
    override fun OnAlertClick(alert: AlertsResponse.RestLocationAlert) {
        val alerts: ArrayList<SaveAlertRequest.Data.SaveData1.Alert1> = arrayListOf()
        val alertToSave =
            SaveAlertRequest.Data.SaveData1.Alert1( alert.active,"20",alert.endDate,
                alert.lookupAlertId?.toInt() ?:1, alert.restAlertId,
                alert.startDate, alert.text)
        alerts.add(alertToSave)
        // Checks connectivity first; when offline, no request is sent and only a message is shown.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.saveAlert(
                SaveAlertRequest(
                    SaveAlertRequest.Data(
                        SaveAlertRequest.Data.SaveData1(
                        alerts,
                    id
                    )),
                    SharedPref.getInstance(this).getString("CHAIN_ID"),
                    SharedPref.getInstance(this).getString("userTokenID")
                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }
    override fun onAlertEditClick(alert: AlertsResponse.RestLocationAlert) {
        AllLocalHandler.alertLocal = alert
        startActivity(Intent(this, CreateAlertActivity::class.java)
            .putExtra("ID",id))

    }

    /**
     * A null or empty list shows the noAlerts view and empties the RecyclerView. Otherwise
     * noAlerts is hidden and a fresh adapter replaces any earlier one on each reload.
     */
    private fun setAdapter(response: AlertsResponse) {
        if (response.restLocationAlerts.isNullOrEmpty()) {
            noAlerts.visibility = View.VISIBLE
            alertsRV.adapter = null
        }
        else {
            noAlerts.visibility = View.GONE
            alertsRV.layoutManager = LinearLayoutManager(this)
            // The !! holds because this branch runs only when the list is non-null and non-empty.
            alertsRV.adapter = SupportAlertsAdapter(this,this, response.restLocationAlerts!!)
        }
    }



    override fun onSuccessfullyGetAlerts(response: AlertsResponse) {
        setAdapter(response)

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


    /**
     * Runs on first display and after returning from CreateAlertActivity, so new or edited alerts
     * appear without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        if (FrequentUtils.isNetworkConnected(this)) {
            // The request carries the location id plus the CHAIN_ID and userTokenID values stored
            // in SharedPref.
            mPresenter.getAlerts(
                 AlertsRequest(
                    AlertsRequest.Data(
                        AlertsRequest.Data.AdminData("", ""),
                        id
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
