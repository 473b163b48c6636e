/*
 * Lists the three actions a row tap can request: the plain one, follow and unfollow.
 */
package events

/** What a tap on a list row asks for. */
enum class ListEventType {
    EVENT_TYPE_ACTION,
    EVENT_TYPE_ACTION_FOLLOW,
    EVENT_TYPE_ACTION_UNFOLLOW
}
