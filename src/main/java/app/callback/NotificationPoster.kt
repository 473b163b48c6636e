/*
 * Turns a title, body and event type into a posted system notification whose tap opens the
 * messages screen, or the contacts screen for connection events, with that screen's parent back
 * stack beneath it. On API 26 and later it registers the notification channel before posting, so
 * the channel id the builder uses exists when notify runs.
 */
package app.callback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import app.pusher.EventType
import app.resources.R
import com.elvelin.home.menu.contacts.ContactActivity
import com.elvelin.home.menu.messages.MessagesActivity

class NotificationPoster(private var context: Context) : StringPairCallback {

  /**
   * Keeps the last four digits of the millisecond clock, giving 0..9999; for example 1700000012345
   * gives 2345. Two posts whose times differ by a multiple of 10000 ms get the same id, and the
   * later one replaces the earlier.
   */
  private fun nextNotificationId() = (System.currentTimeMillis() % 10000).toInt()

  override fun onResult(title: String, body: String, event: EventType) {
    var intent: Intent = MessagesActivity.createIntent(context.applicationContext)
    // Only connection events switch the target to contacts; every other event value keeps the
    // messages screen.
    if (event == EventType.EVENT_TYPE_CONNECTIONS) {
      intent = ContactActivity.createIntent(context.applicationContext)
    }

    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target, so each post
    // replaces the extras of the pending one. From API 31 the mutability flag is required.
    val pendingIntent: PendingIntent? = TaskStackBuilder.create(context)
        .run {
          // Add the intent, which inflates the back stack
          addNextIntentWithParentStack(intent)
          // Get the PendingIntent containing the entire back stack
          getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

    // The builder and the channel created below must use this same id; on API 26+ a notification
    // whose channel is not registered is not shown.
    val channelId = "222"

    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.your_logo)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pendingIntent)

    // Channels exist only from API 26. The channel is created on every post; for an id that
    // already exists, the system keeps the importance it was first given.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val name: CharSequence = "Channel_name"
      val description = "description"
      val importance = NotificationManager.IMPORTANCE_HIGH
      val channel = NotificationChannel(channelId, name, importance)

      val audioAttributes = AudioAttributes.Builder()
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .build()

      channel.enableLights(true)
      channel.enableVibration(true)
      channel.description = description

      val notificationManager = context.getSystemService(NotificationManager::class.java)!!
      notificationManager.createNotificationChannel(channel)
    }

    val notificationManager = NotificationManagerCompat.from(context)
    notificationManager.notify(nextNotificationId(), notification.build())
  }
}
