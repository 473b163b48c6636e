/*
 * Checks that the messaging service turns a data message's title and message fields into a single
 * posted notification with that title and text. Robolectric creates the service, the test feeds it
 * a RemoteMessage it built, and the notification manager's shadow lists what was posted. Koin is
 * reset after each test, so the next test starts with a fresh graph.
 */
package com.elvelin.home.push

import android.app.Notification
import android.app.NotificationManager
import com.elvelin.elvelin.resetKoin
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @After
    fun tearDown() = resetKoin()

    @Test
    fun aPushMessagePostsANotificationWithItsTitleAndMessage() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("title", "New message").addData("message", "Ana: hola").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails if the message posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("New message", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ana: hola", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
