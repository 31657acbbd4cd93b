/*
 * Shows the coupons screen with a dark green toolbar and status bar, and opens the add-coupon
 * screen from the floating action button. setContentView runs first so the findViewById lookups
 * that follow can find the toolbar and button.
 */
package com.elmerel.restaurant.view.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.add_coupon.AddCouponActivity
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

class CouponActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        customToolBarWithBackIcon(findViewById<MaterialToolbar>(R.id.toolbarMainTB), getString(R.string.coupons))
        findViewById<MaterialToolbar>(R.id.toolbarMainTB).setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        // This flag must be set for the statusBarColor assignment on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        clickListeners()
    }

    private fun clickListeners() {
        findViewById<FloatingActionButton>(R.id.addCoupen).setOnClickListener {
            // Each tap starts AddCouponActivity on top of this screen, which stays in the back
            // stack.
            AllLocalHandler.dataLocal = null
            startActivity(Intent(this, AddCouponActivity::class.java))
        }
    }
}
