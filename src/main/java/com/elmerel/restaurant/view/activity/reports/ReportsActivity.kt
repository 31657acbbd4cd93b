/*
 * Shows a list of five report entries, each an icon and a title, and opens the matching report
 * screen when one is tapped. onCreate builds two parallel lists and hands them to ReportsAdapter.
 * The adapter then calls back onReportClick with the tapped row's position, and the when block
 * maps that index to a destination. The order-detail entry does not open a screen of its own. It
 * returns to MainHomeActivity and closes this screen.
 */
package com.elmerel.restaurant.view.activity.reports

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.atAGlance.AtAGlanceActivity
import com.elmerel.restaurant.view.activity.consolidateReport.ConsolidateReportActivity
import com.elmerel.restaurant.view.activity.couponRedemptionRate.CouponRedemptionRateActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.reportCustomerInfo.CustomerInfoActivity
import com.elmerel.restaurant.view.activity.reports.adapter.ReportsAdapter
import com.elmerel.restaurant.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_reports.*

class ReportsActivity : BaseActivity(), ReportsAdapter.ReportsClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)
        customToolBarWithBackIcon(
            this.toolbarMainTB,
            getString(R.string.reports)
        )
        // statusBarColor only takes effect once the window is flagged to draw the system bar
        // backgrounds, so this flag is set before the colour.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)

        // Icons and titles are parallel lists: entry i of each forms row i, and i is also the
        // position that onReportClick switches on. Reordering one list without the other and the
        // when branches would pair titles with the wrong icon or screen.
        val icons = listOf(
            R.drawable.ic_cust_info,
            R.drawable.ic_coupons,
            R.drawable.ic_ord_detail,
            R.drawable.ic_glance,
            R.drawable.ic_conso
        )
        val titles = listOf(
            getString(R.string.customerInfo),
            getString(R.string.couponRedemptionRate),
            getString(R.string.order_detail),
            getString(R.string.ataGlance),
            getString(R.string.consolidateReport)
        )

        this.reportsRV.layoutManager = LinearLayoutManager(this)
        // This activity is passed as both the click listener and the Context; the adapter takes
        // its row count from the icon list.
        this.reportsRV.adapter = ReportsAdapter(this, icons, titles, this)
    }

    // Positions follow the order of the report entries built in onCreate
    override fun onReportClick(pos: Int) {
        // Any position outside 0..4 matches no branch and the tap does nothing. This includes -1,
        // which RecyclerView reports for a row no longer bound.
        when (pos) {
            0 -> startActivity(Intent(this, CustomerInfoActivity::class.java))
            1 -> startActivity(Intent(this, CouponRedemptionRateActivity::class.java))
            2 -> {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainHomeActivity in the task and
                // removes every activity above it. finish() also drops this screen, so Back does
                // not return here.
                val intent = Intent(this, MainHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            3 -> startActivity(Intent(this, AtAGlanceActivity::class.java))
            4 -> startActivity(Intent(this, ConsolidateReportActivity::class.java))
        }
    }

}
