/*
 * Lets the user pick restaurant locations for a discount from the location list saved in shared
 * preferences, then returns the selection to the caller. onCreate styles the toolbar and attaches
 * the adapter to the empty locationsData list. setAdapter then parses the saved JSON, fills that
 * same list and refreshes the view. Leaving by back always hands the adapter's data to
 * AllLocalHandler's shared list and finishes with RESULT_OK.
 */
package com.elmerel.restaurant.view.activity.locations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.location.LocationData
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.locations.adapter.AddDiscountLocationAdapter
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_add_discount_location.*

class AddDiscountLocationActivity : BaseActivity() , AllLocalHandler {

    lateinit var mAdapter : AddDiscountLocationAdapter
    // Passed by reference to mAdapter, so rows added in setAdapter appear after
    // notifyDataSetChanged without building a new adapter.
    var locationsData : ArrayList<LocationData> = ArrayList()
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_discount_location)

        customToolBarWithBackIcon( toolbarMainTB, getString(R.string.select_locations))
        toolbarMainTB.setBackgroundColor( resources.getColor(R.color.colorDarkGreen) )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor( this@AddDiscountLocationActivity , R.color.colorDarkGreen )

        // The adapter has to exist before setAdapter runs, because setAdapter calls
        // notifyDataSetChanged on it.
        mAdapter = AddDiscountLocationAdapter( this@AddDiscountLocationActivity, locationsData )
        alert_restaurantsRV.layoutManager  = LinearLayoutManager(this@AddDiscountLocationActivity)
        alert_restaurantsRV.adapter = mAdapter
        setAdapter()

    }

    private fun setAdapter(){

        val locationsJson = SharedPref.getInstance(this).getString("LOCATIONS")
        // When no JSON is stored, the no-restaurant view is shown and the list stays empty. A
        // stored but empty array gives an empty list without that view.
        if(!locationsJson.isNullOrBlank()){
            locations = convertJsonArrayToList(locationsJson)
            if (locations != null && !locations!!.isEmpty()) {
                for (i in locations!!) {
                    // One row per saved location, carrying its chain id, id and name; the other
                    // constructor values are the same for every row.
                    locationsData.add(LocationData("21", 0, 0, i.restChainId,-1,i.id,true, i.name))
                }
            }
            mAdapter.notifyDataSetChanged()
        } else {
            noRestaurantFound.visibility = View.VISIBLE
        }

    }

    fun returnSelection(){
        // Appends to the shared list rather than replacing its contents.
        AllLocalHandler.locListLocalReturn.addAll(mAdapter.getData())
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onBackPressed() {
        // Back never cancels: it always reports RESULT_OK with the current data.
        returnSelection()
    }

    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        // The anonymous TypeToken subclass keeps the element type that generic erasure would
        // otherwise drop, so Gson builds Location objects instead of maps.
        val listType = object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return Gson().fromJson(jsonArray, listType)
    }

}
