/*
 * Hosts a CouponFragment in the mainFrameFL container of a screen with a light-orange status bar.
 */
package com.elmerel.restaurant.view.activity.sendCoupon

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.coupon.CouponFragment

class SendCouponActivity : BaseActivity() {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_coupon)

        // The flag is needed for the status bar colour set on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorLightOrange)

        loadFragment(CouponFragment(), getString(R.string.coupon))
    }

    private fun loadFragment(fragment: Fragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so it holds only the one added
        // here, under the given tag.
        ft.replace(R.id.mainFrameFL, fragment, tag)
        ft.commit()
    }
}
