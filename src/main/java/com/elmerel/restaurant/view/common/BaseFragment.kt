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
import androidx.fragment.app.Fragment

import com.elmerel.restaurant.R
import com.github.ybq.android.spinkit.style.CubeGrid
import com.google.android.material.snackbar.Snackbar

/**
 * This is the base fragment
 */
open class BaseFragment : Fragment() {

    /**
     * This function will be used to show Toast
     * @param message: message you need to show
     */
    fun showBaseToast(view: View, message: String) {
        val snackbar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view

        // Set the maximum number of lines in the Snackbar
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        // Allows up to five lines so longer messages are not cut off at the Snackbar's default
        // limit.
        textView.maxLines = 5

        // Center the text horizontally and vertically
        textView.gravity = Gravity.CENTER

        if (snackbar.isShown) snackbar.dismiss()
        snackbar.show()
    }

    /**
     * Stays null until the first showBaseProgressDialog call; hideBaseProgressDialog does nothing
     * while it is null.
     */
    private var mAlertDialog: AlertDialog? = null

    /**
     * This function will be used to show progress Dialog
     * @param context: context of view
     * @param message: progress Dialog message
     */
    @SuppressLint("InflateParams")
    fun showBaseProgressDialog(context: Context, message: String) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // Back press and outside taps cannot close the dialog; only hideBaseProgressDialog
        // dismisses it.
        alertDialogBuilder.setCancelable(false)

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_progress_dialog, null)
        val progressBar = view.findViewById(R.id.progressBarPB) as ProgressBar
        progressBar.indeterminateDrawable = CubeGrid()
        val progressMessageTV = view.findViewById(R.id.progressMessageTV) as TextView
        progressMessageTV.text = message
        alertDialogBuilder.setView(view)

        // A dialog still showing from an earlier call is dismissed before it is replaced.
        hideBaseProgressDialog()
        mAlertDialog = alertDialogBuilder.create()
        // The transparent window background leaves only the inflated progress layout visible. The
        // window is present once create() has returned.
        mAlertDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window attributes are edited after show(), starting from the window's current
        // attributes.
        mAlertDialog?.show()

        val wlp = WindowManager.LayoutParams()

        val window = mAlertDialog?.window
        window!!.setGravity(Gravity.CENTER)
        // Copies the current attributes first so only width and height change and the other window
        // settings are kept.
        wlp.copyFrom(window.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        // MATCH_PARENT in both directions makes the transparent dialog cover the screen while the
        // content stays centred.
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wlp

    }

    /**
     * This method is used to hide progress dialog
     */
    fun hideBaseProgressDialog() {
        // The null check comes first, so the !! on isShowing cannot throw here.
        if (mAlertDialog != null && mAlertDialog!!.isShowing)
            mAlertDialog!!.dismiss()
    }

}
