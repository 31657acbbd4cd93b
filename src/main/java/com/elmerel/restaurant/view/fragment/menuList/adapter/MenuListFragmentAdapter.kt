/*
 * Binds each menu of a MenuResponse to one row showing its name, first open and close times,
 * description, restaurant name and a marker for each weekday, plus a nested list of addresses
 * split from restaurantName. Taps on a row and on its edit view go to the OnMenuClickListener with
 * the menu found at the row's adapter position at tap time. customNotify swaps in a new response
 * and rebinds all rows. The menus list must be non-null whenever the RecyclerView asks for the
 * item count.
 */
package com.elmerel.restaurant.view.fragment.menuList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.menu.menuList.MenuResponse
import com.elmerel.restaurant.utils.CustomDividerItemDecoration

/**
 * Every bind and click reads response, so replacing it through customNotify keeps the shown rows
 * matched to the data.
 */
class MenuListFragmentAdapter(
    var context: Context,
    var response: MenuResponse,
    var clickListener: OnMenuClickListener
) :
    RecyclerView.Adapter<MenuListFragmentAdapter.MyViewHolder>() {


    override fun getItemCount(): Int {
        // Throws if menus is null; an empty list gives no rows.
        return response.menus!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A missing menu or a missing name, description or restaurant name is shown as an empty
        // string.
        holder.menuNameTV.text = response.menus?.get(holder.adapterPosition)?.name ?: ""
        // Example: openTime1HM "09:00" and closeTime1HM "17:00" are shown as "09:00 - 17:00".
        holder.menuTimeTV.text =
            response.menus?.get(holder.adapterPosition)?.openTime1HM + " - " +
                    response.menus?.get(holder.adapterPosition)?.closeTime1HM
        holder.menuInfoTV.text = response.menus?.get(holder.adapterPosition)?.desc ?: ""
        holder.menuListAddressTV1.text =
            response.menus?.get(holder.adapterPosition)?.restaurantName ?: ""
        // Each day flagged "F" is drawn in dark gray. Any other value, or a null openOn, leaves
        // that day in the row's black, set again here as a recycled row may have grayed it.
        val openOn = response.menus?.get(holder.adapterPosition)?.openOn
        listOf(holder.sundayTV, holder.mondayTV, holder.tuesdayTV, holder.wednesdayTV,
            holder.thursdayTV, holder.fridayTV, holder.saturdayTV)
            .forEach { it.setTextColor(context.resources.getColor(R.color.colorBlack)) }
        if (openOn?.sun == "F") {
            holder.sundayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }

        if (openOn?.mon == "F") {
            holder.mondayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }

        if (openOn?.tue == "F") {
            holder.tuesdayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }
        if (openOn?.wed == "F") {
            holder.wednesdayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }
        if (openOn?.thu == "F") {
            holder.thursdayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }
        if (openOn?.fri == "F") {
            holder.fridayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }

        if (openOn?.sat == "F") {
            holder.saturdayTV.setTextColor(context.resources.getColor(R.color.colorDarkGray))
        }

        // Both listeners are set again on each bind and read holder.adapterPosition only when
        // tapped, so a row that has moved since binding reports the menu at its current position.
        holder.itemView.setOnClickListener {
            clickListener.onClickMenutem(response.menus?.get(holder.adapterPosition)!!)
        }

        // The edit tap also passes the row's adapter position at tap time.
        holder.editMenuTV.setOnClickListener {
            clickListener.onClickMenuEdit(
                response.menus?.get(holder.adapterPosition)!!,
                holder.adapterPosition
            )
        }

        // Each comma-separated part of restaurantName is shown as its own row
        val menuAddress = response.menus?.get(holder.adapterPosition)?.restaurantName?.split(",")
        // Example: "Main St, Park Ave" splits into "Main St" and " Park Ave", giving two rows; the
        // leading space is kept. A blank first part, such as from an empty name, empties the nested
        // list, which a recycled row may still fill with another menu's addresses.
        if (!menuAddress.isNullOrEmpty() && menuAddress[0].isNotBlank()) {
            // Each bind creates a new AddressAdapter and layout manager, which replace whatever
            // the recycled row held before.
            val addressAdapter = AddressAdapter(menuAddress)
            holder.addressRV.layoutManager = LinearLayoutManager(context)
            holder.addressRV.adapter = addressAdapter
            holder.addressRV.itemAnimator = DefaultItemAnimator()
            // A row bound before already has its divider.
            if (holder.addressRV.itemDecorationCount == 0) holder.addressRV.addItemDecoration(
                CustomDividerItemDecoration(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.divider_0_5dp
                    )!!
                )
            )
        } else {
            holder.addressRV.adapter = null
        }


    }

    /**
     * All rows are rebound from the new response at once, without per-item change animations.
     */
    fun customNotify(response: MenuResponse) {
        this.response = response
        notifyDataSetChanged()
    }

    /**
     * All row views are looked up once at inflation, so later binds reuse them without searching
     * the layout again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuNameTV: TextView = itemView.findViewById(R.id.menuNameTV)
        var menuTimeTV: TextView = itemView.findViewById(R.id.menuTimeTV)
        var menuInfoTV: TextView = itemView.findViewById(R.id.menuInfoTV)
        var menuListAddressTV1: TextView = itemView.findViewById(R.id.menuListAddressTV1)
        var sundayTV: TextView = itemView.findViewById(R.id.sundayTV)
        var mondayTV: TextView = itemView.findViewById(R.id.mondayTV)
        var tuesdayTV: TextView = itemView.findViewById(R.id.tuesdayTV)
        var wednesdayTV: TextView = itemView.findViewById(R.id.wednesdayTV)
        var thursdayTV: TextView = itemView.findViewById(R.id.thursdayTV)
        var fridayTV: TextView = itemView.findViewById(R.id.fridayTV)
        var saturdayTV: TextView = itemView.findViewById(R.id.saturdayTV)
        var editMenuTV: TextView = itemView.findViewById(R.id.editMenuTV)
        var addressRV: RecyclerView = itemView.findViewById(R.id.addressRV)
    }

    /**
     * The row is inflated without being attached to the parent, because RecyclerView adds each row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_menu_lists, parent, false)
        return MyViewHolder(v)
    }

    /**
     * The adapter's owner implements this to receive taps on a whole row and on its edit view.
     */
    interface OnMenuClickListener {
        fun onClickMenutem(data: MenuResponse.Menu)
        fun onClickMenuEdit(menu: MenuResponse.Menu, position: Int)
    }
}
