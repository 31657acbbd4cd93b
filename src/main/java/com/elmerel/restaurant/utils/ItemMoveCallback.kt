/*
 * Drag-to-reorder for the category list: a long press picks a row up, moving it up or down hands
 * each step to the adapter (onRowMoved), and picking up and dropping are reported as
 * onRowSelected and onRowClear. Swiping is off. The item list's callback reuses it with its own
 * row type.
 */
package com.elmerel.restaurant.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.view.fragment.category.adapter.CategoryListAdapter

open class ItemMoveCallback(
    private val moved: (Int, Int) -> Unit,
    private val selected: (RecyclerView.ViewHolder) -> Unit,
    private val cleared: (RecyclerView.ViewHolder) -> Unit
) : ItemTouchHelper.Callback() {

    constructor(mAdapter: ItemTouchHelperContract) : this(mAdapter::onRowMoved,
        { if (it is CategoryListAdapter.MyViewHolder) mAdapter.onRowSelected(it) },
        { if (it is CategoryListAdapter.MyViewHolder) mAdapter.onRowClear(it) })

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        moved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            selected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        cleared(viewHolder)
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: CategoryListAdapter.MyViewHolder)
        fun onRowClear(myViewHolder: CategoryListAdapter.MyViewHolder)
    }
}
