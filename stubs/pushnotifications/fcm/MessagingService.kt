// Stands in for Pusher Beams' MessagingService (com.pusher:push-notifications-android, see
// stubs/pushnotifications/PushNotifications.kt): the app's push service, fed by FCM.
package com.pusher.pushnotifications.fcm

import com.google.firebase.messaging.FirebaseMessagingService

/** FCM delivers push messages to onMessageReceived and new device tokens to onNewToken. */
abstract class MessagingService : FirebaseMessagingService()
