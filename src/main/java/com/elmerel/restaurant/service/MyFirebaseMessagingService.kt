/*
 * Shows a system notification for each incoming Firebase Cloud Messaging message, but only while
 * the logged-in flag stored in SharedPref is true. onMessageReceived reads that flag and passes
 * the default channel id from resources, along with the message's notification body, to
 * sendNotification. sendNotification builds a notification that opens SplashActivity when tapped
 * and posts it through NotificationManager. The body is null when the message has no notification
 * part, and it is then passed on as null.
 */
package com.elmerel.restaurant.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.AppConstants.USER_LOGGED_IN
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // When the flag is false, the message is dropped: nothing is shown or kept.
        if (SharedPref.getInstance(this).getBoolean(USER_LOGGED_IN))
            sendNotification(getString(R.string.default_notification_channel_id), remoteMessage.notification?.body)
    }

    private fun sendNotification(channelId: String, messageBody: String?) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // FLAG_ONE_SHOT lets this intent be sent only once, and FLAG_IMMUTABLE stops whoever holds
        // it from changing the wrapped intent; Android 12 and later require a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.iphone)

        // The title is fixed, and the body is used both as the short text and as the expanded
        // big-text view; auto-cancel removes the notification once it is tapped.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(getNotificationIcon())
                .setColor(ContextCompat.getColor(this, R.color.colorDarkPrimaryOrange))
                .setContentTitle(getString(R.string.received_order))
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Because the id is always 0, each new message replaces the previous notification instead
        // of adding another one.
        notificationManager.notify(0 , notificationBuilder.build())
    }

    private fun getNotificationIcon(): Int {
        val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        return if (useWhiteIcon) R.drawable.ic_logo else R.drawable.ic_logo
    }
}
