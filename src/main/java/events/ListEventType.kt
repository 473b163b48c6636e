package events

/** What a list row reports to its screen: the row itself, or its follow/unfollow button. */
enum class ListEventType {
    EVENT_TYPE_ACTION,
    EVENT_TYPE_ACTION_FOLLOW,
    EVENT_TYPE_ACTION_UNFOLLOW
}
