/*
 * Drives the Menu tab of MainHomeActivity under Robolectric through its three levels (menus, a
 * menu's categories, a category's items) and checks both what the screen shows and what the rule's
 * backend has stored. Each test starts with openMenuTab, which sets the shared home and menu
 * fields that shown(), list() and tab() read, so those helpers can only be used after it. Lists
 * are read through list(), which waits for rows, and single rows through row(), which forces a
 * layout pass first. Drags are sent straight to the ItemTouchHelper's callback, and saved values
 * are read back by id from app.backend.state().
 */
package com.elmerel.restaurant.menu

import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.elmerel.restaurant.AppRule
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.fragment.category.CategoryListFragment
import com.elmerel.restaurant.view.fragment.category.adapter.CategoryListAdapter
import com.elmerel.restaurant.view.fragment.itemLists.ItemListFragment
import com.elmerel.restaurant.view.fragment.itemLists.adapter.ItemListAdapter
import com.elmerel.restaurant.view.fragment.menu.MenuFragment
import com.elmerel.restaurant.view.fragment.menuList.MenuListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Row [i] of the list, after a layout pass on a tall screen. */
internal fun RecyclerView.row(i: Int): View {
    // Measuring at an exact 1080 by 20000 pixels and laying out binds a view holder for every row
    // that fits; without this pass an unbound row gives null and the !! below throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    // Precondition: row i must fit in the 20000-pixel height, or it has no bound holder.
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** The text of view [id] in each row, blanks run together. */
internal fun RecyclerView.texts(id: Int) =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString().replace(Regex("\\s+"), " ") }

