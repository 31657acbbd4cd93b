/*
 * Shows a list of restaurant locations, each row giving the name and an address joined from its
 * parts, and reports a tapped row's location to the listener given at construction. getItemCount
 * treats a null list as empty. onBindViewHolder reads each row through holder.adapterPosition and
 * fills the two text views that RestaurantsViewHolder looks up once per inflated row.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse

class SchduleRestaurantAdapter(
    var mListener: OnClickListener, var context: Context,
    var restaurants: List<LoginResponse.ChainDetailsData.Location>?
) : RecyclerView.Adapter<SchduleRestaurantAdapter.RestaurantsViewHolder>() {

    /**
     * Callback for a tapped row; it receives the full location object rather than its index.
     */
    interface OnClickListener {
        fun onClickListener(data: LoginResponse.ChainDetailsData.Location)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_schdule_restaurants, parent, false)
        return RestaurantsViewHolder(view)
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is only called while the list is non-null.
     */
    override fun getItemCount(): Int = if (restaurants == null) 0 else restaurants!!.size

    override fun onBindViewHolder(holder: RestaurantsViewHolder, position: Int) {

        // A null location or name leaves the row's name blank instead of showing the text "null".
        holder.restaurantNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""
        holder.addressTV.text = "${restaurants?.get(holder.adapterPosition)?.address?.addressLine1}${restaurants?.get(holder.adapterPosition)?.address?.AddressLine2} " +
                "${restaurants?.get(holder.adapterPosition)?.address?.city}${restaurants?.get(holder.adapterPosition)?.address?.state} " +
                "${restaurants?.get(holder.adapterPosition)?.address?.country}${restaurants?.get(holder.adapterPosition)?.address?.zip}"

        // The position is read again when the tap happens, not captured at bind time, so the
        // listener gets the item currently at that row.
        holder.itemView.setOnClickListener {
            restaurants?.get(holder.adapterPosition)?.let { it1 -> mListener.onClickListener(it1) }
        }

    }

    class RestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var restaurantNameTV: TextView = itemView.findViewById(R.id.restaurantNameTV)
        var addressTV: TextView = itemView.findViewById(R.id.addressTV)
    }
}
