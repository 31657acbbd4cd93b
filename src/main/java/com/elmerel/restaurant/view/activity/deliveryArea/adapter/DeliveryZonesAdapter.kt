/*
 * Binds each DeliveryZone to a row with an on/off switch, a name, a charge field and a colour
 * swatch, and writes the user's edits straight back into the zone objects. A switch tap sets
 * status to 1 or 0 and reports that zone to the listener, while a typed amount updates fixedCharge
 * without telling the listener. When disable is true every row is read-only. getData hands back
 * the edited list so it can be saved.
 */
package com.elmerel.restaurant.view.activity.deliveryArea.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.deliveryArea.DeliveryZone
import com.google.android.material.textfield.TextInputEditText

/**
 * symbol is a drawable resource id shown at the start of each charge field, where 0 shows none;
 * the zones list is edited in place.
 */
class DeliveryZonesAdapter(
    var disable: Boolean,
    var mListener: onZoneStatusClickListener,
    var symbol: Int,
    var context: Context,
    var zones: List<DeliveryZone>
) :
    RecyclerView.Adapter<DeliveryZonesAdapter.DeliveryViewHolder>() {

    class DeliveryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusSC: SwitchCompat
        val nameTV: AppCompatTextView
        val amountTV: TextInputEditText
        val colorIMV: AppCompatImageView

        init {
            statusSC = itemView.findViewById(R.id.statusSC)
            nameTV = itemView.findViewById(R.id.nameTV)
            amountTV = itemView.findViewById(R.id.amountTV)
            colorIMV = itemView.findViewById(R.id.colorIMV)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_delivery_zones, parent, false)
        return DeliveryViewHolder(v)
    }

    override fun getItemCount(): Int {
        return zones.size
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {

        // In disabled mode no click listener is attached, so the switch cannot change status, and
        // both inputs are greyed out.
        if (disable){
            holder.amountTV.isEnabled = false
            holder.statusSC.isEnabled = false
        } else{
            // The click fires after the switch has toggled, so isChecked is already the new state:
            // on stores 1, off stores 0, and the listener gets the updated zone.
            holder.statusSC.setOnClickListener {
                if (holder.statusSC.isChecked) {
                    zones[holder.adapterPosition].status = 1
                    mListener.onZoneClick(zones[holder.adapterPosition])
                } else if (!holder.statusSC.isChecked) {
                    zones[holder.adapterPosition].status = 0
                    mListener.onZoneClick(zones[holder.adapterPosition])
                }
            }
        }

        // Sets the switch from the stored status; a value other than 1 or 0 leaves the switch as
        // this recycled row last had it.
        when (zones[holder.adapterPosition].status) {
            1 -> {
                holder.statusSC.isChecked = true
            }
            0 -> {
                holder.statusSC.isChecked = false
            }
        }

        // Writes the switch state back, so after binding status is always 0 or 1 and matches what
        // is shown.
        if (holder.statusSC.isChecked) {
            zones[holder.adapterPosition].status = 1
        } else if (!holder.statusSC.isChecked) {
            zones[holder.adapterPosition].status = 0
        }

        holder.nameTV.text = zones[holder.adapterPosition].zoneName
        // The charge is shown with Double.toString, so 5.0 appears as "5.0".
        holder.amountTV.setText(
            zones[holder.adapterPosition].fixedCharge.toString())
        holder.amountTV.setCompoundDrawablesWithIntrinsicBounds(symbol, 0, 0, 0)
        // Each edit updates fixedCharge of the zone at the row's current adapter position.
        holder.amountTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field stores 0.00, while "12.5" stores 12.5.
                if (s.toString().isEmpty()) {
                    zones[holder.adapterPosition].fixedCharge = 0.00
                } else {
                    // A part-typed amount such as "." or "-" counts as 0 until it is a number
                    zones[holder.adapterPosition].fixedCharge = s.toString().toDoubleOrNull() ?: 0.00
                }
            }

        })


        // fillColor must be a string Color.parseColor accepts, such as "#FF0000".
        holder.colorIMV.setBackgroundColor(Color.parseColor(zones[holder.adapterPosition].fillColor))
    }


    interface onZoneStatusClickListener {
        fun onZoneClick(zone: DeliveryZone)
    }

    /**
     * Returns the same list, carrying every status and charge edit made in the rows.
     */
    fun getData(): List<DeliveryZone> {
        return zones
    }
}