/** Menu tab: menus, their categories and items, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * Used for sign-in, for the backend whose state the tests read and change, for snackbar and
     * view texts, and for waitUntil, which every asynchronous step here goes through.
     */
    @get:Rule val app = AppRule()
    /**
     * Set by openMenuTab and replaced when a test reopens the tab or rebuilds the activity;
     * reading it before openMenuTab throws an uninitialized lateinit error.
     */
    private lateinit var home: MainHomeActivity
    private lateinit var menu: MenuFragment

    /** Signs in and opens the Menu tab from the bottom bar. */
    private fun openMenuTab(user: String = "manager", password: String = "manager123"): RecyclerView {
        // Defaults to the manager account; the operator test passes its own.
        home = app.signIn(user, password)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.menuMI
        // Selecting a bottom-bar item does not put the fragment in place at once, so the cast
        // below only runs after the wait sees a MenuFragment.
        app.waitUntil { home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) is MenuFragment }
        menu = home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) as MenuFragment
        return list(R.id.menuCategoriesRV)
    }

    /**
     * The fragment now in the Menu tab's inner frame, that is, the level shown; the !! throws if
     * the frame is still empty.
     */
    private fun shown(): Fragment = menu.childFragmentManager.findFragmentById(R.id.frameLayout)!!

    /** The list [id] of the level now shown, once it has rows. */
    private fun list(id: Int): RecyclerView {
        var rv: RecyclerView? = null
        // The view is looked up again on every check because the level may not exist yet or may
        // just have been replaced; a list with 0 rows counts as not ready, so one that stays empty
        // keeps the wait going.
        app.waitUntil { rv = shown().view?.findViewById(id); (rv?.adapter?.itemCount ?: 0) > 0 }
        return rv!!
    }

    /** Waits until the list, read again from the server, holds [names] in that order with DisplaySeq 1..n. */
    private fun RecyclerView.awaitOrder(vararg names: String) = app.waitUntil {
        // Reads the adapter's last server response, not the rows on screen; any adapter that is
        // not a CategoryListAdapter is cast to ItemListAdapter, so calling this on the menus list
        // throws.
        val rows = when (val a = adapter) {
            is CategoryListAdapter -> a.response.orEmpty().map { it.catName to it.displaySeq }
            else -> (a as ItemListAdapter).response?.itemlist.orEmpty().map { it.name to it.displaySeq }
        }
        // For awaitOrder("Salads", "Soups", "Subs") the expected list is [(Salads,1), (Soups,2),
        // (Subs,3)]; a different length, order or sequence number keeps the wait going.
        rows == names.mapIndexed { i, n -> n to i + 1 }
    }

    /** Runs [action] and waits until the list is reloaded from the server, as a user waits for it. */
    private fun RecyclerView.reloadAfter(action: () -> Unit) {
        // Takes whichever response the adapter holds now, so it can be called again after the
        // action.
        val shown = { (adapter as? CategoryListAdapter)?.response ?: (adapter as ItemListAdapter).response }
        val before = shown()
        action()
        // Uses !== so a reload counts even when the new response is equal in content to the old
        // one; it relies on each reload putting a new response object in the adapter.
        app.waitUntil { shown() !== before }
    }

    /**
     * Category rows and item rows use the same switch id, so this works on both lists.
     */
    private fun View.switch() = findViewById<SwitchCompat>(R.id.menuCategorySwitch)

    /**
     * Position 0 is the menus level, 1 the categories and 2 the items, as the navigation test
     * checks.
     */
    private fun tab() = menu.view!!.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition

    /** A long-press drag of row [from] to row [to], one row per step, as ItemTouchHelper drives its callback. */
    private fun drag(rv: RecyclerView, from: Int, to: Int) {
        // single() requires exactly one ItemTouchHelper among the list's decorations and throws
        // otherwise.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in a private field, so it is read by reflection; a
        // different field name would throw here.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Lays the list out so that the dragged row has a bound holder.
        rv.row(from)
        val held = rv.findViewHolderForAdapterPosition(from)!!
        // Enters the drag state before any move, as a long press does; a drag with from equal to
        // to only selects and releases.
        callback.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG)
        var at = from
        while (at != to) {
            // One step per row: drag(rv, 0, 2) calls onMove toward position 1 and then 2, while
            // drag(rv, 2, 1) makes a single move to 1.
            at += if (to > from) 1 else -1
            callback.onMove(rv, held, rv.findViewHolderForAdapterPosition(at)!!)
            // Lays out again after each move so the holder for the next position is found where
            // the move left it.
            rv.row(at)
        }
        // Release in ItemTouchHelper's order, idle first and then clearView for the held row; the
        // tests look for the new order on the server only after this returns.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        callback.clearView(rv, held)
    }

    /**
     * These read the backend's stored records, not the screen, so they show what was actually
     * saved.
     */
    private fun menuName(id: Int) = app.backend.state().menu(id).get("Name").asString
    private fun category(id: Int) = app.backend.state().category(id)[1]
    private fun item(id: Int) = app.backend.state().item(id)[2]

    @Test fun browseMenusAndRenameOne() {
        val rv = openMenuTab()
        assertEquals(listOf("Lunch", "Dinner", "Drinks"), rv.texts(R.id.menuNameTV))
        // containsAll ignores order and any other texts in the card, checking only that the hours,
        // description and both locations are shown.
        assertTrue(app.texts(rv.row(0)).containsAll(listOf("11:00 AM - 03:00 PM", "Weekday lunch", "Elm Street Downtown", "Elm Street Riverside")))

        rv.row(0).findViewById<View>(R.id.editMenuTV).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Lunch", dialog.findViewById<EditText>(R.id.editNameET).text.toString())
        dialog.findViewById<EditText>(R.id.editNameET).setText("Lunch Specials")
        dialog.findViewById<EditText>(R.id.editDesET).setText("Weekdays, 11 to 3")
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        // The snackbar and the saved name are checked only once the dialog has closed.
        app.waitUntil { !dialog.isShowing }
        assertEquals("Menu updated", app.snackbar(home))
        // Lunch is menu 1 in the backend.
        assertEquals("Lunch Specials", menuName(1))
        // The card bound again keeps one divider between its locations.
        assertEquals(1, rv.row(0).findViewById<RecyclerView>(R.id.addressRV).itemDecorationCount)

        // The tab opened again reads the menus afresh.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.ordersMI
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.menuMI
        // it !== menu makes the wait hold out for a new MenuFragment instead of accepting the one
        // already read.
        app.waitUntil { home.supportFragmentManager.findFragmentById(R.id.mainFrameFL).let { it is MenuFragment && it !== menu } }
        menu = home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) as MenuFragment
        // list() waits for the new fragment's rows, so the texts come from a fresh read.
        assertTrue(app.texts(list(R.id.menuCategoriesRV).row(0)).containsAll(listOf("Lunch Specials", "Weekdays, 11 to 3")))
    }

    @Test fun categoriesEditSwitchAndReorder() {
        openMenuTab().row(0).performClick()
        val rv = list(R.id.menuListRV)
        assertEquals("Lunch", shown().view!!.findViewById<TextView>(R.id.nameTV).text.toString())
        assertEquals(listOf("Salads", "Sandwiches", "Soups"), rv.texts(R.id.menuCategoryName))

        // Row 1 is Sandwiches, stored as category 12.
        val row = rv.row(1)
        row.findViewById<View>(R.id.menuCategoryEditBTN).performClick()
        row.findViewById<EditText>(R.id.menuCategoryNameED).setText("Subs")
        row.findViewById<EditText>(R.id.menuInfoED).setText("Hot or cold")
        row.findViewById<View>(R.id.saveTV).performClick()
        // The save is asynchronous, so the test waits on the backend instead of reading it at
        // once.
        app.waitUntil { category(12).get("CatName").asString == "Subs" }
        assertEquals("Hot or cold", category(12).get("Desc").asString)

        // Switches off Salads (category 11) and waits for the list to be read again; the status
        // checked is just no longer 1.
        rv.reloadAfter { rv.row(0).switch().performClick() }
        assertNotEquals(1, category(11).get("Status").asInt)

        // Moves Soups (13) above Sandwiches, now Subs (12), so categories 11, 12, 13 should hold
        // sequence 1, 3, 2.
        drag(rv, 2, 1)
        app.waitUntil { listOf(11, 12, 13).map { category(it).get("DisplaySeq").asInt } == listOf(1, 3, 2) }
        rv.awaitOrder("Salads", "Soups", "Subs")
        // The switch set off earlier stays off after the reorder reload.
        assertFalse(rv.row(0).switch().isChecked)
    }

    @Test fun itemsWithPricesSearchEditSwitchAndReorder() {
        openMenuTab().row(0).performClick()
        list(R.id.menuListRV).row(0).performClick()
        val rv = list(R.id.itemsListRV)
        val view = shown().view!!
        assertEquals("Lunch", view.findViewById<TextView>(R.id.menuTV).text.toString())
        assertEquals("Salads", view.findViewById<TextView>(R.id.catTV).text.toString())
        assertEquals(listOf("Garden Salad", "Caesar Salad", "Greek Salad"), rv.texts(R.id.menuCategoryName))
        // take(1) keeps only the first row's sizes, so this reads Garden Salad's small and large
        // prices.
        assertEquals(listOf("Small : ₹ 6.5", "Large : ₹ 9.5"), rv.texts(R.id.p1TV).take(1) + rv.texts(R.id.p2TV).take(1))
        // Garden Salad has no third size, so that price row stays hidden.
        assertEquals(View.GONE, rv.row(0).findViewById<View>(R.id.p3LL).visibility)

        // Upper-case CAESAR still matches Caesar Salad, so the search ignores case.
        view.findViewById<EditText>(R.id.searchItemsET).setText("CAESAR")
        assertEquals(listOf("Caesar Salad"), rv.texts(R.id.menuCategoryName))
        // Clearing the search brings back all three items.
        view.findViewById<EditText>(R.id.searchItemsET).setText("")
        assertEquals(3, rv.adapter!!.itemCount)

        rv.row(0).findViewById<View>(R.id.menuCategoryOptionsBTN).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog opens with the current large price, 9.5.
        assertEquals("9.5", dialog.findViewById<EditText>(R.id.p2PriceED).text.toString())
        dialog.findViewById<EditText>(R.id.editNameET).setText("Garden Bowl")
        dialog.findViewById<EditText>(R.id.p2PriceED).setText("10.25")
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        // Waits for both the dialog to close and the list to show the new name from a reload.
        app.waitUntil { !dialog.isShowing && rv.texts(R.id.menuCategoryName)[0] == "Garden Bowl" }
        assertEquals("Large : ₹ 10.25", rv.texts(R.id.p2TV)[0])
        // P1 stays 6.5 because only the large price was changed.
        assertEquals(listOf(6.5, 10.25), listOf("P1", "P2").map { item(1101).get(it).asDouble })

        // A photo added to an item shows once the list is read again.
        item(1101).addProperty("FullImgPath", app.backend.baseUrl() + "images/1101.jpg")
        // Switching off row 1 (Caesar Salad, 1102) also triggers the reload that picks up the
        // photo set just above.
        rv.reloadAfter { rv.row(1).switch().performClick() }
        assertEquals("2", item(1102).get("Status").asString)
        assertEquals(View.VISIBLE, rv.row(0).findViewById<View>(R.id.img).visibility)

        // Moves Greek Salad (1103) above Caesar Salad (1102), so items 1101, 1102, 1103 should
        // hold sequence 1, 3, 2.
        drag(rv, 2, 1)
        app.waitUntil { listOf(1101, 1102, 1103).map { item(it).get("DisplaySeq").asInt } == listOf(1, 3, 2) }
        rv.awaitOrder("Garden Bowl", "Greek Salad", "Caesar Salad")
        // The switched-off Caesar Salad moves to row 2 with its switch still off, and Greek Salad
        // at row 1 stays on.
        assertFalse(rv.row(2).switch().isChecked)
        assertTrue(rv.row(1).switch().isChecked)
    }

    @Test fun moveBetweenTheThreeLevels() {
        openMenuTab().row(0).performClick()
        // Row 1 of Lunch's categories is Sandwiches.
        list(R.id.menuListRV).row(1).performClick()
        assertEquals(listOf("Club Sandwich", "Veggie Wrap", "Steak Sandwich"), list(R.id.itemsListRV).texts(R.id.menuCategoryName))
        assertEquals(2, tab())

        // The back arrow returns to the categories of the same menu at the same location.
        shown().view!!.findViewById<View>(R.id.backBT).performClick()
        app.waitUntil { shown() is CategoryListFragment }
        // The categories screen gets back both the menu id 1 and the location id 101 from its
        // arguments.
        assertEquals(listOf(1, 101), listOf("menu", "location").map { shown().requireArguments().getInt(it) })
        assertEquals(listOf("Salads", "Sandwiches", "Soups"), list(R.id.menuListRV).texts(R.id.menuCategoryName))
        assertEquals(1, tab())

        list(R.id.menuListRV).row(2).performClick()
        app.waitUntil { shown() is ItemListFragment }
        // categoryIV is a second way back to the categories, keeping location 101.
        shown().view!!.findViewById<View>(R.id.categoryIV).performClick()
        app.waitUntil { shown() is CategoryListFragment }
        assertEquals(101, shown().requireArguments().getInt("location"))

        list(R.id.menuListRV).row(0).performClick()
        app.waitUntil { shown() is ItemListFragment }
        // sideMenu jumps from the items straight to the menus, and the tab strip follows to
        // position 0.
        shown().view!!.findViewById<View>(R.id.sideMenu).performClick()
        app.waitUntil { shown() is MenuListFragment }
        assertEquals(0, tab())

        // From the items of Dinner's Pizzas, the tab strip steps back to the categories, then the menus.
        list(R.id.menuCategoriesRV).row(1).performClick()
        list(R.id.menuListRV).row(0).performClick()
        assertEquals("Margherita", list(R.id.itemsListRV).texts(R.id.menuCategoryName)[0])
        // TabLayout's first child holds one view per tab, at positions 0 to 2.
        val strip = menu.view!!.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        // A down and an up event at (0, 0) make a tap on the tab view.
        fun tap(v: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        val screens = menu.childFragmentManager.backStackEntryCount
        tap(strip.getChildAt(1))
        app.waitUntil { shown() is CategoryListFragment }
        // Tapping a tab puts one more entry on the inner back stack instead of popping the items
        // screen.
        assertEquals(screens + 1, menu.childFragmentManager.backStackEntryCount)
        assertEquals(listOf("Pizzas", "Pasta", "Desserts"), list(R.id.menuListRV).texts(R.id.menuCategoryName))
        tap(strip.getChildAt(0))
        app.waitUntil { shown() is MenuListFragment }
        assertEquals(3, list(R.id.menuCategoriesRV).adapter!!.itemCount)
    }

    // ---- rules ----

    @Test fun aLongPressReleasedInPlaceMovesNothingAndADragMovesEveryRowItPasses() {
        openMenuTab().row(1).performClick()
        list(R.id.menuListRV).row(0).performClick()
        val rv = list(R.id.itemsListRV)
        drag(rv, 2, 2)
        // Items 2101, 2102, 2103 start as Margherita, Pepperoni, Four Cheese; moving row 0 to 2
        // swaps at each step, giving Pepperoni, Margherita, Four Cheese and then Pepperoni, Four
        // Cheese, Margherita, so the stored sequence becomes 3, 1, 2.
        drag(rv, 0, 2)
        rv.awaitOrder("Pepperoni", "Four Cheese", "Margherita")
        assertEquals(listOf(3, 1, 2), listOf(2101, 2102, 2103).map { item(it).get("DisplaySeq").asInt })

        shown().view!!.findViewById<View>(R.id.backBT).performClick()
        app.waitUntil { shown() is CategoryListFragment }
        val cats = list(R.id.menuListRV)
        // Pizzas, Pasta, Desserts (21, 22, 23) become Pizzas, Desserts, Pasta after the first step
        // and Desserts, Pizzas, Pasta after the second, so the sequence is 2, 3, 1.
        drag(cats, 2, 0)
        cats.awaitOrder("Desserts", "Pizzas", "Pasta")
        assertEquals(listOf(2, 3, 1), listOf(21, 22, 23).map { category(it).get("DisplaySeq").asInt })
    }

    @Test fun itemDialogShowsOfferedSizesAndSavesBlankPricesAsNotOffered() {
        // Set before the list is read, so the item arrives with SpecialOffer 2, for which the
        // dialog names three sizes and hides the fourth.
        item(2101).addProperty("SpecialOffer", 2)
        openMenuTab().row(1).performClick()
        list(R.id.menuListRV).row(0).performClick()
        val rv = list(R.id.itemsListRV)
        rv.row(0).findViewById<View>(R.id.menuCategoryOptionsBTN).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Small", "Medium", "Large"), listOf(R.id.p1NameTV, R.id.p2NameTV, R.id.p3NameTV).map { dialog.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.p4LL).visibility)
        dialog.findViewById<EditText>(R.id.p1PriceED).setText("")
        dialog.findViewById<EditText>(R.id.p2PriceED).setText("")
        dialog.findViewById<EditText>(R.id.p3PriceED).setText("16")
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        // Waits on the saved P3, since the dialog closing alone does not show that the save
        // reached the backend.
        app.waitUntil { !dialog.isShowing && item(2101).get("P3").asDouble == 16.0 }
        // A blank first price keeps the old one; a blank other price takes that size off the item.
        assertEquals(listOf(9.0, -99.0), listOf("P1", "P2").map { item(2101).get(it).asDouble })
        // Saving prices leaves SpecialOffer as it was.
        assertEquals(2, item(2101).get("SpecialOffer").asInt)
        // The list row drops the medium price once the reload brings back the item without it.
        app.waitUntil { rv.row(0).findViewById<View>(R.id.p2LL).visibility == View.GONE }
        assertEquals("Large : ₹ 16.0", rv.texts(R.id.p3TV)[0])

        rv.row(0).findViewById<View>(R.id.menuCategoryOptionsBTN).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // The size taken off the item is hidden in the dialog as well.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.p2LL).visibility)
        dialog.findViewById<EditText>(R.id.editNameET).setText("")
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        // A blank name is refused with this snackbar.
        app.waitUntil { app.snackbar(home) == "Please enter a valid name" }
        // The dialog stays open and the stored name is unchanged.
        assertTrue(dialog.isShowing)
        assertEquals("Margherita", item(2101).get("Name").asString)
    }

    @Test fun operatorCannotSwitchOrEditCategoriesAndItems() {
        openMenuTab("operator", "operator123").row(0).performClick()
        val cats = list(R.id.menuListRV)
        // An operator gets the switch and the edit button disabled on category rows.
        assertFalse(cats.row(0).switch().isEnabled)
        assertFalse(cats.row(0).findViewById<View>(R.id.menuCategoryEditBTN).isEnabled)
        // Opening the items still works for an operator; only the row controls are disabled.
        cats.row(0).performClick()
        val items = list(R.id.itemsListRV)
        assertFalse(items.row(0).switch().isEnabled)
        assertFalse(items.row(0).findViewById<View>(R.id.menuCategoryOptionsBTN).isEnabled)
    }

    @Test fun aRefusedRenameShowsTheServerMessage() {
        val rv = openMenuTab()
        // Removed after the list was read, so the screen still shows Drinks while the server
        // refuses the rename with the message checked below.
        app.backend.state().menus.remove(2)
        rv.row(2).findViewById<View>(R.id.editMenuTV).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editNameET).setText("Bar")
        dialog.findViewById<View>(R.id.updateBtn).performClick()
        app.waitUntil { app.snackbar(home) == "Unknown menu 3" }
        // A refused save leaves the dialog open.
        assertTrue(dialog.isShowing)
        // The menu keeps its saved name: editing it again starts from that.
        rv.row(2).findViewById<View>(R.id.editMenuTV).performClick()
        assertEquals("Drinks", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editNameET).text.toString())
    }

    @Test fun aCardBoundAgainForAnotherMenuShowsThatMenusDaysAndLocations() {
        // Drinks loses its first location before the tab is opened.
        app.backend.state().menu(3).getAsJsonArray("locations").remove(0)
        val rv = openMenuTab()
        // A list one pixel high that keeps no spare rows: scrolled to the end, the first card is bound again to the last menu.
        rv.setItemViewCacheSize(0)
        // With a height of 1 pixel only one card fits, so scrolling recycles it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1)
        // An empty pool and no view cache leave the first card as the only holder to reuse, which
        // assertSame below relies on.
        rv.recycledViewPool.clear()
        val card = rv.findViewHolderForAdapterPosition(0)!!
        rv.scrollBy(0, 100000)
        assertSame(card, rv.findViewHolderForAdapterPosition(2))
        assertEquals("Drinks", card.itemView.findViewById<TextView>(R.id.menuNameTV).text.toString())
        // The day and location views must show Drinks' values, not those last bound for Lunch.
        assertEquals(Color.BLACK, card.itemView.findViewById<TextView>(R.id.sundayTV).currentTextColor)
        // An adapter that is not set counts as 0 locations.
        assertEquals(0, card.itemView.findViewById<RecyclerView>(R.id.addressRV).adapter?.itemCount ?: 0)
    }

    @Test fun aMenuWithoutCategoriesOrAListOpenedOfflineShowsAMessage() {
        // With its category list removed, Drinks has no categories to show.
        app.backend.state().menu(3).remove("catList")
        openMenuTab().row(2).performClick()
        app.waitUntil { shown() is CategoryListFragment && shown().view!!.findViewById<View>(R.id.msg).visibility == View.VISIBLE }

        shown().view!!.findViewById<View>(R.id.backLL).performClick()
        app.waitUntil { shown() is MenuListFragment }
        list(R.id.menuCategoriesRV).row(0).performClick()
        val cats = list(R.id.menuListRV)
        // With no active network the app treats the device as offline.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        cats.row(0).performClick()
        // The items screen still opens, and the offline snackbar is shown.
        app.waitUntil { shown() is ItemListFragment && app.snackbar(home) == "No internet connection" }
        shown().view!!.findViewById<View>(R.id.backBT).performClick()
        // Going back to the categories while offline shows the same snackbar.
        app.waitUntil { shown() is CategoryListFragment && app.snackbar(home) == "No internet connection" }
    }

    @Test fun theMenuTabOpensAgainOnAScreenRebuiltFromItsSavedState() {
        openMenuTab().row(0).performClick()
        list(R.id.menuListRV).row(0).performClick()
        list(R.id.itemsListRV)
        // As after a rotation: the screen's state is saved and a new screen is built from it.
        val state = Bundle()
        // Saves the activity's state as a rotation would, with the items level open.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, state)
        // A new activity is built from the same intent and restored from the bundle; home now
        // points to it, so the helpers use the rebuilt screen.
        home = Robolectric.buildActivity(MainHomeActivity::class.java, home.intent).setup(state).get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationViewBNV).selectedItemId = R.id.menuMI
        app.waitUntil { home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) is MenuFragment }
        menu = home.supportFragmentManager.findFragmentById(R.id.mainFrameFL) as MenuFragment
        // Opening the tab again on the rebuilt screen lists all three menus.
        assertEquals(listOf("Lunch", "Dinner", "Drinks"), list(R.id.menuCategoriesRV).texts(R.id.menuNameTV))
    }
}
