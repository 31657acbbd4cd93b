/*
 * Shows the restaurant locations kept in shared preferences as a list under a green alert toolbar.
 * onCreate styles the toolbar and status bar, then calls setAdapter. setAdapter reads the stored
 * JSON array, converts it with Gson and hands the result to AlertRestaurantAdapter. When nothing
 * is stored, a no-restaurants view is shown instead.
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
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.alerts.adapter.AlertRestaurantAdapter
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_alert_restaurants.*

class AlertRestaurantsActivity : BaseActivity() {

    // Stays null until setAdapter parses a non-blank stored array.
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_restaurants)
        customToolBarWithBackIcon(toolbarMainTB,getString(R.string.alert))
        //change toolbar and status bar color
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        // This flag must be set for the statusBarColor assignment below to take effect.
        // statusBarColor is also why onCreate needs Lollipop.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =ContextCompat.getColor(
            this,
            R.color.colorDarkGreen
        )
        setAdapter()
    }

    private fun setAdapter() {
        val jsonArray = SharedPref.getInstance(this).getString("LOCATIONS")
        // A blank stored value only reveals the empty-state view and leaves the RecyclerView
        // without an adapter.
        if (jsonArray.isBlank()) noRestaurantFound.visibility = View.VISIBLE
        else {
            locations = convertJsonArrayToList(jsonArray)
            alert_restaurantsRV.layoutManager = LinearLayoutManager(this)
            alert_restaurantsRV.adapter = AlertRestaurantAdapter(
                this,
                locations?:throw NullPointerException()
            )
        }
    }

    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds Location objects rather
        // than untyped maps.
        val type = object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return gson.fromJson<List<LoginResponse.ChainDetailsData.Location>>(jsonArray, type)
    }

}
