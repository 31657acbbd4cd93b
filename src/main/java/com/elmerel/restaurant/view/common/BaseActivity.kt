/*
 * Supplies a base activity with shared screen helpers that subclasses extend. The toolbar helpers
 * inflate a bar layout, wire its back or action views and append it to a given Toolbar. Both
 * createUpdateWebsiteButton overloads build a floating card inside a parent layout. The card's
 * visibility follows the IS_NEED_TO_UPDATE flag in SharedPref: onResume re-reads the flag, and a
 * successful updateWebsite call clears it. saveUserLoginDetail stores login fields in SharedPref,
 * and updateWebsite later reads CHAIN_ID and userTokenID back from there, so login must have been
 * saved first.
 */
package com.elmerel.restaurant.view.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.model.updateWebsite.UpdateWebsiteRequest
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService
import com.github.ybq.android.spinkit.style.CubeGrid
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

/**
 * Open so screens can inherit these helpers; every field below belongs to one activity instance,
 * so each screen builds its own update card and progress dialog.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Holds the dialog last built by showBaseProgressDialog; it is null until the first show and
     * is never reset after dismissal, which is why the hide helper checks isShowing.
     */
    private var mAlertDialog: AlertDialog? = null

    /**
     * Assigned only inside createUpdateWebsiteButton; reading cardLayout or cardUpdatebtn before
     * one of those calls throws UninitializedPropertyAccessException.
     */
    lateinit var cardLayout : LinearLayout
    lateinit var cardUpdatebtn : CardView
    /**
     * Private, but its initialization flag is how onResume tells whether this screen built the
     * update card, since all three views are assigned together in each overload.
     */
    private lateinit var updateWebsiteButton: ImageView
    /**
     * Shows a short Snackbar anchored to the given view, with text centered and allowed up to five
     * lines so long messages wrap.
     */
    fun showBaseToast(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.maxLines = 5
        textView.gravity = Gravity.CENTER
        snackbarView.elevation = 12F
        if(snackbar.isShown){
            snackbar.dismiss()
        }
        snackbar.show()
    }

    // set custom toolbar with back button and setting button.
    @SuppressLint("InflateParams")
    internal fun setCustomToolBarWithBackEndBtn(
        activity: Activity, toolBarMain: Toolbar, title: String, listener: OnToolbarClickListener

    ) {
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent, hence the lint suppression; the root's layout attributes
        // are not applied, and addView later gives it the toolbar's default params.
        val toolBarCustom = inflater.inflate(R.layout.layout_appbar_with_back_setting_btn, null)
        val backButton = toolBarCustom.findViewById<ImageView>(R.id.imageViewBackIV)
        val settingButton = toolBarCustom.findViewById<ImageView>(R.id.settingIV)
        val textView = toolBarCustom.findViewById<TextView>(R.id.toolbarTitleTV)
        // Back finishes the activity passed in, which need not be this one; the settings icon only
        // forwards to the listener.
        backButton.setOnClickListener { activity.finish() }
        settingButton.setOnClickListener { listener.onClickToolbarEndIcon() }
        textView.text = title

        // The bar is appended, so calling this twice on one toolbar shows two bars side by side.
        toolBarMain.addView(toolBarCustom)
    }

    /**
     * Re-applies the flag each time the screen returns to the foreground, so a flag cleared or set
     * on another screen is reflected here.
     */
    override fun onResume() {

        // cardUpdatebtn is assigned in the same call as updateWebsiteButton, so this check also
        // guards the cardUpdatebtn access below.
        if(::updateWebsiteButton.isInitialized){
            if(SharedPref.getInstance(this).getBoolean("IS_NEED_TO_UPDATE"))
            {
                cardUpdatebtn.visibility = View.VISIBLE
            }
            else{
                cardUpdatebtn.visibility = View.GONE
            }
            }
        super.onResume()
    }

    /**
     * Builds the update card for a RelativeLayout parent: an ImageView inside a vertical
     * LinearLayout inside a CardView, aligned to the parent's bottom with larger right (sp_thirty)
     * and bottom (dp_hundred) margins.
     */
    fun createUpdateWebsiteButton(layout : RelativeLayout){
        updateWebsiteButton = ImageView(this)
        cardUpdatebtn = CardView(this)
        cardLayout = LinearLayout(this)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Add rule to layout params
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.dp_ten),
            resources.getDimensionPixelSize(R.dimen.dp_ten),
            resources.getDimensionPixelSize(R.dimen.sp_thirty),
            resources.getDimensionPixelSize(R.dimen.dp_hundred)
        )

        cardUpdatebtn.layoutParams = params
        // The height and width overwrite the WRAP_CONTENT values on the same params object, so the
        // card becomes a fixed dp_seventy square.
        cardUpdatebtn.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_seventy)
        cardUpdatebtn.layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_seventy)
        cardUpdatebtn.radius = 100F
        cardUpdatebtn.preventCornerOverlap = true
        updateWebsiteButton.setPadding(resources.getDimensionPixelSize(R.dimen.dp_five))
        updateWebsiteButton.setImageResource(R.drawable.cloud_double_text)
        updateWebsiteButton.maxHeight = resources.getDimensionPixelSize(R.dimen.dp_sixty)
        updateWebsiteButton.maxWidth = resources.getDimensionPixelSize(R.dimen.dp_sixty)
        cardUpdatebtn.setCardBackgroundColor(ContextCompat.getColor(this, R.color.background_light))
        cardLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        cardLayout.orientation = LinearLayout.VERTICAL
        cardLayout.addView(updateWebsiteButton)
        cardUpdatebtn.addView(cardLayout)
        cardUpdatebtn.bringToFront()
        // The card is added after the parent's existing children, so it draws above them.
        layout.addView(cardUpdatebtn)
        // A tap calls updateWebsite only when the network check passes; an offline tap does
        // nothing and shows no message.
        cardUpdatebtn.setOnClickListener {
            if(FrequentUtils.isNetworkConnected(this)) {
                updateWebsite()
            }
        }
        // The starting visibility comes from the stored flag, so a screen built after a successful
        // update starts with the card hidden.
        if(SharedPref.getInstance(this).getBoolean("IS_NEED_TO_UPDATE"))
        {
            cardUpdatebtn.visibility = View.VISIBLE
        }
        else{
            cardUpdatebtn.visibility = View.GONE
        }
    }

    /**
     * Builds the same nested card as the RelativeLayout overload, but places it through
     * CoordinatorLayout gravity with dp_ten margins on every side.
     */
    fun createUpdateWebsiteButton(layout : CoordinatorLayout,margin : String){
        cardLayout = LinearLayout(this)
        updateWebsiteButton = ImageView(this)
        cardUpdatebtn = CardView(this)
        val params: CoordinatorLayout.LayoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        // Only vertical gravity is set, so the horizontal position falls back to the layout's
        // default start side.
        params.gravity = Gravity.BOTTOM
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.dp_ten),
            resources.getDimensionPixelSize(R.dimen.dp_ten),
            resources.getDimensionPixelSize(R.dimen.dp_ten),
            resources.getDimensionPixelSize(R.dimen.dp_ten)
        )

        cardUpdatebtn.layoutParams = params
        cardUpdatebtn.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_seventy)
        cardUpdatebtn.layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_seventy)
        cardUpdatebtn.radius = 100F
        cardUpdatebtn.preventCornerOverlap = true
        updateWebsiteButton.setPadding(resources.getDimensionPixelSize(R.dimen.dp_five))
        updateWebsiteButton.setImageResource(R.drawable.cloud_double_text)
        updateWebsiteButton.maxHeight = resources.getDimensionPixelSize(R.dimen.dp_sixty)
        updateWebsiteButton.maxWidth = resources.getDimensionPixelSize(R.dimen.dp_sixty)
        cardUpdatebtn.setCardBackgroundColor(ContextCompat.getColor(this, R.color.background_light))
        cardLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        cardLayout.orientation = LinearLayout.VERTICAL
        cardLayout.addView(updateWebsiteButton)
        cardUpdatebtn.addView(cardLayout)
        cardUpdatebtn.bringToFront()
        layout.addView(cardUpdatebtn)
        cardUpdatebtn.setOnClickListener {
            if(FrequentUtils.isNetworkConnected(this)) {
                updateWebsite()
            }
        }
        if(SharedPref.getInstance(this).getBoolean("IS_NEED_TO_UPDATE"))
        {
            cardUpdatebtn.visibility = View.VISIBLE
        }
        else{
            cardUpdatebtn.visibility = View.GONE
        }
        }

    /**
     * Shows the card without changing the stored flag, so the next onResume may hide it again. One
     * of the create calls must run first, or the lateinit access throws.
     */
    fun showUpdateButton(){
        cardUpdatebtn.visibility = View.VISIBLE
    }

    @SuppressLint("InflateParams")
    fun showBaseProgressDialog(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflate the Layout Resource file
        val dialogView = inflater.inflate(R.layout.view_progress_dialog, null)

        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBarPB)
        progressBar.indeterminateDrawable = CubeGrid()
        val tvMessage = dialogView.findViewById<TextView>(R.id.progressMessageTV)
        tvMessage.text = message

        alertDialogBuilder.setView(dialogView)
        // A dialog still showing from an earlier call is dismissed before its reference is
        // replaced, so one hideBaseProgressDialog never leaves an older one on screen.
        hideBaseProgressDialog()
        mAlertDialog = alertDialogBuilder.create()
        // A transparent window background leaves only the inflated view visible, without the
        // default dialog frame.
        mAlertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog!!.show()
        // The window attributes are copied, widened to MATCH_PARENT in both directions and written
        // back after show, so the dialog covers the screen instead of wrapping its content.
        val lp = android.view.WindowManager.LayoutParams()
        val window = mAlertDialog!!.window
        window!!.setGravity(Gravity.CENTER)

        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = lp
    }

    fun hideBaseProgressDialog() {
        // Does nothing before the first show or when the dialog is already closed, so extra calls
        // do no harm.
        if (mAlertDialog?.isShowing == true) {
            mAlertDialog?.dismiss()
        }
    }

    /**
     * The whole lback row, not just the icon, finishes this activity; the caller cannot change
     * that action.
     */
    fun customToolBarWithBackIcon(toolbar: Toolbar, title: String) {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val backBtnBar = inflater.inflate(R.layout.appbar_with_backbtn, null)
        val titleTV = backBtnBar.findViewById<AppCompatTextView>(R.id.texViewTitle)
        val back = backBtnBar.findViewById<LinearLayout>(R.id.lback)
        back.setOnClickListener {
            finish()
        }
        titleTV.text = title
        toolbar.addView(backBtnBar)
    }

    /**
     * Uses the same layout as customToolBarWithBackIcon, but attaches the caller's listener to
     * imageViewBack instead of finishing, so the caller decides what back does.
     */
    fun customToolBarWithCustomBackIcon(
        toolbar: Toolbar,
        title: String,
        clickListener: View.OnClickListener
    ) {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val backBtnBar = inflater.inflate(R.layout.appbar_with_backbtn, null)
        val titleTV = backBtnBar.findViewById<AppCompatTextView>(R.id.texViewTitle)
        val back = backBtnBar.findViewById<ImageView>(R.id.imageViewBack)
        back.setOnClickListener(clickListener)
        titleTV.text = title
        toolbar.addView(backBtnBar)
    }

    /**
     * Adds a bar with a right-hand text button wired to onClickListener, while back finishes this
     * activity.
     */
    fun customToolBarWithBackIconAndSave(
        toolbar: Toolbar,
        title: String,
        onClickListener: View.OnClickListener,
        righttext: String
    ) {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val backBtnBar = inflater.inflate(R.layout.appbar_with_backbtn_save, null)
        val titleTV = backBtnBar.findViewById<AppCompatTextView>(R.id.texViewTitle)
        val back = backBtnBar.findViewById<LinearLayout>(R.id.ll_back)
        val saveBTNTV = backBtnBar.findViewById<AppCompatTextView>(R.id.saveBTN)
        saveBTNTV.setOnClickListener(onClickListener)
        saveBTNTV.text = righttext
        // The check is exact and case-sensitive. "Save" or "remove" strips the button's compound
        // drawables, and "remove" also blanks the text. "Done", for example, keeps the drawables
        // and shows "Done".
        if (righttext.equals("Save") || righttext.equals(
                "remove"
            )
        ) {
            saveBTNTV.setCompoundDrawables(null, null, null, null)
        }
        if (righttext.equals("remove")) {
            saveBTNTV.text = ""
        }
        back.setOnClickListener {
            finish()
        }
        titleTV.text = title
        toolbar.addView(backBtnBar)
    }

    /**
     * Writes the login response into SharedPref under fixed keys; updateWebsite reads CHAIN_ID and
     * userTokenID back later. Null userId, restChainId, roleName, chain name and email are stored
     * as empty strings.
     */
    internal fun saveUserLoginDetail(response: LoginResponse) {
        SharedPref.getInstance(baseContext).setString("userTokenID", response.tid)
        SharedPref.getInstance(baseContext).setString("USER_ID", response.userId ?: "")
        SharedPref.getInstance(baseContext).setString("RestChainId", response.restChainId ?: "")
        SharedPref.getInstance(baseContext).setString("ROLENAME", response.roleName ?: "")
        SharedPref.getInstance(baseContext).setString(
            "USERNAME",
            response.fName + (response.mName + response.lName)
        )
        SharedPref.getInstance(baseContext).setString("CHAIN_ID", response.chainDetails?.id.toString())
        // Marks the user as logged in alongside the identity fields written above.
        SharedPref.getInstance(baseContext).setBoolean("userLoggedIn", true)
        SharedPref.getInstance(baseContext).setString(
            "RESTNAME",
            response.chainDetails?.name ?: ""
        )
        SharedPref.getInstance(baseContext).setString(
            "RESTEMAIL",
            response.chainDetails?.email ?: ""
        )
        // The first location's phone; a chain without details or locations leaves it empty.
        SharedPref.getInstance(baseContext).setString(
            "RESTPHONE",
            response.chainDetails?.LocationList?.firstOrNull()?.tel ?: ""
        )
        // Each location is stored under its own name as the key, with its miscMask or "" as the
        // value. If two locations share a name, the later one in the list overwrites the earlier.
        for (data in response.chainDetails?.LocationList.orEmpty()) {
            SharedPref.getInstance(baseContext).setString(data.name!!, data.miscMask ?: "")
        }

        // save all locations as a single JSON string ("[]" when there are none)
        val gson = Gson()
        val listString: String = gson.toJson(
            response.chainDetails?.LocationList.orEmpty()
        )
        SharedPref.getInstance(baseContext).setString("LOCATIONS", listString)
    }

    /**
     * Sends the stored chain id and token to the server. Success hides the card, clears the flag
     * so later onResume and create calls keep it hidden, and toasts the server's message.
     */
    private fun updateWebsite(){
        val request = UpdateWebsiteRequest()
        request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        WebService.getInstance().updateWebsite(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    cardUpdatebtn.visibility = View.GONE
                    SharedPref.getInstance(this@BaseActivity).setBoolean("IS_NEED_TO_UPDATE",false)
                    Toast.makeText(this@BaseActivity, response?.message,Toast.LENGTH_SHORT).show()
                }
                // Both failure callbacks are empty: the card stays visible and the flag stays set,
                // so another tap retries the request.
                override fun onError(message: String?) {}
                override fun onServerError(message: String?) {}
            })

    }

    /**
     * Implemented by callers of setCustomToolBarWithBackEndBtn to react to taps on the settings
     * icon.
     */
    interface OnToolbarClickListener {
        fun onClickToolbarEndIcon()
    }
}
