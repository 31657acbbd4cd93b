/*
 * Holds stateless checks for form fields, booking times and notification settings. Most return
 * true when the value fails the check; isNotificationChannelEnabled instead returns true when
 * alerts are usable.
 */
package com.elmerel.restaurant.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Patterns
import androidx.annotation.Nullable
import androidx.core.app.NotificationManagerCompat
import java.util.Calendar

object Validations {

    fun isFieldEmpty(field: String): Boolean {
        return field.isEmpty()
    }

    fun isInvalidEmail(field: String): Boolean {
        return !(Patterns.EMAIL_ADDRESS.matcher(field).matches())
    }

    fun isInvalidNumber(field: String): Boolean {
        // Only the length is checked: fewer than 10 characters counts as invalid, whatever the
        // characters are.
        return field.length < 10
    }

    fun isShortPassword(field: String): Boolean {
        return field.length < 6
    }

    fun isDifferentPassword(oldPass: String, newPass: String): Boolean {
        // The comparison ignores case, so "Abc" and "abc" count as the same password.
        return !oldPass.equals(newPass, true)
    }

    fun invalidCVV(cvv: String): Boolean {
        return cvv.length < 3
    }

    /**
     * Only the day of month is compared with today; when it matches, a time before the current
     * hour and minute is invalid. Example: at 14:30, 14:10 gives true, while 14:30 and 15:00 give
     * false.
     */
    fun isInvalidTimeSlot(selectedDate: Calendar, hourOfDay: Int, minute: Int): Boolean {
        val newCalendar: Calendar = Calendar.getInstance()
        return (newCalendar.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH) && (hourOfDay < newCalendar.get(
            Calendar.HOUR_OF_DAY
        ) || (hourOfDay == newCalendar.get(Calendar.HOUR_OF_DAY) && minute < newCalendar.get(
            Calendar.MINUTE
        ))))
    }
    fun isNotificationChannelEnabled(
        context: Context,
        @Nullable channelId: String
    ): Boolean {
        // From API 26 the channel must have high importance and vibration on; older versions only
        // check that the app's notifications are enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel not yet created is null and counts as not enabled.
            val channel: NotificationChannel? = manager.getNotificationChannel(channelId)
            channel != null && channel.importance == NotificationManager.IMPORTANCE_HIGH && channel.shouldVibrate()
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
