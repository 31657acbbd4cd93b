/*
 * Drag-to-reorder for the item list: ItemMoveCallback's drag with the item list's rows.
 */
package com.elmerel.restaurant.view.fragment.itemLists.adapter

import com.elmerel.restaurant.utils.ItemMoveCallback

/**
 * Hands the adapter's callbacks to ItemMoveCallback's primary constructor; holders that are not
 * ItemListAdapter.MyViewHolder fail the is check, so pick-up and drop reach the adapter only for
 * this list's rows.
 */
class ItemListItemMoveCallback(mAdapter: ItemTouchHelperContract) : ItemMoveCallback(mAdapter::onRowMoved,
    { if (it is ItemListAdapter.MyViewHolder) mAdapter.onRowSelected(it) },
    { if (it is ItemListAdapter.MyViewHolder) mAdapter.onRowClear(it) }) {

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: ItemListAdapter.MyViewHolder)
        fun onRowClear(myViewHolder: ItemListAdapter.MyViewHolder)
    }
}
