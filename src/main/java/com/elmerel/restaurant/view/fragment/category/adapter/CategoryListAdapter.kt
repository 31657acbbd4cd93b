/*
 * Shows menu categories in a RecyclerView, one row per Cat, with name, description and an on/off
 * switch, and lets each row swap into an inline edit form. Switch toggles and saved edits go to
 * OnCategoryClickListener with the row's current values, and a tap on the row reports the category
 * itself. Rows can be dragged: onRowSelected records the start, onRowMoved reorders the list and
 * tracks the end, and onRowClear reports the new sequence numbers, so one drag needs those three
 * in that order.
 */
package com.elmerel.restaurant.view.fragment.category.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse.Cat
import com.elmerel.restaurant.utils.ItemMoveCallback

import java.util.Collections

/**
 * disable locks the switch and edit button on every bound row; response is the list shown, and
 * drags reorder it in place through Collections.swap.
 */
class CategoryListAdapter(
    var disable: Boolean,
    var menuid: Int,
    var clickListener: OnCategoryClickListener,
    var context: Context,
    var response: List<GetMenuDetailResponse.Cat>?,
    var defaultresponse: List<GetMenuDetailResponse.Cat>?
) : RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>(), ItemMoveCallback.ItemTouchHelperContract {
    /**
     * Drag positions, 0-based while dragging; onRowClear shifts both to 1-based before reporting
     * them.
     */
    var newPosition = 0
    var oldPosition = 0
    /**
     * Holds the item picked at drag start; onRowClear finds the dragged item again by displaySeq
     * instead.
     */
    var data: Cat? = null

    interface OnCategoryClickListener {
        /**
         * Called with canReload true for switch toggles and saved edits, and false for rows
         * renumbered after a drag.
         */
        fun onClickCategoryEdit(
            data: Cat,
            position: Int,
            menuid: Int,
            name: String,
            des: String,
            isChecked: Boolean,
            seq: Int,
            canReload: Boolean
        )

        fun onClickFirstSequenceEdit(
            data: Cat,
            position: Int,
            menuid: Int,
            name: String,
            des: String,
            isChecked: Boolean,
            seq: Int,
            canReload: Boolean
        )

        /**
         * Called when the row itself is tapped, outside the switch and edit controls.
         */
        fun onClickCategotyitem(
            data: Cat,
            menuid: Int
        )
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menuCategoryName = itemView.findViewById<TextView>(R.id.menuCategoryName)
        var menuInfoTV = itemView.findViewById<TextView>(R.id.menuInfoTV)
        var menuCategoryViewItem = itemView.findViewById<TextView>(R.id.menuCategoryViewItem)
        var menuCategorySwitch = itemView.findViewById<SwitchCompat>(R.id.menuCategorySwitch)
        var cancelTV = itemView.findViewById<TextView>(R.id.cancelTV)
        var saveTV = itemView.findViewById<TextView>(R.id.saveTV)
        var editLL = itemView.findViewById<LinearLayout>(R.id.editLL)
        var showLL = itemView.findViewById<LinearLayout>(R.id.showLL)
        var menuCategoryEditBTN = itemView.findViewById<ImageView>(R.id.menuCategoryEditBTN)
        var menuCategoryNameED = itemView.findViewById<EditText>(R.id.menuCategoryNameED)
        var menuInfoED = itemView.findViewById<EditText>(R.id.menuInfoED)
        var switchLL = itemView.findViewById<RelativeLayout>(R.id.switchLL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_menu_categories, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return response?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Only locks controls; when disable is false nothing is re-enabled here.
        if (disable) {
            holder.menuCategorySwitch.isEnabled = false
            holder.menuCategoryEditBTN.isEnabled = false
        }
        // Reads by holder.adapterPosition rather than the position argument; a missing name or
        // description shows as empty text.
        var catName = response?.get(holder.adapterPosition)?.catName ?: ""
        holder.menuCategoryName.text = catName

        var description = response?.get(holder.adapterPosition)?.desc ?: ""
        holder.menuInfoTV.text = description

        // status must be non-null; 1 means on, any other value off.
        if (response!![holder.adapterPosition].status!! == 1) {
            holder.menuCategorySwitch.isChecked = true
        } else {
            holder.menuCategorySwitch.isChecked = false
        }

        // The switch has already toggled when this runs, so isChecked carries the new state; name
        // and description come from the shown text, and displaySeq must be non-null.
        holder.menuCategorySwitch.setOnClickListener {
            clickListener.onClickCategoryEdit(response!![holder.adapterPosition], holder.adapterPosition, menuid,
                holder.menuCategoryName.text.toString(), holder.menuInfoTV.text.toString(), holder.menuCategorySwitch.isChecked,response!![holder.adapterPosition].displaySeq!!,true)
        }

        // Copies the edited text into the display views before reporting, so the row shows the new
        // values without waiting for a rebind.
        holder.saveTV.setOnClickListener {
            holder.editLL.visibility = View.GONE
            holder.showLL.visibility = View.VISIBLE
            holder.menuCategoryName.text = holder.menuCategoryNameED.text.toString()
            holder.menuInfoTV.text = holder.menuInfoED.text.toString()
            clickListener.onClickCategoryEdit(
                response!![holder.adapterPosition], holder.adapterPosition, menuid,
                holder.menuCategoryNameED.text.toString(), holder.menuInfoED.text.toString(),
                holder.menuCategorySwitch.isChecked,response!![holder.adapterPosition].displaySeq!!,true
            )
        }

        holder.itemView.setOnClickListener {
            clickListener.onClickCategotyitem(response!![holder.adapterPosition],menuid)
        }
        // Discards edits by hiding the form; the edit fields are refilled from the shown text on
        // the next edit.
        holder.cancelTV.setOnClickListener {
            holder.editLL.visibility = View.GONE
            holder.showLL.visibility = View.VISIBLE

        }

        // Seeds the form with the current shown values, so an untouched save reports them
        // unchanged.
        holder.menuCategoryEditBTN.setOnClickListener {
            holder.menuCategoryNameED.setText(holder.menuCategoryName.text)
            holder.menuInfoED.setText(holder.menuInfoTV.text)
            holder.editLL.visibility = View.VISIBLE
            holder.showLL.visibility = View.GONE
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    fun customNotify(response: MutableList<GetMenuDetailResponse.Cat>?) {
        this.response = response
        notifyDataSetChanged()
    }

    /**
     * Moves the item one step at a time with adjacent swaps, keeping the rows between in order.
     * Example: from 1 to 4 swaps (1,2), (2,3), (3,4), so the item ends at 4 and the rows at 2 to 4
     * shift to 1 to 3.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(response, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(response, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Runs once per step of a drag, so newPosition ends at the last target while oldPosition
        // keeps the start from onRowSelected.
        newPosition = toPosition
    }

    /**
     * Starting a drag sets both positions to the picked row, so a drag that doesn't move reports
     * the same sequence for start and end.
     */
    override fun onRowSelected(myViewHolder: MyViewHolder) {
        oldPosition = myViewHolder.adapterPosition
        newPosition = oldPosition
        data = response?.get(oldPosition)
    }

    /**
     * On release, converts the 0-based drag start and end positions to 1-based displaySeq values
     * by adding one to each. Example: dragging row 0 to row 2 reports the item whose displaySeq is
     * 1 as moving to 3, and the rows now shown at 1 and 2 as 1 and 2. The dragged item is found by
     * displaySeq, the rows it passed by their place in the list.
     */
    override fun onRowClear(myViewHolder: MyViewHolder) {
        // From here both positions are 1-based; if no item's displaySeq equals the start, data!!
        // throws.
        oldPosition += 1
        newPosition += 1
        var data = response!!.firstOrNull { x -> x.displaySeq == oldPosition }
        var status: Boolean = (data!!.status == 1)
        Log.e("dmn","$oldPosition $newPosition ${data.catName}")
        clickListener.onClickFirstSequenceEdit(data, oldPosition, menuid, data.catName.toString(),
            data.desc.toString(), status, newPosition,false)

        // Every row the drag passed moved one place towards the start, and takes the sequence of
        // the place it is now shown at.
        for (seq in minOf(oldPosition, newPosition)..maxOf(oldPosition, newPosition)) {
            // seq - 1 turns a sequence back into a list index; the dragged item is skipped because
            // it was reported above with its new sequence.
            var data2 = response!![seq - 1]
            if (data2 === data) continue
            var status2: Boolean = (data2.status == 1)
            Log.e("dmn",newPosition.toString()+oldPosition.toString()+data2.catName)
            clickListener.onClickCategoryEdit(data2, seq, menuid, data2.catName.toString(),
                data2.desc.toString(), status2,seq,false)
        }
    }
}
