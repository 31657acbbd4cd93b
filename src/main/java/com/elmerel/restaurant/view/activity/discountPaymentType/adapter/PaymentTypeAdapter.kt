/*
 * Shows payment types as a list of checkboxes and keeps each row's ticked state in its
 * DiscountPaymentTypeBoolean item. Binding sets the box from the item, and a click writes the
 * box's state back into that same item, so the list passed in is changed in place. getData then
 * turns the ticked items into DiscountPaymentType values for the caller.
 */
package com.elmerel.restaurant.view.activity.discountPaymentType.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.paymentType.DiscountPaymentType
import com.elmerel.restaurant.model.paymentType.DiscountPaymentTypeBoolean
import com.google.android.material.checkbox.MaterialCheckBox

class PaymentTypeAdapter (
    val context: Context,
    val types: ArrayList<DiscountPaymentTypeBoolean>,
): RecyclerView.Adapter<PaymentTypeAdapter.PaymentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {

        return PaymentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_payment_type, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.name.text = types[holder.adapterPosition].name

        // isSelected is force-unwrapped, so every item must carry a non-null value before it is
        // bound.
        holder.check.isChecked = types[holder.adapterPosition].isSelected!!

        holder.check.setOnClickListener {
            // Reads adapterPosition at click time, so a recycled holder updates the row it
            // currently shows rather than the one it was first bound to.
            types[holder.adapterPosition].isSelected = holder.check.isChecked
        }

    }

    fun getData() : ArrayList<DiscountPaymentType> {

        val data = ArrayList<DiscountPaymentType>()

        types.forEach {
            if(it.isSelected == true) {
                data.add(DiscountPaymentType(it.id, it.name,"20"))
            }
        }

        return data
    }


    class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name = itemView.findViewById<AppCompatTextView>(R.id.name)
        val check = itemView.findViewById<MaterialCheckBox>(R.id.check)
    }

}
