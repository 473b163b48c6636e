/*
 * The constants carry no strings themselves; listeners receive them together with an Any payload.
 */
package app.pusher

/** A realtime event: "chat-message" or "new-follower". */
enum class EventType {
    EVENT_TYPE_MESSAGE,
    EVENT_TYPE_CONNECTIONS
}
