/*
 * Shows a list of locations, each with its name, first address line and an active switch, and
 * reports switch taps to a listener. Binding reads the list passed in, and each tap writes the new
 * active value straight into that list's item before handing the item to onStatusClickListener, so
 * the caller receives the state the user picked.
 */
package com.elmerel.restaurant.view.fragment.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse

class LocationsAdapter(var mListener: onStatusClickListener, var context: Context, var restaurants : List<LoginResponse.ChainDetailsData.Location>?
) : RecyclerView.Adapter<LocationsAdapter.LocationsHolder>() {




        class LocationsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val menuListAddressTV = itemView.findViewById<AppCompatTextView>(R.id.menuListAddressTV)
            val restNameTV = itemView.findViewById<AppCompatTextView>(R.id.restNameTV)
             val statusSC = itemView.findViewById<SwitchCompat>(R.id.statusSC)


        }

         override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationsHolder {
             val view: View = LayoutInflater.from(context)
                 .inflate(R.layout.adapter_locations_item, parent, false)

             return LocationsHolder(view)
         }

         override fun getItemCount(): Int {
                // A null list shows no rows.
                return restaurants?.size ?: 0
         }

         override fun onBindViewHolder(holder: LocationsHolder, position: Int) {
             // Each text falls back to an empty string when the list, the item or the value is
             // null.
             holder.restNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""
             holder.menuListAddressTV.text = restaurants?.get(holder.adapterPosition)?.address?.addressLine1 ?: ""

             // A missing status counts as active
             if(restaurants?.get(holder.adapterPosition)?.active == 0){
                 holder.statusSC.isChecked = false
             }
             else
             {
                 holder.statusSC.isChecked = true

             }

             // The listener is set again on every bind, so a recycled holder drops the previous
             // row's listener. The position is read at tap time, not bind time.
             holder.statusSC.setOnClickListener {
                 // The switch has already flipped when this runs, so isChecked is the new state.
                 // For example, a row with active 0 is tapped, isChecked is true, active becomes 1
                 // and that item is sent.
                 if(holder.statusSC.isChecked)
                 {
                     restaurants?.get(holder.adapterPosition)?.active = 1
                     mListener.onStatusClick(restaurants?.get(holder.adapterPosition)!!)
                 }
                 else
                 {
                     restaurants?.get(holder.adapterPosition)?.active = 0
                     mListener.onStatusClick(restaurants?.get(holder.adapterPosition)!!)

                 }
             }

         }

        interface onStatusClickListener{
            fun onStatusClick(loc : LoginResponse.ChainDetailsData.Location)

        }
}
