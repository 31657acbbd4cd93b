package com.elmerel.restaurant.orders

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmerel.restaurant.AppRule
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : View> View.find(id: Int): T = findViewById(id)
fun <T : View> Activity.find(id: Int): T = findViewById(id)
fun text(v: View, id: Int) = v.find<TextView>(id).text.toString()
fun text(a: Activity, id: Int) = a.find<TextView>(id).text.toString()

/** Lays [rv] out on a tall screen and returns the texts of each row shown. */
fun AppRule.rows(rv: RecyclerView): List<List<String>> {
    val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    rv.measure(spec(1080), spec(6000))
    rv.layout(0, 0, 1080, 6000)
    return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
}

/** The text of view [id] in each row shown by [rv]. */
fun AppRule.column(rv: RecyclerView, id: Int): List<String> {
    rows(rv)
    return (0 until rv.childCount).map { text(rv.getChildAt(it), id) }
}

/** The row at [position] of [rv], after a layout pass. */
fun AppRule.row(rv: RecyclerView, position: Int): View {
    rows(rv)
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Pulls [srl] down as far as its listener can tell. */
fun pull(srl: SwipeRefreshLayout) =
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

/** The snackbar text shown inside a dialog fragment, or null. */
fun snackbar(dialog: DialogFragment): String? =
    dialog.dialog?.window?.decorView?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
