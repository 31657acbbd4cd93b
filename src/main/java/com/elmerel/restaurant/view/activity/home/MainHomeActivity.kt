/*
 * Hosts the app's five main screens behind a bottom navigation bar, showing one fragment at a time
 * in a single container. onCreate binds the views, registers a keyboard watcher and opens the
 * Orders screen. Each navigation tap recolors the status bar and the bar's tints, then replaces
 * the fragment. Back from any other screen returns to Orders before leaving the activity, and the
 * bar is hidden while the soft keyboard is shown. The watcher created in initViews is released in
 * onDestroy.
 */
package com.elmerel.restaurant.view.activity.home

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.FrequentUtils.getBottomViewColorStateList
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.account.AccountFragment
import com.elmerel.restaurant.view.fragment.bmMarketing.BMMarketingFragment
import com.elmerel.restaurant.view.fragment.menu.MenuFragment
import com.elmerel.restaurant.view.fragment.orders.OrdersFragment
import com.elmerel.restaurant.view.fragment.support.SupportFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_main_home.*

class MainHomeActivity : BaseActivity() , KeyboardWatcher.OnKeyboardToggleListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    // Assigned in initViews during onCreate; onDestroy reads it, so a lateinit access before
    // onCreate has run would throw.
    private lateinit var watcher: KeyboardWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_home)
        ButterKnife.bind(this@MainHomeActivity)
        // Must follow setContentView, because initViews reaches bottomNavigationViewBNV through
        // the synthetic layout accessors.
        initViews()
        createUpdateWebsiteButton(rootLayoutCL)

    }

    private fun initViews() {

        watcher =  KeyboardWatcher( this@MainHomeActivity )
        watcher.setListener(this)

        bottomNavigationViewBNV.setOnNavigationItemSelectedListener(this)
        // Loads Orders directly instead of going through onNavigationItemSelected, so the ordersMI
        // branch's status bar and tint colors are not applied on first launch.
        loadFragment(OrdersFragment(), getString(R.string.orders) )

    }


    // Each branch adds the system-bar flag so that statusBarColor takes effect, sets the tint
    // lists for icons and text, and then swaps in a new fragment instance. Returning true tells
    // the bar to mark the tapped item as selected. An id not listed here changes nothing but still
    // returns true.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ordersMI ->
            {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().statusBarColor = ContextCompat.getColor( this@MainHomeActivity , R.color.colorPrimaryDark )
                bottomNavigationViewBNV.itemIconTintList = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorPrimary , R.color.colorDarkBrown )
                bottomNavigationViewBNV.itemTextColor = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorPrimary , R.color.colorDarkBrown )
                loadFragment(OrdersFragment() , getString(R.string.orders) )


            }


            R.id.menuMI ->
            {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().statusBarColor = ContextCompat.getColor( this@MainHomeActivity , R.color.colorDarkPrimaryOrange )
                bottomNavigationViewBNV.itemIconTintList = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkOrange , R.color.colorDarkBrown )
                bottomNavigationViewBNV.itemTextColor = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkOrange , R.color.colorDarkBrown )
                loadFragment(MenuFragment() , getString(R.string.menu) )


            }

            R.id.accountMI ->
            {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().statusBarColor = ContextCompat.getColor( this@MainHomeActivity , R.color.colorDarkGreen )
                bottomNavigationViewBNV.itemIconTintList = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkGreen , R.color.colorDarkBrown )
                bottomNavigationViewBNV.itemTextColor = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkGreen , R.color.colorDarkBrown )
                loadFragment(AccountFragment() , getString(R.string.account) )


            }

            // Uses the same green colors as the Account branch, so the two screens differ only in
            // their fragment.
            R.id.supportMI ->
            {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().statusBarColor = ContextCompat.getColor( this@MainHomeActivity , R.color.colorDarkGreen )
                bottomNavigationViewBNV.itemIconTintList = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkGreen , R.color.colorDarkBrown )
                bottomNavigationViewBNV.itemTextColor = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorDarkGreen , R.color.colorDarkBrown )
                loadFragment(SupportFragment() , getString(R.string.support) )


            }

            R.id.marketingMI ->
            {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().statusBarColor = ContextCompat.getColor( this@MainHomeActivity , R.color.colorLightOrange )
                bottomNavigationViewBNV.itemIconTintList = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorLightOrange , R.color.colorDarkBrown )
                bottomNavigationViewBNV.itemTextColor = getBottomViewColorStateList( this@MainHomeActivity , R.color.colorLightOrange , R.color.colorDarkBrown )
                loadFragment(BMMarketingFragment() , getString(R.string.marketing) )


            }



        }

        return true
    }







    // replace removes whatever fragment sits in mainFrameFL and adds this one under the given tag.
    // Nothing goes on the back stack, so back presses reach onBackPressed instead of popping
    // fragments. commit schedules the change rather than running it at once.
    private fun loadFragment( fragment: Fragment , tag:String ) {

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainFrameFL, fragment , tag )
        transaction.commit()
    }




    override fun onBackPressed() {

        // Because loadFragment always replaces the container's single fragment, the first fragment
        // the manager holds is taken as the screen now shown.
        if ( supportFragmentManager.fragments[0] !is OrdersFragment)
        {
            bottomNavigationViewBNV.menu.getItem(0).let {

                onNavigationItemSelected( it )
                // Calling the listener directly does not update the bar's checked state, so the
                // first item is checked here by hand.
                bottomNavigationViewBNV.menu.getItem(0).isChecked = true
            }

        }
        else
        {

            // Back leaves the activity only when Orders is already shown.
            super.onBackPressed()

        }
    }

    override fun onKeyboardClosed() {

        bottomNavigationViewBNV.visibility = View.VISIBLE



    }

    override fun onKeyboardShown( keyboardSize: Int) {

        // GONE removes the bar from the layout, freeing its space while the user types;
        // onKeyboardClosed brings it back.
        bottomNavigationViewBNV.visibility = View.GONE

    }

    override fun onDestroy() {

        // Releases the watcher before the activity itself is torn down.
        watcher.destroy()

        super.onDestroy()

    }

}
