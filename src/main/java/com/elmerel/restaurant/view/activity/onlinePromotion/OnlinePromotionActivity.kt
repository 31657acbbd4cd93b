/*
 * Online promotion screen with four option cards and a support message whose email address is a
 * tappable link. onCreate sets the layout and status bar, registers the activity as click listener
 * for the cards, chooses the support address from the saved CURRENT_COUNTRY value, and writes the
 * message. It then calls the makeLinks extension, which locates the address in that message and
 * attaches a span whose tap starts an email intent. The address is chosen before the text is
 * built, so the text and the mailto URI use the same value.
 */
package com.elmerel.restaurant.view.activity.onlinePromotion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseActivity

class OnlinePromotionActivity : BaseActivity(), View.OnClickListener {

    /**
     * Used both in the visible message and in the mailto URI, so changing it changes both.
     */
    var emailTxt = "support@app.example"

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)

        SharedPref.getInstance(this).getBoolean("IS_INDIA")
        // Needed for the custom statusBarColor on the next line to be drawn; both calls require
        // API 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorLightOrange)

        val toolbarTitleTV = findViewById<AppCompatTextView>(R.id.toolbarTitle)
        toolbarTitleTV.text = getString(R.string.online_promotion)
        // All four cards share this activity's onClick(View?), so any per-card handling has to
        // tell them apart by the view passed in.
        var menuTVBTN = findViewById<CardView>(R.id.menuTVBTN)
        menuTVBTN.setOnClickListener(this)
        var pamphletBTN = findViewById<CardView>(R.id.pamphletBTN)
        pamphletBTN.setOnClickListener(this)
        var showBTN = findViewById<CardView>(R.id.showBTN)
        showBTN.setOnClickListener(this)
        var giftBTN = findViewById<CardView>(R.id.giftBTN)
        giftBTN.setOnClickListener(this)

        val backBtn = findViewById<ImageView>(R.id.backBtn)
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }


        })
        // The Australian server has its own support address
        if(SharedPref.getInstance(this).getString("CURRENT_COUNTRY").equals("https://admin.au.example/proxy/")){
            emailTxt = "support@app-au.example"
        }

        // makeLinks searches this exact text for emailTxt, so the sentence must keep the address
        // unaltered.
        var msgTV = findViewById<AppCompatTextView>(R.id.msgTV)
        msgTV.setText("Please contact $emailTxt for further assistance")
        msgTV.makeLinks(Pair(emailTxt, View.OnClickListener {
            // ACTION_SENDTO with mailto opens only email apps; with none installed startActivity
            // throws and a message says so.
            val mailto = "mailto:$emailTxt"
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse(mailto)

            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                showBaseToast(msgTV, "No email app found")
            }
        }))
    }

    /**
     * Builds one SpannableString from the current text and sets a ClickableSpan for each pair over
     * the first match of its string. It then installs the result with a link movement method, so
     * setText must already have run.
     */
    fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Resetting the selection to offset 0 removes the link's selection highlight
                    // before the supplied listener is called.
                    Selection.setSelection((view as TextView).text as Spannable, 0)
                    view.invalidate()
                    link.second.onClick(view)
                }
            }
            // With the Australian address, "Please contact support@app-au.example ..." gives a
            // start of 15 and an end of 15 + 22 = 37.
            val startIndexOfLink = this.text.toString().indexOf(link.first)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // ClickableSpan only receives taps when the view uses LinkMovementMethod.
        this.movementMethod = LinkMovementMethod.getInstance()
        // Stored as SPANNABLE so view.text can be cast to Spannable when a link is tapped.
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onClick(view: View?) {
    }
}
