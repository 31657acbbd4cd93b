/*
 * Swaps child fragments (menu list, categories, item lists) into one frame and mirrors the current
 * screen in a three-tab header that users can't tap directly. Child fragments drive navigation by
 * calling the ChangeFragment and CategoryIdHandler methods, each of which loads a fragment and
 * then sets tab selection, tab alpha (0 hides a tab) and per-tab touch listeners. Every alpha
 * change goes through tabStrip, which onCreateView assigns. Because loadFragment hides tabs 1 and
 * 2 on each call, callers must set alpha after calling it, or their changes are overwritten.
 */
package com.elmerel.restaurant.view.fragment.menu

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import butterknife.ButterKnife
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.common.adapter.FragmentAdapter
import com.elmerel.restaurant.view.fragment.category.CategoryListFragment
import com.elmerel.restaurant.view.fragment.menuList.MenuListFragment
import com.google.android.material.tabs.TabLayout

class MenuFragment : BaseFragment(), ChangeFragment, CategoryIdHandler {
    private var mContext: Context? = null

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: TabLayout
    lateinit var tabStrip:LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        ButterKnife.bind(this, view)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.menu_list));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.categories));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.item_lists));
        // This load runs before tabStrip is assigned, so loadFragment's isInitialized guard skips
        // the alpha step here.
        loadFragment(MenuListFragment(this), getString(R.string.menu_list))

        // The tab layout's first child is the strip holding one view per tab, in the order added
        // above, so indices 0 to 2 are menu list, categories and item lists.
        tabStrip = tabLayout.getChildAt(0) as LinearLayout
        // Swallow touches so the tabs can't be switched by tapping them directly
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener{v, event -> true}
        }
        // At the start only the menu list tab is shown; the other two become visible once the user
        // navigates into them.
        tabStrip.getChildAt(2).alpha=0f
        tabStrip.getChildAt(1).alpha=0f
        tabStrip.getChildAt(0).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                tabStrip.getChildAt(2).alpha=0f
                tabStrip.getChildAt(1).alpha=0f
            }
        })

        return view
    }


    /**
     * loadFragment runs first and hides tabs 1 and 2; each branch then sets the alphas it needs. A
     * tag matching neither branch leaves only tab 0 showing.
     */
    override fun onChangeFragment(fragment: Fragment, tag: String) {
        loadFragment(fragment,tag)
        if(tag==getString(R.string.categories)){
           tabStrip.getChildAt(2).alpha=0f
           tabStrip.getChildAt(1).alpha=1f
           tabStrip.getChildAt(0).alpha=1f
           tabLayout.getTabAt(1)?.select()
            // This replaces tab 0's blocking listener so a tap on it goes back to the menu list.
            // Every MotionEvent of the touch is consumed; the list loads once, when the finger lifts.
            tabStrip.getChildAt(0).setOnTouchListener{v, event ->
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener true
                tabLayout.getTabAt(0)?.select()
                loadFragment(MenuListFragment(this), getString(R.string.menu_list))
                true
            }
        }
        else if(tag==getString(R.string.item_lists)){
            tabStrip.getChildAt(0).alpha=1f
            tabStrip.getChildAt(1).alpha=1f
            tabStrip.getChildAt(2).alpha=1f
            tabLayout.getTabAt(2)?.select()
            // This does the same as in the categories branch: tab 0 goes back to the menu list on
            // a tap, once, when the finger lifts.
            tabStrip.getChildAt(0).setOnTouchListener{v, event ->
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener true
                tabLayout.getTabAt(0)?.select()
                loadFragment(MenuListFragment(this), getString(R.string.menu_list))
                true}
            // On the item-list screen, a tap on tab 1 steps back to the category list using the
            // stored catMenuId and catLocId, once, when the finger lifts.
            tabStrip.getChildAt(1).setOnTouchListener(object :View.OnTouchListener{
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // A null event also yields a non-UP action, so it is consumed without
                    // navigating.
                    if (event?.action != MotionEvent.ACTION_UP) return true
                    tabStrip.getChildAt(0).alpha=1f
                    tabStrip.getChildAt(1).alpha=1f
                    tabStrip.getChildAt(2).alpha=0f
                    tabLayout.getTabAt(1)?.select()
                    val bundle = Bundle()
                    bundle.putInt("menu",CategoryIdHandler.catMenuId)
                    bundle.putInt("location", CategoryIdHandler.catLocId)
                    // this@MenuFragment is needed because a bare this here is the anonymous touch
                    // listener.
                    val categoryList: Fragment = CategoryListFragment(this@MenuFragment)
                    categoryList.arguments = bundle
                    loadFragment(categoryList, getString(R.string.categories))
                    return true
                }

            })
        }

    }


    /**
     * Tabs 1 and 2 go back to swallowing touches, so the back-navigation handlers set in
     * onChangeFragment stop working on the menu list. Tab 0 keeps whatever listener it last had.
     */
    override fun onChangeMenuList() {

        loadFragment(MenuListFragment(this), getString(R.string.menu_list))
        tabLayout.getTabAt(0)?.select()
        tabStrip.getChildAt(1).setOnTouchListener{ v, event -> true}
        tabStrip.getChildAt(2).setOnTouchListener{ v, event -> true}
    }

    /**
     * The ids go in under the keys "menu" and "location", the same keys the tab 1 handler uses.
     * With the menu_list tag, loadFragment hides tabs 1 and 2; only tab 1 is shown again, so tab 2
     * stays hidden.
     */
    override fun onChangeCategoryList(menuId:Int, locId:Int) {
        val categoryList: Fragment = CategoryListFragment(this)
        val bundle = Bundle()
        bundle.putInt("menu",menuId)
        bundle.putInt("location", locId)
        categoryList.arguments = bundle
        loadFragment(categoryList, getString(R.string.menu_list))
        tabLayout.getTabAt(1)?.select()
        tabStrip.getChildAt(1).alpha=1f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Builds an adapter whose first page is a menu list and second a category list, each titled
     * with its string resource.
     */
    private fun getAdapter(): FragmentAdapter {
        val adapter = FragmentAdapter(childFragmentManager)
        adapter.addFragment(MenuListFragment(this), getString(R.string.menu_list))
        adapter.addFragment(CategoryListFragment(this), getString(R.string.categories))

        return adapter
    }

    /**
     * Each call replaces the frame's content and pushes the transaction onto the child back stack
     * under the same tag used for the fragment.
     */
    private fun loadFragment(fragment:Fragment,tag:String) {
        Log.e("dmn",tag)
        val frManager: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = frManager.beginTransaction()
        ft.replace(R.id.frameLayout, fragment, tag)
        ft.addToBackStack(tag)
        ft.commit()
        // Resets tabs 1 and 2 to hidden on every load once the strip exists.
        if(::tabStrip.isInitialized){
            tabStrip.getChildAt(2).alpha=0f
            tabStrip.getChildAt(1).alpha=0f
        }
        // Only a tag exactly equal to "Categories" shows tabs 0 and 1 here; other tags keep just
        // tab 0 visible.
        if(tag=="Categories"){

            tabStrip.getChildAt(0).alpha=1f
            tabStrip.getChildAt(1).alpha=1f
            tabStrip.getChildAt(2).alpha=0f
        }


    }


}
