package com.elmerel.restaurant.orders

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.internal.DebouncingOnClickListener
import com.elmerel.restaurant.AppRule
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

/**
 * Per test, before any call: Retrofit 2.9 hands replies to the main thread only when it sees
 * Dalvik (else they run on OkHttp's threads, which the screens can't take), so its platform is
 * made while the VM name says so, or swapped for the Android one when a call came first; and
 * ButterKnife's debounce flag, left off when a test ends before its re-enable runs, is set back on.
 */
fun prepare() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    val platform = Class.forName("retrofit2.Platform")
    System.setProperty("java.vm.name", vm)
    val field = platform.getDeclaredField("PLATFORM").apply { isAccessible = true }
    if (field.get(null).javaClass == platform) {
        val android = Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android)
    }
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.set(null, true)
}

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
