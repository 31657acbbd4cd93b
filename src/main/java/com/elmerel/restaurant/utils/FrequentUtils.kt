/*
 * Groups stateless helpers used across the app: a permission prompt that leads to system settings,
 * connectivity checks, keyboard show and hide, date and duration formatting, map marker bitmaps,
 * and payload encoding. The payload helpers form a chain: encodeDataToBase64 turns an object into
 * Gson JSON and then URL-safe Base64, and decodeStringToData reverses both steps.
 * decompressFromGZIP accepts Base64 text that may or may not hold gzip data and parses the result
 * with a lenient Gson reader into the requested type. The object keeps no state, and every date
 * helper builds its own SimpleDateFormat per call, so no formatter is shared between calls.
 */
package com.elmerel.restaurant.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.math.roundToInt
import kotlin.text.Charsets

object FrequentUtils {

    /**
     * Builds a cancelable prompt whose only button closes the dialog and then calls openSettings,
     * sending the user to this app's system details page to grant permissions; dismissing it by
     * back or an outside tap does nothing more.
     */
    fun showSettingsDialog(context: Activity) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Need Permissions")
        builder.setCancelable(true)
        builder.setMessage("This Application needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    Log.e("Which", which.toString())
                    dialog.cancel()
                    openSettings(context)
                }
            })
        builder.show()
    }

    // navigating user to app settings
    internal fun openSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's package name is what points the details intent at
        // this app's own page.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Returns false both when there is no active network and when one exists but is not yet
     * connected; isOnline gives the same answer by the same check.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo;
        return netInfo != null && netInfo.isConnected
    }

    fun hideSoftKeyBoard(activity: Activity) {
        // With no focused view there is no window token to hide against, so the call then does
        // nothing.
        val view = activity.currentFocus;
        if (view != null) {
            val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0);
        }
    }

    fun isOnline(context: Context): Boolean {
        val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = conMgr.activeNetworkInfo
        return netInfo != null && netInfo.isConnected

    }

    fun getDateFromCalendar(calendar: Calendar): String {
        // Calendar months count from zero, hence the plus one; no field is zero-padded, so month
        // index 0 and day 5 give "1/5/" followed by the year.
        var mDate = (calendar.get(Calendar.MONTH).plus(1)).toString()
        mDate += "/"
        mDate += calendar.get(Calendar.DATE).toString()
        mDate += "/"
        mDate += calendar.get(Calendar.YEAR).toString()
        return mDate
    }

    fun getPreviousMonthFromCalendar(calendar: Calendar): String {
        // Steps a copy back one month, so January gives December of the previous year; the day is
        // kept or, past the end of the shorter month, set to its last day.
        val previous = calendar.clone() as Calendar
        previous.add(Calendar.MONTH, -1)
        var mDate = (previous.get(Calendar.MONTH) + 1).toString()
        mDate += "/"
        mDate += previous.get(Calendar.DATE).toString()
        mDate += "/"
        mDate += previous.get(Calendar.YEAR).toString()
        return mDate
    }

    /**
     * Unlike getPreviousMonthFromCalendar, the given calendar is not shifted; it is only formatted
     * in the same unpadded month/day/year form.
     */
    fun getPreviousMonthFromCalendarIncrease(calendar: Calendar): String {
        var mDate = (calendar.get(Calendar.MONTH) + 1).toString()
        mDate += "/"
        mDate += calendar.get(Calendar.DATE).toString()
        mDate += "/"
        mDate += calendar.get(Calendar.YEAR).toString()
        return mDate
    }

    fun getBitmapDescriptorFromVector(context: Context, @DrawableRes vectorDrawableResourceId: Int): BitmapDescriptor {
        val background = ContextCompat.getDrawable(context, vectorDrawableResourceId)
        // Bounds must be set before drawing or nothing is painted; the bitmap takes the drawable's
        // intrinsic size, and a missing resource makes getDrawable return null so the !! throws.
        background!!.setBounds(0, 0, background.intrinsicWidth, background.intrinsicHeight)
        val vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId)
        vectorDrawable!!.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(background.intrinsicWidth, background.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Later draws land on top of earlier ones on the same canvas.
        background.draw(canvas)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Starts from the current moment one month back, keeping the time of day; a date of 1 pins the
     * first day and any other value pins the last day, such as 28 or 29 for February, or 31 for
     * December when called in January.
     */
    fun previousMonth(date: Int): Calendar {
        val mCalendar = Calendar.getInstance()
        mCalendar.add(Calendar.MONTH, -1)
        // getActualMaximum depends on the shifted month and year, so it must be read after add.
        val maxDay = mCalendar.getActualMaximum(Calendar.DATE) // number of days in that month
        if (date == 1)
            mCalendar.set(Calendar.DAY_OF_MONTH, 1)
        else
            mCalendar.set(Calendar.DAY_OF_MONTH, maxDay)
        return mCalendar
    }

    fun showSoftKeyBoard(activity: Activity) {
        val view = activity.currentFocus;
        if (view != null) {
            val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(view, 0);
        }
    }

    fun getTwoDigitNumber(i: Int): String {
        // Pads to at least two digits: 7 gives "07", while 123 stays "123".
        val mFormat = DecimalFormat("00")
        return mFormat.format(i.toLong())
    }

    fun roundToDigit(values: Float, places: Int): String {
        if (places < 0) throw IllegalArgumentException()
        val factor = Math.pow(10.0, places.toDouble()).toLong()
        val newDouble = (values * factor).roundToInt().toDouble() / factor
        val m = DecimalFormat("0.00").format(values)
        return m
    }
    /**
     * Rounds at one decimal by scaling: 2.46 becomes 24.6, rounds to 25 and divides back to 2.5,
     * shown as "2.5"; the decimal separator follows the default locale.
     */
    fun roundToOneDigit(values: Float): String {
        val places = 1
        val factor = Math.pow(10.0, places.toDouble()).toLong()
        val newDouble = (values * factor).roundToInt().toDouble() / factor
        val m = DecimalFormat("0.0").format(newDouble)
        return m
    }

    fun getLongDateByTimestamp(dateString: String): String {
        // The 'Z' is matched as a literal, so the parser is set to UTC; the date is then shown in
        // the device's time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var date = ""
        try {
            val d = simpleDateFormat.parse(dateString)
            // The parsed instant is passed to getDate as epoch milliseconds in a string; on a
            // parse failure the stack trace is printed and the empty string is returned.
            date = getDate(d.time.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    private fun getDate(scheduledDate: String): String {
        val last = java.lang.Long.parseLong(scheduledDate)
        // MMM gives the short month name in the device's language.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(Date(last))
    }

    fun getDateFromLong(longDate: String): String {
        val last = java.lang.Long.parseLong(longDate)
        // In SimpleDateFormat four or more M letters give the full month name, in the device's
        // language.
        val sdf = SimpleDateFormat("dd MMMMM yyyy", Locale.getDefault())
        return sdf.format(Date(last))
    }

    /**
     * Both formatters use the default locale and time zone; unparsable input yields "" rather than
     * an exception.
     */
    fun getTimeFromFromDateAndTime(date: String, inputFormat: String, outPutFormat: String): String {
        val inputFormatter = SimpleDateFormat(inputFormat)
        val outputFormatter = SimpleDateFormat(outPutFormat)
        try {
            return outputFormatter.format(inputFormatter.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun splitTimesToComponent(durationSeconds: Long): String {
        // Splits the total into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, shown
        // "1:02:05"; 65 gives "01:05"; zero gives "00:00". Hours are never padded.
        val totalSecs = durationSeconds.toInt()
        val hours = totalSecs / 3600
        val minutes = (totalSecs - hours * 3600) / 60
        val seconds = totalSecs - (hours * 3600 + minutes * 60)
        return if (hours > 0) {
            "$hours:${twoDigitString(minutes)}:${twoDigitString(seconds)}"
        } else if (minutes > 0) {
            "${twoDigitString(minutes)}:${twoDigitString(seconds)}"
        } else if (seconds > 0) {
            "${twoDigitString(minutes)}:${twoDigitString(seconds)}"
        } else
            "00:00"
    }

    private fun twoDigitString(time: Int): String {
        val mFormat = DecimalFormat("00")
        return mFormat.format(time.toLong())
    }

    fun convertDpToPixel(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    fun encodeDataToBase64(data: Any): String {
        // serializeNulls keeps null fields as explicit JSON nulls instead of dropping them.
        val gson = GsonBuilder().serializeNulls().create()
        val json = gson.toJson(data)
        val bytes = json.toByteArray()
        // NO_WRAP keeps the text on one line and URL_SAFE uses '-' and '_' in place of '+' and
        // '/', so the result fits in a URL; decodeStringToData undoes both.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    fun decodeStringToData(data: String, requestedModel: Type): Any {
        // Reads both alphabets: the standard one and the URL-safe one of encodeDataToBase64 ('-' and
        // '_' stand for '+' and '/').
        val stringDecoded = Base64.decode(data.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
        val gson = Gson()
        // Trimming removes surrounding whitespace before the JSON is read.
        val json = String(stringDecoded, Charsets.UTF_8).trim()
        val jsonReader1 = JsonReader(StringReader(json))
        // Lenient mode lets Gson accept loosely formed JSON such as unquoted names or
        // single-quoted strings.
        jsonReader1.isLenient = true
        return gson.fromJson(jsonReader1, requestedModel)
    }

    fun compressToGZIP(str: String?): ByteArray? {
        // Null or empty input yields null rather than an empty archive.
        if (str == null || str.isEmpty()) {
            return null
        }
        val obj = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(obj)
        gzip.write(str.toByteArray(charset("UTF-8")))
        gzip.flush()
        // close writes the gzip trailer, so the buffer must be read only after it or the stream
        // would be incomplete.
        gzip.close()
        return obj.toByteArray()
    }

    fun decompressFromGZIP(compressed: String?, requestedModel: Type): Any {
        var result = ""
        // Empty or null input returns the empty string itself, not a parsed model, so callers get
        // a String in that case.
        if (TextUtils.isEmpty(compressed)) {
            return result
        }
        var decodedString = Base64.decode(compressed, Base64.DEFAULT)
        val outStr = StringBuilder()
        // Checking the header lets plain and gzipped Base64 payloads go through the same call.
        val isCompressed = isCompressed(decodedString)
        if (isCompressed) {
            //decompress the data. This will be needed if the data from the server comes in compressed form
            val gis = GZIPInputStream(ByteArrayInputStream(decodedString))
            val bufferedReader = BufferedReader(InputStreamReader(gis))

            bufferedReader.use {
                // readText drains the whole decompressed stream at once; use then closes the
                // reader and the gzip stream beneath it.
                val line: String? = it.readText()
                line?.let {
                    outStr.append(line)
                }
            }
        } else
            outStr.append(String(decodedString))

        val gson = Gson()
        val json = outStr.toString()
        val jsonReader1 = JsonReader(StringReader(json))
        jsonReader1.isLenient = true
        return gson.fromJson(jsonReader1, requestedModel)
    }

    private fun isCompressed(compressed: ByteArray): Boolean {
        // The gzip magic number is stored low byte first in the stream, so byte 0 must equal its
        // low byte and byte 1 its high byte.
        return compressed[0] == GZIPInputStream.GZIP_MAGIC.toByte() && compressed[1] == (GZIPInputStream.GZIP_MAGIC shr 8).toByte()
    }

    fun getBottomViewColorStateList(context: Context, checkedColorId: Int, defaultColorId: Int): ColorStateList {
        // A ColorStateList returns the color of the first state set that matches, so the checked
        // row must stay ahead of the unchecked one, which matches any state without checked.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), // checked
                intArrayOf(-android.R.attr.state_checked) // unchecked
        )
        val colors = intArrayOf(
                ContextCompat.getColor(context, checkedColorId), // checked color
                ContextCompat.getColor(context, defaultColorId) // unchecked color
        )
        return ColorStateList(states, colors)
    }

    /**
     * Hours below 12 keep their value with AM; 12 stays 12 with PM, and 13 to 23 drop by 12, so 13
     * and 5 give "01:05PM".
     */
    fun getTimeSlotInAMPM(hourOfDay: Int, minute: Int): String {
        var hourOfDay = hourOfDay
        var amPm = ""
        if (hourOfDay < 12) {
            amPm = "AM"
        } else {
            if (hourOfDay > 12) hourOfDay -= 12
            amPm = "PM"
        }
        return "" + getTwoDigitNumber(hourOfDay) + ":" + getTwoDigitNumber(minute) + amPm
    }
}
