/*
 * Binds the shortcut grid: each cell shows a label and a background icon taken from two parallel
 * lists, and a tap is passed to SupportClickListener with the cell's position.
 */
package com.elmerel.restaurant.view.fragment.support.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R

class SupportAdapter(
    var clickListener: SupportClickListener,
    var icons:List<Int>,
    var data:List<String>,
    var context:Context
) : RecyclerView.Adapter<SupportAdapter.SupportHolder>() {

    interface SupportClickListener{
        fun onSupportClick(pos:Int)

    }

    class SupportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon = itemView.findViewById<AppCompatImageView>(R.id.icon)
        var name = itemView.findViewById<AppCompatTextView>(R.id.name)
      }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_support_fragment, parent, false)
        return SupportHolder(view)
    }

    override fun getItemCount(): Int {
        // The cell count comes from icons alone, so data needs at least as many entries, or
        // binding throws on the missing index.
        return icons.size
    }

    override fun onBindViewHolder(holder: SupportHolder, position: Int) {
        holder.name.text=data[holder.adapterPosition]
        holder.icon.setBackgroundResource(icons[holder.adapterPosition])
        // The listener reads adapterPosition when the tap happens instead of keeping the bind-time
        // position, so the index it reports is the holder's current one.
        holder.itemView.setOnClickListener {
            clickListener.onSupportClick(holder.adapterPosition)

        }

    }

    }
