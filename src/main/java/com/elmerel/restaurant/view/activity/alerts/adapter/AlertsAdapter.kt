/*
 * Shows alerts as rows with a description, start and end dates and a status checkbox, and lets the
 * user toggle an alert's active flag. Tapping the checkbox flips the flag directly on the item in
 * the passed-in list, then hands that same item to alertClickListener, which decides how to act on
 * the change. The list is never replaced or resized here.
 */
package com.elmerel.restaurant.view.activity.alerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.alerts.AlertsResponse

class AlertsAdapter(
	var clickListener: alertClickListener,
	var context: Context,
	var alertsList: List<AlertsResponse.RestLocationAlert?>
) : RecyclerView.Adapter<AlertsAdapter.AlertsHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertsHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.adapter_alerts, parent, false)
		return AlertsHolder(view)
	}

	override fun getItemCount(): Int {
		return alertsList.size
	}

	override fun onBindViewHolder(holder: AlertsHolder, position: Int) {
		holder.descriptiontV.text = alertsList[holder.adapterPosition]?.text ?: ""
		holder.startDateTV.text = alertsList[holder.adapterPosition]?.startDate ?: ""
		holder.endDateTV.text = alertsList[holder.adapterPosition]?.endDate ?: ""

		// Only an active value of exactly 1 checks the box; null, 0 or any other number unchecks
		// it, which also clears state left over from a recycled row.
		if (alertsList[holder.adapterPosition]?.active != null
			&& alertsList[holder.adapterPosition]?.active == 1
		) {
			holder.statusCB.isChecked = true
		} else {
			holder.statusCB.isChecked = false
		}



		// Flips 1 to 0 and anything else, including null, to 1, so the model matches the
		// checkbox's own toggle before the listener sees the item.
		holder.statusCB.setOnClickListener {
			if (alertsList[holder.adapterPosition]?.active != null
				&& alertsList[holder.adapterPosition]?.active == 1
			) {
				alertsList[holder.adapterPosition]?.active = 0
			} else {
				alertsList[holder.adapterPosition]?.active = 1
			}
			// The alert at the tapped position must be non-null, since the !! throws otherwise.
			clickListener.OnAlertClick(alertsList[holder.adapterPosition]!!)
		}

	}

	class AlertsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var descriptiontV = itemView.findViewById<AppCompatTextView>(R.id.descriptiontV)
		var statusCB = itemView.findViewById<AppCompatCheckBox>(R.id.statusCB)
		var startDateTV = itemView.findViewById<AppCompatTextView>(R.id.startDateTV)
		var endDateTV = itemView.findViewById<AppCompatTextView>(R.id.endDateTV)
	}

	/**
	 * Implemented by the owner of the list to react after an alert's active flag has been toggled
	 * in place.
	 */
	interface alertClickListener {
		fun OnAlertClick(alert: AlertsResponse.RestLocationAlert)
	}
}
