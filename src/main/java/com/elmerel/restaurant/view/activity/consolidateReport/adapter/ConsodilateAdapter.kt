/*
 * Binds chain locations to selectable rows, each showing a name, an address and a checkbox. Each
 * Location's isSelected flag is the stored selection state. Row clicks update that flag and report
 * the change through OnClickListener. setAllSelected rewrites every flag at once and redraws the
 * list. getAllData hands back the same list, so callers read the selections the adapter has made.
 * Every method except getItemCount and the name line dereferences restaurants with !!, so the list
 * must be set before rows are bound.
 */
package com.elmerel.restaurant.view.activity.consolidateReport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse

class ConsodilateAdapter(val mListener: OnClickListener, var context: Context, var restaurants: MutableList<LoginResponse.ChainDetailsData.Location>?) : RecyclerView.Adapter<ConsodilateAdapter.RestaurantsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_consolidate_restaurants, parent, false)
        return RestaurantsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RestaurantsViewHolder, position: Int) {
        // An empty string is shown when the list, the item or its name is null.
        holder.restaurantNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""
        holder.addressTV.text = (restaurants?.get(holder.adapterPosition)?.address?.addressLine1 + restaurants?.get(holder.adapterPosition)?.address?.AddressLine2
                + " " + restaurants?.get(holder.adapterPosition)?.address?.city +
                restaurants?.get(holder.adapterPosition)?.address?.state + " " + restaurants?.get(holder.adapterPosition)?.address?.country +
                restaurants?.get(holder.adapterPosition)?.address?.zip)

        // Rows are recycled, so the box state is reset from the model on every bind instead of
        // keeping the previous row's state.
        holder.radioBTN.isChecked = restaurants!![holder.adapterPosition].isSelected
        // By the time this runs the click has already toggled the box, so isChecked is the new
        // state. The listener gets removed=false when the box becomes checked, removed=true when it
        // becomes unchecked.
        holder.radioBTN.setOnClickListener {
            if (holder.radioBTN.isChecked) {
                restaurants!![holder.adapterPosition].isSelected = true
                mListener.onRestaurantSelectListener(restaurants!![holder.adapterPosition], false)
            } else {
                restaurants!![holder.adapterPosition].isSelected = false
                mListener.onRestaurantSelectListener(restaurants!![holder.adapterPosition], true)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so nothing is bound.
        return restaurants?.size ?: 0
    }

    /**
     * Returns the adapter's own list instance, not a copy. The cast requires restaurants to be a
     * non-null ArrayList and throws otherwise.
     */
    fun getAllData(): ArrayList<LoginResponse.ChainDetailsData.Location> {
        return restaurants as ArrayList<LoginResponse.ChainDetailsData.Location>
    }

    class RestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var restaurantNameTV = itemView.findViewById<TextView>(R.id.restaurantNameTV)
        var addressTV = itemView.findViewById<TextView>(R.id.addressTV)
        var radioBTN = itemView.findViewById<AppCompatCheckBox>(R.id.selectedBTN)
    }

    /**
     * Sets every location's isSelected to isSelectedAll, so true selects all and false clears all.
     * Then it redraws every row so the checkboxes match.
     */
    public fun setAllSelected(isSelectedAll: Boolean) {
        // count starts at -1 and is incremented before use, so it indexes 0, 1, 2… in step with
        // forEach.
        var count = -1
        restaurants!!.forEach { location ->
            ++count
            restaurants!![count].isSelected = isSelectedAll
        }
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host to hear about row actions and selection changes on a location.
     */
    interface OnClickListener {
        fun onClickListener(data: LoginResponse.ChainDetailsData.Location)
        fun onRestaurantSelectListener(data: LoginResponse.ChainDetailsData.Location, removed: Boolean)
    }

}
