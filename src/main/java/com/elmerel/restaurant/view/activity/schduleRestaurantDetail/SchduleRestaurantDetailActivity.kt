/*
 * Loads and edits the weekly schedule of one restaurant location, and hides saving from users
 * whose role is operator. onCreate checks the role, sets up the toolbar's save action and then
 * calls initView, which sends the detail request through the presenter. The presenter answers
 * through the SchduleDetailActivityView callbacks. onSuccessfulyGetDetail fills the header and
 * creates the adapter, which holds the schedule being edited until saveData copies its calendar
 * into a save request.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.schduleRestaurant.Data
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleRequest
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleResponse
import com.elmerel.restaurant.model.schduleRestaurant.Schedule
import com.elmerel.restaurant.model.setSchdule.SaveData
import com.elmerel.restaurant.model.setSchdule.SetSchduleRequest
import com.elmerel.restaurant.model.setSchdule.SetSchduleResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.adapter.SchduleRestaurantAdapter
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.presenter.SchduleRestaurantActivityPresenter
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.view.SchduleDetailActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_schdule_restaurant_detail.*

class SchduleRestaurantDetailActivity : BaseActivity(), SchduleDetailActivityView {

    // Created in initView, which onCreate always calls before any request is sent.
    lateinit var mPresenter: SchduleRestaurantActivityPresenter

    // Set only by setAdapter, so saveData sends nothing before the detail has loaded.
    lateinit var mAdapter: SchduleRestaurantAdapter

    // Taken from the intent in initView and sent again with the save request.
    var locationID: Long = 0
    // Set to true by checkAndDisableControls for operators and passed to the adapter when it is
    // created.
    private var disable = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schdule_restaurant_detail)

        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)

        // The role check runs before the adapter exists, so disable is already set when setAdapter
        // passes it on.
        checkAndDisableControls()
        customToolBarWithBackIconAndSave(
            toolbarMainTB, getString(R.string.schdule_restaurant),View.OnClickListener{
                // The role is checked again on each tap, and saving runs only when the user is not
                // an operator.
                if (checkAndDisableControls())
                    saveData()

            }, getString(R.string.save))
        initView()

        // Shows the base screen's update button, which showUpdateButton reveals after a successful
        // save.
        createUpdateWebsiteButton(rootLayoutCL, "")
    }

    override fun onSuccessfulyGetDetail(response: GetSchduleResponse) {
        restNameTV.text = response.name
        restAddressTV.text = response.address?.addressLine1 ?: ""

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


    fun initView() {
        // The extra is read as an Int with a default of -1, so a missing extra gives locationID
        // -1, and an extra of 42 gives 42L.
        locationID =  intent.getIntExtra("LOCATIONS",-1).toLong()
        mPresenter = SchduleRestaurantActivityPresenter(this, this)

        val request = GetSchduleRequest()
        val data =Data()
        data.locationId = locationID
        // The chain id and token id come from shared preferences, and the same two keys are read
        // again in saveData.
        request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        request.data = data
        // With no connection the request is never sent, and the adapter stays unset.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.getDetail(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

    }


    fun setAdapter(response: GetSchduleResponse) {

        val schedule = Schedule()
        schedule.name = getString(R.string.select)
        // Throws if the response has no schedules list. The "select" entry goes in at index 0, so
        // the loaded schedules move up by one position in the adapter.
        response.schedules!!.add(0,schedule)
        schduleRV.layoutManager = LinearLayoutManager(this)
        // The read-only flag, the whole response and the day names from resources go to the
        // adapter, which the save step later reads back as data.
        mAdapter = SchduleRestaurantAdapter(disable,response, this,resources.getStringArray(R.array.days_array))
        schduleRV.adapter=mAdapter

    }

    override fun onSuccessfullySetSchdule(response: SetSchduleResponse) {

        showUpdateButton()
        // Stored as true only after the server confirms the save.
        SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE", true)

        showFeedbackMessage(response.message?: "")

    }


    fun saveData(){
        if (!this::mAdapter.isInitialized) return
        // Reads whatever calendar the adapter holds at save time. Each field below is null when
        // that calendar is null.
        val response = mAdapter.getData()
        val setSchduleRequest = SetSchduleRequest()
        val data = com.elmerel.restaurant.model.setSchdule.Data()
        setSchduleRequest.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        setSchduleRequest.tId = SharedPref.getInstance(this).getString("userTokenID")
        val saveData =  SaveData()
        saveData.monSchedule = response.calendar?.monSchedule
        saveData.tueSchedule = response.calendar?.tueSchedule
        saveData.wedSchedule = response.calendar?.wedSchedule
        saveData.thuSchedule = response.calendar?.thuSchedule
        saveData.friSchedule = response.calendar?.friSchedule
        saveData.satSchedule = response.calendar?.satSchedule
        saveData.sunSchedule = response.calendar?.sunSchedule
        saveData.restCalendarId = response.calendar?.restCalendarId
        // The location comes from the intent, not from the loaded response.
        saveData.restLocationId =  locationID
        // Every save sends active as 0, whatever the loaded calendar held.
        saveData.active = 0
        saveData.daysOpenMask = response.calendar?.daysOpenMask
        saveData.prevYearMask = response.calendar?.prevYearMask
        saveData.thisYearMask = response.calendar?.thisYearMask

        data.saveData = saveData
        setSchduleRequest.data = data
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.saveSchdule(setSchduleRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    // Operators get read-only controls; returns whether editing is allowed
    fun checkAndDisableControls():Boolean{

        // Compares the stored role name with the operator role string resource. Any other value,
        // including a missing role, allows editing.
        return if(SharedPref.getInstance(this).getString("ROLENAME") == getString(R.string.roleOperator)){
            disable = true

            false
        }else{

            true
        }

    }
}
