/*
 * Shows a screen that asks the user to email support, with the address made tappable to open an
 * email app. onCreate picks the address from the saved CURRENT_COUNTRY value and writes the
 * message into msgTV. It then calls makeLinks, which wraps that address in a ClickableSpan that
 * runs the supplied listener. The address has to be settled before the text is written, because
 * both the text and the mailto URI read emailTxt.
 */
package com.elmerel.restaurant.view.activity.offlinePromotion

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
import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseActivity

class OfflinePromotionActivity : BaseActivity(),View.OnClickListener {
    /**
     * Default address; onCreate may replace it before any text uses it.
     */
    var emailTxt = "support@app.example"
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_promotion)
        // statusBarColor only takes effect with this flag set, and both need API 21, hence
        // RequiresApi.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorLightOrange)
        val toolbarTitleTV = findViewById<AppCompatTextView>(R.id.toolbarTitle)
        toolbarTitleTV.text = getString(R.string.ofline_promotion)
        SharedPref.getInstance(this).getBoolean("IS_INDIA")

        // The Australian server has its own support address
        if(SharedPref.getInstance(this).getString("CURRENT_COUNTRY").equals("https://admin.au.example/proxy/")){
            emailTxt = "support@app-au.example"
        }
        val backBtn = findViewById<ImageView>(R.id.backBtn)
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }


        })

        // The message must contain emailTxt exactly, since makeLinks finds the link by searching
        // this text for it.
        var msgTV = findViewById<AppCompatTextView>(R.id.msgTV)
        msgTV.setText("Please contact $emailTxt for further assistance")
        msgTV.makeLinks(Pair(emailTxt, View.OnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps; with none
            // installed, startActivity throws ActivityNotFoundException and a message says so.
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
     * For each pair, puts a ClickableSpan over the first occurrence of its string in the view's
     * current text, so the text must be set before the call and each string must appear in it.
     */
    fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Collapsing the selection to offset 0 clears the highlight left on the tapped
                    // link, and then the listener runs.
                    Selection.setSelection((view as TextView).text as Spannable, 0)
                    view.invalidate()
                    link.second.onClick(view)
                }
            }
            val startIndexOfLink = this.text.toString().indexOf(link.first)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod the view ignores taps on ClickableSpans.
        this.movementMethod = LinkMovementMethod.getInstance()
        // SPANNABLE keeps the text as a Spannable, which the cast in the span's onClick relies on.
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onClick(v: View?) {
    }
}
