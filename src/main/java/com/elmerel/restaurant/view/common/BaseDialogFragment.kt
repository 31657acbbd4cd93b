/*
 * Gives dialog fragments two UI helpers: a short Snackbar message and a full-screen,
 * non-cancelable progress dialog with a wave animation. showBaseProgressDialog stores its dialog
 * in mAlertDialog, which hideBaseProgressDialog dismisses, so each instance tracks at most one
 * live progress dialog.
 */
package com.elmerel.restaurant.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.elmerel.restaurant.R
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.material.snackbar.Snackbar

/**
 * This is the base dialog fragment
 */

open class BaseDialogFragment : DialogFragment() {

    fun showBaseToast(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        if (snackbar.isShown) snackbar.dismiss()
        snackbar.show()
    }

    /**
     * Has no value until the first showBaseProgressDialog call; hideBaseProgressDialog checks
     * isInitialized, so calling it before then does nothing.
     */
    private lateinit var mAlertDialog: AlertDialog

    /**
     * This function will be used to show progress Dialog
     * @param context: context of view
     * @param message: progress Dialog message
     */
    @SuppressLint("InflateParams")
    fun showBaseProgressDialog(context: Context, message: String) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // The user cannot dismiss the dialog, so it stays until code closes it, as
        // hideBaseProgressDialog does.
        alertDialogBuilder.setCancelable(false)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_progress_dialog, null)
        val progressBar = view.findViewById(R.id.progressBarPB) as ProgressBar
        progressBar.indeterminateDrawable = Wave()
        val progressMessageTV = view.findViewById(R.id.progressMessageTV) as TextView
        progressMessageTV.text = message
        alertDialogBuilder.setView(view)

        // A dialog still showing from an earlier call is dismissed before it is replaced.
        hideBaseProgressDialog()
        mAlertDialog = alertDialogBuilder.create()
        // A transparent window background lets the inflated layout define the visible area instead
        // of the default dialog frame.
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()

        val wlp = WindowManager.LayoutParams()

        // The attributes are changed after show(): the current ones are copied and then widened to
        // MATCH_PARENT both ways, so the dialog fills the screen.
        val window = mAlertDialog.window
        window!!.setGravity(Gravity.CENTER)
        wlp.copyFrom(window.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wlp

    }

    /**
     * This method is used to hide progress dialog
     */
    fun hideBaseProgressDialog() {
        if (this::mAlertDialog.isInitialized) {
            if (mAlertDialog.isShowing)
                mAlertDialog.dismiss()
        }
    }

}
