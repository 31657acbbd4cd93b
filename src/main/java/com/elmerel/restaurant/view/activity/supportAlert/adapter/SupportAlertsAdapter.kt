/*
 * Shows support alerts in a RecyclerView, with each alert's text, start and end dates, and a
 * switch that is on when active equals 1. Taps on the options icon and on the switch are passed to
 * the alertClickListener. The switch handler first flips active on the alert object held in the
 * list, so OnAlertClick receives the already updated alert.
 */
package com.elmerel.restaurant.view.activity.supportAlert.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.alerts.AlertsResponse

class SupportAlertsAdapter(
    var clickListener: alertClickListener,
    var context: Context,
    var alertsList: List<AlertsResponse.RestLocationAlert?>
) : RecyclerView.Adapter<SupportAlertsAdapter.AlertsHolder>() {

    class AlertsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var descriptiontV = itemView.findViewById<AppCompatTextView>(R.id.descriptiontV)
        var statusCB = itemView.findViewById<SwitchCompat>(R.id.statusCB)
        var startDateTV = itemView.findViewById<AppCompatTextView>(R.id.startDateTV)
        var endDateTV = itemView.findViewById<AppCompatTextView>(R.id.endDateTV)
        var options = itemView.findViewById<ImageView>(R.id.options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertsHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_support_alerts, parent, false)
        return AlertsHolder(view)

    }

    /**
     * Unlike the restaurant adapter, the list itself is non-null, so there is no null case here.
     */
    override fun getItemCount() = alertsList.size

    override fun onBindViewHolder(holder: AlertsHolder, position: Int) {

        holder.descriptiontV.text = alertsList[holder.adapterPosition]?.text ?: ""
        holder.startDateTV.text = alertsList[holder.adapterPosition]?.startDate ?: ""
        holder.endDateTV.text = alertsList[holder.adapterPosition]?.endDate ?: ""

        // Both branches set the switch because recycled holders keep the previous row's state. Any
        // value other than 1, including a null alert, shows the switch as off.
        if (alertsList[holder.adapterPosition]?.active == 1) holder.statusCB.isChecked = true
        else holder.statusCB.isChecked = false

        holder.options.setOnClickListener {
            // The !! throws if the entry at this position is null.
            clickListener.onAlertEditClick(alertsList[holder.adapterPosition]!!)
        }

        // A click listener is used rather than a checked-change listener, so setting isChecked in
        // bind does not fire the callback.
        holder.statusCB.setOnClickListener {

            // Toggle the alert's active flag before reporting it
            if (alertsList[holder.adapterPosition]?.active == 1)
                // For example, active 1 becomes 0, while 0 or any other value becomes 1. The
                // change is made on the shared list element, so a later rebind shows the new
                // state.
                alertsList[holder.adapterPosition]?.active = 0
            else alertsList[holder.adapterPosition]?.active = 1

            clickListener.OnAlertClick(alertsList[holder.adapterPosition]!!)

        }
    }

    /**
     * OnAlertClick receives the alert after its active flag has been toggled. onAlertEditClick
     * receives the alert unchanged.
     */
    interface alertClickListener {

        fun OnAlertClick(alert: AlertsResponse.RestLocationAlert)

        fun onAlertEditClick(alert: AlertsResponse.RestLocationAlert)
    }
}
