/*
 * Loads and edits the alerts of one restaurant location. onCreate styles the toolbar and creates
 * the presenter. When the network is up, it then requests the alerts for the location id passed in
 * the intent, and the presenter answers through onSuccessfullyGetAlerts, which fills the list.
 * Tapping an alert builds a one-item save request for the same location and sends it through the
 * presenter, and the result is shown as a toast. The id field links these two requests, and the
 * presenter must exist before either request is made.
 */
package com.elmerel.restaurant.view.activity.alerts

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
import com.elmerel.restaurant.view.activity.alerts.adapter.AlertsAdapter
import com.elmerel.restaurant.view.activity.alerts.presenter.AlertsListActivityPresenter
import com.elmerel.restaurant.view.activity.alerts.view.AlertsListActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_alerts_list.*

class AlertsListActivity : BaseActivity(),AlertsListActivityView, AlertsAdapter.alertClickListener {

    lateinit var mPresenter: AlertsListActivityPresenter

    // Location id read in onCreate and reused by OnAlertClick, so both requests target the same
    // location.
    var id = 0

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alerts_list)
        customToolBarWithBackIcon(toolbarMainTB,getString(R.string.alert))
        //change toolbar and status bar color
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =ContextCompat.getColor(
            this,
            R.color.colorDarkGreen
        )
        mPresenter = AlertsListActivityPresenter(this,this)

        // The id arrives under the "LOCATIONS" extra key. If the extra is missing, -1 is kept and
        // sent with the request.
        id = intent.getIntExtra("LOCATIONS",-1)

        if (FrequentUtils.isNetworkConnected(this)) {
            // The chain id and user token stored in shared preferences go with the request.
            // Without a connection, nothing is fetched and only a message is shown.
            mPresenter.getAlerts(AlertsRequest(AlertsRequest.Data(AlertsRequest.Data.AdminData("",""),id),
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this).getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    private fun setAdapter(response: AlertsResponse)
    {
        // A null or empty alert list reveals the no-alerts view and leaves the RecyclerView
        // without an adapter.
        if(response.restLocationAlerts.isNullOrEmpty())noAlerts.visibility = View.VISIBLE
        else{
            alertsRV.layoutManager = LinearLayoutManager(this)
            alertsRV.adapter = AlertsAdapter(this,this,
                response.restLocationAlerts?:throw NullPointerException()
            )
        }

    }

    override fun onSuccessfullySaveAlert(response: SaveAlertResponse) {
        showBaseToast(rootLayoutCL, response.message ?: "")
    }

    override fun OnAlertClick(alert: AlertsResponse.RestLocationAlert) {
        val alertsList = ArrayList<SaveAlertRequest.Data.SaveData1.Alert1>()
        // Copies the tapped alert's fields into the save format, and a null lookupAlertId becomes
        // 1.
        alertsList.add(SaveAlertRequest.Data.SaveData1.Alert1(alert.active,"20",alert.endDate,alert.lookupAlertId?.toInt()?:1,
        alert.restAlertId,alert.startDate,alert.text))

        if (FrequentUtils.isNetworkConnected(this)) {
            // The request wraps only the tapped alert, paired with the location id from onCreate,
            // plus the stored chain id and token.
            mPresenter.saveAlert(SaveAlertRequest(SaveAlertRequest.Data(SaveAlertRequest.Data.SaveData1(alertsList,id)),
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this).getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    // The list is built only after alerts arrive, so the screen stays empty while the request is
    // pending or if it fails.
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

}
