/*
 * Lists restaurant locations read from a JSON array stored in SharedPref under "LOCATIONS". A
 * search box filters the list by name. The String extra "Name" picks one of two modes. With
 * "SupportFragment" the screen is titled as a schedule screen, and a tap opens
 * SchduleRestaurantDetailActivity with the location id. With any other value it is titled delivery
 * area, and a tap opens DeliveryAreaActivity with the id, name and first address line. setAdapter
 * fills locations once, and every search rebuilds the adapter from that full list.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurant

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.deliveryArea.DeliveryAreaActivity
import com.elmerel.restaurant.view.activity.schduleRestaurant.adapter.SchduleRestaurantAdapter
import com.elmerel.restaurant.view.activity.schduleRestaurantDetail.SchduleRestaurantDetailActivity
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_schdule_restaurant.*

class SchduleRestaurantActivity : BaseActivity(), SchduleRestaurantAdapter.OnClickListener {
    // Full parsed list. It stays null when the stored string is blank, and then search never
    // changes the list.
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null
    // Mode flag compared in onCreate and onClickListener; its initial value is always overwritten
    // from the intent.
    var type = "SupportFragment"

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schdule_restaurant)
        // The starting Intent must carry a String extra "Name"; the !! assertions throw if the
        // extras or that key are absent.
        type = intent.extras!!.getString("Name")!!
        if (type == "SupportFragment") {
            customToolBarWithBackIcon(
                this.toolbarMainTB,
                getString(R.string.schdule_restaurant)
            )
        } else {
            customToolBarWithBackIcon(
                this.toolbarMainTB,
                getString(R.string.delivery_area)
            )
        }
        this.toolbarMainTB.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorDarkGreen
            )
        )
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)

        // Runs before the text listener is attached, so locations is already filled when the first
        // search arrives.
        setAdapter()

        this.searchLocET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including clearing the box. An empty key matches every
                // name, because contains("") is true, which restores the full list.
                search(s.toString())
            }
        })

    }

    private fun setAdapter() {
        val location = SharedPref.getInstance(this).getString("LOCATIONS")
        // isNotBlank treats an empty or whitespace-only string as no data; then only the
        // empty-state view is shown and no adapter is set.
        if (location.isNotBlank()) {
            locations = convertJsonArrayToList(location)
            this.restaurantsRV.layoutManager = LinearLayoutManager(this)
            restaurantsRV.adapter = SchduleRestaurantAdapter(this, this, locations!!)
        } else {
            this.noRestaurantFound.visibility = View.VISIBLE
        }
    }

    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        // The anonymous TypeToken subclass keeps the generic type List<Location>, so Gson builds
        // Location objects instead of generic maps.
        val listType =
            object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return Gson().fromJson(jsonArray, listType)
    }

    override fun onClickListener(data: LoginResponse.ChainDetailsData.Location) {
        if (type == "SupportFragment") {
            startActivity(
                Intent(this, SchduleRestaurantDetailActivity::class.java).putExtra(
                    "LOCATIONS",
                    data.id
                )
            )
        } else {
            startActivity(
                Intent(this, DeliveryAreaActivity::class.java).putExtra(
                    "LOCATIONS",
                    data.id
                ).putExtra("Name", data.name).putExtra("ADDRESS", data.address?.addressLine1 ?: "")
            )
        }
    }

    // Case-insensitive substring match on the name, keeping the original order. For example, key
    // "Park" matches "Central park Cafe" but not "Parlour". Every location must have a non-null
    // name, since name is asserted with !!.
    fun search(key: String) {
        val list = mutableListOf<LoginResponse.ChainDetailsData.Location>()
        // With no parsed locations, the current list and empty-state view are left as they are.
        if (!this.locations.isNullOrEmpty()) {
            for (location in this.locations!!) {
                if (location.name!!.toLowerCase().contains(key.toLowerCase())) {
                    list.add(location)
                }
            }
            // A new layout manager and adapter are installed on every call rather than updating
            // the existing adapter's data.
            this.restaurantsRV.layoutManager = LinearLayoutManager(this)
            restaurantsRV.adapter = SchduleRestaurantAdapter(this, this, list)
        }
    }

}
