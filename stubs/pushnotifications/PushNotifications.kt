// Stands in for Pusher Beams (com.pusher:push-notifications-android), whose served build brings the
// pre-AndroidX support library: the members the app calls. Push messages reach MessagingService
// through FCM (firebase-messaging); setUserId fetches the user's Beams token from the app's token
// provider.
package com.pusher.pushnotifications

import android.content.Context
import com.pusher.pushnotifications.auth.BeamsTokenProvider
import kotlin.concurrent.thread

/** The result of a Beams call. */
interface BeamsCallback<V, E> {
    fun onSuccess(vararg values: V)

    fun onFailure(error: E)
}

class PusherCallbackError(val message: String, val cause: Throwable? = null)

object PushNotifications {
    private var instanceId: String? = null

    /** The user's Beams token, once setUserId has got it. */
    var token: String? = null
        private set

    fun start(context: Context, instanceId: String) {
        this.instanceId = instanceId
    }

    /** Forgets the user and the Beams token, as after sign-out. */
    fun clearAllState() {
        token = null
    }

    /** Asks the token provider for the user's Beams token off the main thread, then tells the callback. */
    fun setUserId(userId: String, tokenProvider: BeamsTokenProvider, callback: BeamsCallback<Void, PusherCallbackError>) {
        if (instanceId == null) return callback.onFailure(PusherCallbackError("PushNotifications.start was not called"))
        thread {
            try {
                token = tokenProvider.fetchToken(userId)
                callback.onSuccess()
            } catch (e: Exception) {
                callback.onFailure(PusherCallbackError(e.message ?: e.toString(), e))
            }
        }
    }
}
