/*
 * Passed to setScreen and to the screen-change listener to name the screen that receives events.
 */
package app.pusher

/** The screen that listens to realtime events; it decides where each event goes. */
enum class PusherChannel {
    HOME_LISTENER,
    MESSAGES_LISTENER,
    CHAT_LISTENER,
    CONTACT_LISTENER
}
