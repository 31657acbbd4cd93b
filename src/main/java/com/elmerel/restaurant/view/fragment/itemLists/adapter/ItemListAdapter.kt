/*
 * Shows a category's menu items as draggable rows: each row has a name, a description, an on/off
 * switch, an optional image and up to six price slots labelled from sizes. Edit-button and switch
 * clicks go straight to OnMenuItemClickListener. The drag callbacks share oldPosition, newPosition
 * and data, so they must run in order. onRowSelected records the start, each onRowMoved reorders
 * response.itemlist in place, and onRowClear reports the dragged row and every row it passed
 * through onClickMenuItemSequenceEdit.
 */
package com.elmerel.restaurant.view.fragment.itemLists.adapter

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemResponse
import com.squareup.picasso.Picasso
import java.util.Collections

/**
 * When disable is set, the switch and edit button are turned off in every bound row. countrySymbol
 * goes before each price. Each entry of sizes labels the price slot at the same index.
 */
class ItemListAdapter(
    var disable: Boolean,
    var countrySymbol: String,
    var clickListener: OnMenuItemClickListener,
    var context: Context,
    var response: MenuCategoryItemResponse?,
    var sizes: ArrayList<String>
) : RecyclerView.Adapter<ItemListAdapter.MyViewHolder>(),
    ItemListItemMoveCallback.ItemTouchHelperContract {

    /**
     * Adapter position where the current drag began, set by onRowSelected; onRowClear adds one to
     * it.
     */
    var oldPosition: Int = 0
    /**
     * Latest drop position from onRowMoved; it equals oldPosition if the row never moved.
     */
    var newPosition: Int = 0

    /**
     * Item grabbed at drag start, read by onRowClear's log line, so onRowSelected must run first.
     */
    var data: MenuCategoryItemResponse.Itemlist1? = null

    /**
     * Replaces the whole list and redraws every row; sizes and countrySymbol are kept.
     */
    fun customNotify(
        response: MenuCategoryItemResponse
    ) {
        this.response = response
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_menu_item_list, parent, false)
        )

    /**
     * Zero rows while response or its itemlist is null.
     */
    override fun getItemCount(): Int {
        return response?.itemlist?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The flag only turns controls off; nothing in this method turns them back on.
        if (disable) {
            holder.menuCategorySwitch.isEnabled = false
            holder.editMenuTV.isEnabled = false
        }

        // A missing name or description shows as empty text.
        holder.menuCategoryName.text = response?.itemlist?.get(holder.adapterPosition)?.name ?: ""
        holder.menuInfoTV.text = response?.itemlist?.get(holder.adapterPosition)?.desc ?: ""

        // The position is read when the click happens, so after a drag it names the item now shown
        // in this row; that item's displaySeq must be non-null.
        holder.editMenuTV.setOnClickListener {
            clickListener.onClickMenuItemEdit(
                response?.itemlist!![holder.adapterPosition],
                holder.adapterPosition,
                holder.menuCategorySwitch.isChecked,
                response?.itemlist!![holder.adapterPosition].displaySeq!!
            )
        }

        // SwitchCompat has already toggled when this listener runs, so isChecked carries the new
        // state.
        holder.menuCategorySwitch.setOnClickListener {
            clickListener.onClickMenuItemSequenceEdit(
                response?.itemlist!![holder.adapterPosition],
                holder.adapterPosition,
                holder.menuCategorySwitch.isChecked,
                response?.itemlist!![holder.adapterPosition].displaySeq!!
            )
        }

        // Only status "1" checks the switch, and null or any other value unchecks it. Setting
        // isChecked here fires no click listener, so binding never sends a sequence edit.
        if (response?.itemlist?.get(holder.adapterPosition)?.status == "1")
            holder.menuCategorySwitch.isChecked = true
        else
            holder.menuCategorySwitch.isChecked = false

        // A blank image path hides the image view instead of loading it with Picasso; a recycled
        // row may have hidden it for another item.
        holder.img.visibility = View.VISIBLE
        // fullImgPath must be non-null here.
        if (!response?.itemlist?.get(holder.adapterPosition)?.fullImgPath?.isBlank()!!)
            Picasso.with(context)
                .load(response?.itemlist?.get(holder.adapterPosition)?.fullImgPath)
                .into(holder.img)
        else
            holder.img.visibility = View.GONE

        // A recycled row may still show the previous item's sizes; each size below shows again
        // only if offered.
        listOf(holder.p1LL, holder.p2LL, holder.p3LL, holder.p4LL, holder.p5LL, holder.p6LL)
            .forEach { it.visibility = View.GONE }
        //Size 1
        if (response?.itemlist?.get(holder.adapterPosition)!!.p1!! != -99.0) {
            // Slot 1 shows only if p1 is not exactly -99.0 and sizes has at least one label;
            // otherwise it stays hidden.
            if (sizes.size > 0) {
                holder.p1LL.visibility = View.VISIBLE
                // With sizes[0] "Small", countrySymbol "$" and p1 4.0, this shows "Small :  $
                // 4.0", with the symbol and price in red, because the Double prints through
                // toString.
                holder.p1TV.text = Html.fromHtml(
                    sizes[0] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p1 + "</span>"
                )
            }
        }

        //Size 2
        if (response?.itemlist?.get(holder.adapterPosition)!!.p2!! != -99.0) {
            // Slot 2 uses sizes[1] and needs at least two labels; each later slot needs one more.
            if (sizes.size > 1) {
                holder.p2LL.visibility = View.VISIBLE
                holder.p2TV.text = Html.fromHtml(
                    sizes[1] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p2 + "</span>"
                )
            }
        }

        //Size 3
        if (response?.itemlist?.get(holder.adapterPosition)!!.p3!! != -99.0) {
            if (sizes.size > 2) {
                holder.p3LL.visibility = View.VISIBLE
                holder.p3TV.text = Html.fromHtml(
                    sizes[2] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p3 + "</span>"
                )
            }
        }

        //Size 4
        if (response?.itemlist?.get(holder.adapterPosition)!!.p4!! != -99.0) {
            if (sizes.size > 3) {
                holder.p4LL.visibility = View.VISIBLE
                holder.p4TV.text = Html.fromHtml(
                    sizes[3] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p4 + "</span>"
                )
            }
        }

        //Size 5
        if (response?.itemlist?.get(holder.adapterPosition)!!.p5!! != -99.0) {
            if (sizes.size > 4) {
                holder.p5LL.visibility = View.VISIBLE
                holder.p5TV.text = Html.fromHtml(
                    sizes[4] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p5 + "</span>"
                )
            }
        }

        //Size 6
        if (response?.itemlist?.get(holder.adapterPosition)!!.p6!! != -99.0) {
            // Slot 6 is the last, so labels past the sixth are never shown.
            if (sizes.size > 5) {
                holder.p6LL.visibility = View.VISIBLE
                holder.p6TV.text = Html.fromHtml(
                    sizes[5] + " : " +
                            " <span style=\"color:red;\">" + countrySymbol + " " + response?.itemlist?.get(
                        holder.adapterPosition
                    )?.p6 + "</span>"
                )
            }
        }
    }

    /**
     * Neighbouring swaps carry the item to toPosition and shift the rows between by one. For
     * example, [A,B,C] from 0 to 2 swaps (0,1) then (1,2), giving [B,C,A]; from 2 to 0 it gives
     * [C,A,B]. That matches what notifyItemMoved animates.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {


        if (fromPosition < toPosition) {

            for (i in fromPosition until toPosition) {
                Collections.swap(response!!.itemlist, i, i + 1)

            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {

                Collections.swap(response!!.itemlist, i, i - 1)

            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // This runs on each step of one drag, so it ends at the final drop row while oldPosition
        // keeps the start.
        newPosition = toPosition;
    }

    /**
     * Resetting newPosition means a drop without any move reports the same start and end.
     */
    override fun onRowSelected(myViewHolder: MyViewHolder) {

        oldPosition = myViewHolder.adapterPosition
        newPosition = oldPosition
        data = response?.itemlist?.get(myViewHolder.adapterPosition)
    }

    /**
     * The list has already been reordered by onRowMoved, so rows are matched to their old sequence
     * through displaySeq, not through the list.
     */
    override fun onRowClear(myViewHolder: MyViewHolder) {
        Log.e(
            "dmnb",
            oldPosition.toString() + " " + newPosition.toString() + " " + data!!.name
        )

        // Adapter positions start at 0, but the dragged item is found by matching displaySeq
        // against the incremented start. For example, dragging row 0 to row 2 sends the item with
        // displaySeq 1 as 3, then the rows now shown at 1 and 2 as 1 and 2.
        oldPosition++
        newPosition++

        //Up
        var activeResponse = response?.itemlist?.firstOrNull { it.displaySeq == oldPosition }


        // A matching item must exist, so some item's displaySeq must equal the start row plus one.
        Log.e(
            "dmn",
            oldPosition.toString() + " " + newPosition.toString() + " " + activeResponse!!.name
        )

        // Status converts to true only when it is non-blank and parses to 1.
        var status = activeResponse.status

        // The dragged item goes first, with its old sequence as position and its new one as seq.
        clickListener.onClickMenuItemSequenceEdit(
            activeResponse,
            oldPosition,
            if (!status.isNullOrBlank() && status.toInt() == 1) true else false,
            newPosition
        )

        //Down: every row the drag passed moved one place towards the start, and takes the
        // sequence of the place it is now shown at
        val dragged = activeResponse
        // Covers every sequence between start and drop, both ends included; seq - 1 turns it back
        // into a list index. For example, dragging from 3 up to 1 visits indices 0 to 2: index 0
        // holds the dragged item, and indices 1 and 2 are sent as 2 and 3.
        for (seq in minOf(oldPosition, newPosition)..maxOf(oldPosition, newPosition)) {
            activeResponse = response?.itemlist?.get(seq - 1)
            // Matched by reference because the dragged item was already reported with its new
            // sequence.
            if (activeResponse === dragged) continue

            status = activeResponse?.status

            Log.e(
                "dmn",
                newPosition.toString() + " " + oldPosition.toString() + " " + activeResponse!!.name
            )

            // The row's new sequence is passed both as position and as seq.
            clickListener.onClickMenuItemSequenceEdit(
                activeResponse,
                seq,
                if (!status.isNullOrBlank() && status.toInt() == 1) true else false,
                seq
            )
        }


    }


    /**
     * Looks up each row view once per holder. Each price slot pairs an LL container, whose
     * visibility is toggled, with a TV that holds its text.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var menuCategoryName: TextView = itemView.findViewById(R.id.menuCategoryName)
        var menuInfoTV: TextView = itemView.findViewById(R.id.menuInfoTV)

        var menuCategorySwitch: SwitchCompat = itemView.findViewById(R.id.menuCategorySwitch)

        var p1TV: TextView = itemView.findViewById(R.id.p1TV)
        var p2TV: TextView = itemView.findViewById(R.id.p2TV)
        var p3TV: TextView = itemView.findViewById(R.id.p3TV)
        var p4TV: TextView = itemView.findViewById(R.id.p4TV)
        var p5TV: TextView = itemView.findViewById(R.id.p5TV)
        var p6TV: TextView = itemView.findViewById(R.id.p6TV)

        var p1LL: LinearLayout = itemView.findViewById(R.id.p1LL)
        var p2LL: LinearLayout = itemView.findViewById(R.id.p2LL)
        var p3LL: LinearLayout = itemView.findViewById(R.id.p3LL)
        var p4LL: LinearLayout = itemView.findViewById(R.id.p4LL)
        var p5LL: LinearLayout = itemView.findViewById(R.id.p5LL)
        var p6LL: LinearLayout = itemView.findViewById(R.id.p6LL)

        var img: ImageView = itemView.findViewById(R.id.img)

        /**
         * The edit control is the options button view.
         */
        var editMenuTV: ImageView = itemView.findViewById(R.id.menuCategoryOptionsBTN)
    }

    /**
     * Both callbacks receive the item, a position, the switch state and a sequence.
     */
    interface OnMenuItemClickListener {
        /**
         * Called from the edit button with the 0-based row and the item's stored displaySeq.
         */
        fun onClickMenuItemEdit(
            menu: MenuCategoryItemResponse.Itemlist1,
            position: Int,
            isChecked: Boolean,
            seq: Int
        )

        /**
         * Switch clicks pass a 0-based row, but onRowClear passes 1-based sequences as position,
         * so the meaning of position depends on the caller.
         */
        fun onClickMenuItemSequenceEdit(
            menu: MenuCategoryItemResponse.Itemlist1,
            position: Int,
            isChecked: Boolean,
            seq: Int
        )
    }
}
