/*
 * Binds a nullable list of chain locations to rows that show each location's name, phone and
 * joined address. Tapping a row opens AlertsListActivity for that location. The caller passes in
 * the list and context, and the adapter only reads the list. A null list shows no rows.
 */
package com.elmerel.restaurant.view.activity.alerts.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.view.activity.alerts.AlertsListActivity

class AlertRestaurantAdapter(
	var context: Context, var restaurants: List<LoginResponse.ChainDetailsData.Location>?
) : RecyclerView.Adapter<AlertRestaurantAdapter.RestaurantsViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantsViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.adapter_alert_restaurants, parent, false)
		return RestaurantsViewHolder(view)
	}

	override fun getItemCount(): Int {
		// A null list counts as empty, so onBindViewHolder runs only when restaurants is non-null.
		return restaurants?.size ?: 0
	}

	override fun onBindViewHolder(holder: RestaurantsViewHolder, position: Int) {
		holder.restaurantNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""
		holder.mobileTV.text = restaurants?.get(holder.adapterPosition)?.tel ?: ""

		// Parts are joined with spaces only before city and before country; e.g. line1 "5 Main",
		// line2 "St", city "Rome", state "RM", country "IT", zip "00100" gives "5 MainSt RomeRM
		// IT00100".
		holder.addressTV.text = restaurants?.get(holder.adapterPosition)?.address?.addressLine1 + restaurants?.get(
			holder.adapterPosition
		)?.address?.AddressLine2 + " " +
				restaurants?.get(holder.adapterPosition)?.address?.city +
				restaurants?.get(holder.adapterPosition)?.address?.state + " " +
				restaurants?.get(holder.adapterPosition)?.address?.country + "" +
				restaurants?.get(holder.adapterPosition)?.address?.zip


		// adapterPosition is read when the row is tapped rather than captured at bind time, so the
		// LOCATIONS extra carries the id for the row's current position.
		holder.itemView.setOnClickListener {
			context.startActivity(
				Intent(context, AlertsListActivity::class.java).putExtra(
					"LOCATIONS",
					restaurants?.get(holder.adapterPosition)?.id
				)
			)
		}
	}

	/**
	 * Holds the three text views, looked up once per inflated row so that binding does not repeat
	 * findViewById.
	 */
	class RestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var restaurantNameTV = itemView.findViewById<TextView>(R.id.restaurantNameTV)
		var mobileTV = itemView.findViewById<TextView>(R.id.mobileTV)
		var addressTV = itemView.findViewById<TextView>(R.id.addressTV)
	}

}
