/*
 * Lists restaurant locations in a RecyclerView, showing each one's name, phone and a joined
 * address, and opens SupportAlertActivity for the tapped row. The location's id is passed under
 * the "LOCATIONS" extra. A null list shows no rows.
 */
package com.elmerel.restaurant.view.activity.supportAlert.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.view.activity.supportAlert.SupportAlertActivity

class SupportAlertRestaurantAdapter(
    var context: Context,
    var restaurants: List<LoginResponse.ChainDetailsData.Location?>?
) :
    RecyclerView.Adapter<SupportAlertRestaurantAdapter.RestaurantsViewHolder>() {

    class RestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var restaurantNameTV = itemView.findViewById<TextView>(R.id.restaurantNameTV)
        var mobileTV = itemView.findViewById<TextView>(R.id.mobileTV)
        var addressTV = itemView.findViewById<TextView>(R.id.addressTV)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantsViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_alert_restaurants, parent, false)
        return RestaurantsViewHolder(view)

    }

    /**
     * A null list counts as zero rows, so the adapter can be built before any locations arrive.
     */
    override fun getItemCount() = restaurants?.size ?: 0

    override fun onBindViewHolder(holder: RestaurantsViewHolder, position: Int) {

        // Each field reads the entry at holder.adapterPosition. A null entry or a null name shows
        // an empty string.
        holder.restaurantNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""
        holder.mobileTV.text = restaurants?.get(holder.adapterPosition)?.tel ?: ""
        // The parts are joined with spaces only after AddressLine2 and state. Unlike the fields
        // above, the template has no empty-string fallback for null parts.
        holder.addressTV.text =
            "${restaurants?.get(holder.adapterPosition)?.address?.addressLine1}${restaurants?.get(
                holder.adapterPosition
            )
                ?.address?.AddressLine2} " + "${restaurants?.get(holder.adapterPosition)?.address?.city}" +
                    "${restaurants?.get(holder.adapterPosition)?.address?.state} " +
                    "" + "${restaurants?.get(holder.adapterPosition)?.address?.country}" +
                    "${restaurants?.get(holder.adapterPosition)?.address?.zip}"

        // The position is read again when the row is tapped, so the id matches the row's current
        // place in the list rather than its place at bind time.
        holder.itemView.setOnClickListener {

            // The adapter's own context starts the activity. A null entry puts a null id into the
            // extra.
            context.startActivity(
                Intent(context, SupportAlertActivity::class.java)
                    .putExtra("LOCATIONS", restaurants?.get(holder.adapterPosition)?.id)
            )

        }

    }
}
