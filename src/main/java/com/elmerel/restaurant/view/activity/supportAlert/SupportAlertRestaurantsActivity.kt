/*
 * Shows the chain's locations, stored as a JSON array under the LOCATIONS preference, one row each
 * through SupportAlertRestaurantAdapter. onCreate styles the toolbar and status bar and then
 * builds the list once; the list is not reloaded on resume.
 */
package com.elmerel.restaurant.view.activity.supportAlert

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
import com.elmerel.restaurant.view.activity.supportAlert.adapter.SupportAlertRestaurantAdapter
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_support_alert_restaurants.*

import java.lang.reflect.Type

class SupportAlertRestaurantsActivity : BaseActivity() {

    /**
     * Filled only by setAdapter; stays null when the stored string is blank.
     */
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_alert_restaurants)
        customToolBarWithBackIcon(toolbarMainTB, getString(R.string.alert))
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this@SupportAlertRestaurantsActivity, R.color.colorDarkGreen)
       setAdapter()

    }
    private fun setAdapter() {
        val context = this@SupportAlertRestaurantsActivity
        val loc =SharedPref.getInstance(this).getString("LOCATIONS")
        // A blank string shows noRestaurantFound. A non-blank "[]" parses to an empty list, which
        // gives an empty RecyclerView with the placeholder still hidden.
        if (loc.isNotBlank()) {
            locations =convertJsonArrayToList(loc)
            alert_restaurantsRV.layoutManager = LinearLayoutManager(context)
            alert_restaurantsRV.adapter = SupportAlertRestaurantAdapter(context, locations!!)
        } else {
            noRestaurantFound.visibility = View.VISIBLE
        }
    }
    /**
     * The TypeToken keeps the element type that erasure would drop, so Gson builds Location
     * objects instead of generic maps. Malformed JSON makes fromJson throw JsonSyntaxException.
     */
    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        val gson = Gson()
        val listType: Type = object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return gson.fromJson<List<LoginResponse.ChainDetailsData.Location>>(jsonArray, listType)
    }

}
