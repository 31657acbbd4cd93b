/*
 * Lists restaurant locations with one checkbox each and allows any number to be picked. Selection
 * is stored on each Location's isSelected flag, not in the adapter. It therefore survives row
 * recycling and is visible to anything holding the same list. getRestaurants reads those flags to
 * build the id string.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse

class RestaurantSelectionAdapter(
    var context: Context,
    var locations: List<LoginResponse.ChainDetailsData.Location>
) : RecyclerView.Adapter<RestaurantSelectionAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_pop_res_items, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.restName.text = locations[holder.adapterPosition].name

        // A recycled holder is reset from the model flag, so a reused row never keeps the previous
        // item's check state.
        holder.statusCHB.isChecked = locations[holder.adapterPosition].isSelected

        holder.statusCHB.setOnClickListener {
            // The checkbox has already toggled when its click listener runs, so isChecked is the
            // new state; adapterPosition is read at click time, not bind time.
            locations[holder.adapterPosition].isSelected = holder.statusCHB.isChecked
        }
    }

    // Comma-separated ids of the selected locations
    fun getRestaurants(): String {
        var value = ""
        for (location in locations.filter { it.isSelected }) {
            // The first id gets no leading comma. For example, ids 3, 7, 9 give "3,7,9", and no
            // selection gives "".
            if (value == "") {
                value += "${location.id}"
                continue
            }

            value += ",${location.id}"

        }
        return value
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var restName: AppCompatTextView = itemView.findViewById(R.id.restName)
        var statusCHB: AppCompatCheckBox = itemView.findViewById(R.id.statusCHB)

    }
}
