/*
 * Shows each location as a name with a checkbox, keeping the checked state in the shared
 * LocationData items rather than in the view holders. Binding reads isSelected into the box, and a
 * click writes the box's new state back to the item. getData later scans the same list and turns
 * every unchecked item into a Loclist entry for SaveDiscountRequest. Because the items are shared,
 * anyone holding the restaurants list sees the changes made through the checkboxes.
 */
package com.elmerel.restaurant.view.activity.locations.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.location.LocationData
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.google.android.material.checkbox.MaterialCheckBox

class AddDiscountLocationAdapter(var context: Context, var restaurants: List<LocationData>?) :
    RecyclerView.Adapter<AddDiscountLocationAdapter.RestaurantsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantsViewHolder {
        return RestaurantsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_discount_locations,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows.
        return restaurants?.size ?: 0

    }

    override fun onBindViewHolder(holder: RestaurantsViewHolder, position: Int) {
        // A null item or a null isSelected shows the box as checked.
        holder.statusCB.isChecked = restaurants?.get(holder.adapterPosition)?.isSelected ?: true
        holder.restaurantNameTV.text = restaurants?.get(holder.adapterPosition)?.name ?: ""

        // The item is looked up again when the click happens, so a recycled holder writes to the
        // item it currently shows, not the one it was first bound to.
        holder.statusCB.setOnClickListener {
            val data = restaurants?.get(holder.adapterPosition)
            data?.isSelected = holder.statusCB.isChecked
        }
    }


    class RestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var restaurantNameTV: AppCompatTextView = itemView.findViewById(R.id.nameTV)
        var statusCB: MaterialCheckBox = itemView.findViewById(R.id.statusCB)
    }

    // Builds request entries for the locations that are not selected
    fun getData(): ArrayList<SaveDiscountRequest.Data.SaveData1.Loclist> {

        val dataArray = arrayListOf<SaveDiscountRequest.Data.SaveData1.Loclist>()
        restaurants?.forEach {
            // For example, with three locations where only the second is unchecked, the result
            // holds a single entry built from that second location's ids.
            if (!it.isSelected!!) {
                dataArray.add(
                    SaveDiscountRequest.Data.SaveData1.Loclist(
                        "20",
                        it.discountAccepted,
                        it.lookupDiscountId,
                        it.restChainDiscountId,
                        it.restLocationDiscountId,
                        it.locId
                    )
                )


            }
        }

        return dataArray
    }

}
