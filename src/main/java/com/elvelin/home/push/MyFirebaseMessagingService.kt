/*
 * Receives push messages, logs them, and posts a local notification whose title and text come from
 * the message's data map. On Android O and later it registers channel "222" before posting, since
 * notifications there must belong to a channel. Every message is shown under the same notification
 * id, so a new one replaces the one already shown. A refreshed token is only logged.
 */
package com.elvelin.home.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.pusher.pushnotifications.fcm.MessagingService

class MyFirebaseMessagingService : MessagingService() {
    private val TAG = "Service"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
        Log.d(TAG, "MESSAGE: $remoteMessage")
        Log.d(TAG, "From: " + remoteMessage.from)

        // The builder and the channel share this id, so on O and later the notification lands in
        // that channel.
        val channelId = "222"

        Log.d(TAG, "Notification Message Data: " + remoteMessage.data.get("title_loc_key"))

        // Title and text come from the data payload's "title" and "message" keys, not from the
        // notification payload; BigTextStyle lets a long message expand.
        val builder = NotificationCompat.Builder(application.applicationContext, channelId)
            .setSmallIcon(android.R.mipmap.sym_def_app_icon)
            .setContentTitle(remoteMessage.data.get("title"))
            .setContentText(remoteMessage.data.get("message"))
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(remoteMessage.data.get("message")))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // Channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            val description = "description"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, "Channel_name", importance)
            channel.description = description
            // Register the channel with the system

            val notificationManager = application.applicationContext.getSystemService(
                NotificationManager::class.java
            )
            notificationManager!!.createNotificationChannel(channel)
        }

        with(NotificationManagerCompat.from(application.applicationContext)) {
            // The fixed id 100 means each message replaces the previous notification instead of
            // adding another.
            notify(100, builder.build())
        }
    }

    /**
     * The token is only logged here.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
    }

}
