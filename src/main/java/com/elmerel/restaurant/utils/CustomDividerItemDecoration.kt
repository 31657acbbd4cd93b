/*
 * Draws the given divider drawable between the rows of a vertical list (none after the last row).
 */
package com.elmerel.restaurant.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecoration(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Rows at adapter position 1 and up get room for one divider above them; position 0 and
        // NO_POSITION (-1, for a view on its way out) get none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mDivider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Skips the last attached child and draws each divider from a child's bottom margin down
        // by the drawable's height, into the gap opened above the next row; with one child or none
        // nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            mDivider.setBounds(left, top, right, top + mDivider.intrinsicHeight)
            mDivider.draw(canvas)
        }
    }
}
