/*
 * Shows a nullable list of strings as RecyclerView rows, one string per row. Each row is inflated
 * from adapter_menu_address, and AddressHolder looks up its single TextView once at that point.
 */
package com.elmerel.restaurant.view.fragment.menuList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R

class AddressAdapter(val address: List<String>?) :
    RecyclerView.Adapter<AddressAdapter.AddressHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_menu_address, parent, false)
        return AddressHolder(v)
    }


    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return address?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        holder.menuListAddressTV.text = address?.get(position) ?: ""
    }

    class AddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuListAddressTV: TextView = itemView.findViewById(R.id.menuListAddressTV)
    }

}
