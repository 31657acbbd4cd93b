/*
 * Turns parallel lists of icon resources and labels into grid tiles and reports each tap back to
 * MarketingClickListener by its position.
 */
package com.elmerel.restaurant.view.fragment.bmMarketing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R

class MarketingAdapter(
    var clickListener: MarketingClickListener,
    var icons: List<Int>,
    var data: List<String>,
    var context: Context
) : RecyclerView.Adapter<MarketingAdapter.MarketingHolder>() {

    class MarketingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder, so later rebinds reuse them.
         */
        var icon = itemView.findViewById<AppCompatImageView>(R.id.icon)
        var name = itemView.findViewById<AppCompatTextView>(R.id.name)

    }

    interface MarketingClickListener {
        fun onMarketClick(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketingHolder {
        return MarketingHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_support_fragment, parent, false)
        )
    }

    /**
     * The item count comes from icons alone. If data is shorter than icons, onBindViewHolder
     * throws IndexOutOfBoundsException.
     */
    override fun getItemCount() = icons.size

    override fun onBindViewHolder(holder: MarketingHolder, position: Int) {
        with(holder) {
            name.text = data[adapterPosition]
            // The icon is drawn as the view's background, not as its image content.
            icon.setBackgroundResource(icons[adapterPosition])
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens rather than at bind time, so the
                // reported position follows any later moves of the item.
                clickListener.onMarketClick(adapterPosition)
            }
        }
    }
}
