/*
 * Registers one high-importance notification channel when the app process starts. Notifications
 * posted to it play a bundled raw sound, vibrate, show lights and a badge, are public on the lock
 * screen and may bypass Do Not Disturb.
 */
package com.elmerel.restaurant

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build

class ElmeRelApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity or service, so the channel exists before
        // any notification is posted to it.
        createNotificationChanel()
    }

    fun createNotificationChanel() {
        val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.new_order)

        // Notification channels exist only from API 26; on older devices this method creates
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same string resource is used as both the channel id and its user-visible name.
            val notificationChanel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_id),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChanel.apply {
                this.name = getString(R.string.default_notification_channel_id)
                this.importance = NotificationManager.IMPORTANCE_HIGH
                this.setBypassDnd(true)
                this.enableVibration(true)
                this.setShowBadge(true)
                this.enableLights(true)
                this.setSound(
                    soundUri,
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                this.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            }
            // Re-creating a channel that already has this id does not change its sound or
            // vibration. Changing those needs a new id.
            mNotificationManager?.createNotificationChannel(notificationChanel)
        }
    }
}
