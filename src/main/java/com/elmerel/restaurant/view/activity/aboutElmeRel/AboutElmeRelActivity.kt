/*
 * Shows the about screen with a back-icon toolbar and a dark green toolbar and status bar. The
 * text depends on the stored CURRENT_COUNTRY value: one particular server address picks the
 * Australian about string. Any other value, including the empty default when nothing is stored,
 * picks the general one.
 */
package com.elmerel.restaurant.view.activity.aboutElmeRel

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_about_belly_melly.*

@Suppress("DEPRECATION")
class AboutElmeRelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_belly_melly)
        customToolBarWithBackIcon(
            toolbarMainTB,
            getString(R.string.about_belly_melly)
        )
        // Android applies the statusBarColor set below only while this flag is on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        createUpdateWebsiteButton(rootLayoutCL)
        if (SharedPref.getInstance(this).getString("CURRENT_COUNTRY") == "https://admin.food-portal-au.example/proxy/") {
            tvAbout.text = getString(R.string.about_aus)
        } else {
            tvAbout.text = getString(R.string.about)
        }
    }
}
