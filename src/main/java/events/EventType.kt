/*
 * Lists the events a page can send; OTHER_1 and OTHER_2 come first, so the named events' ordinals
 * start at 2.
 */
package events

/** What a profile creation page reports to the fragment (one home for the pages' three imports). */
enum class EventType {
    OTHER_1, OTHER_2,
    EVENT_TYPE_NEXT_SCREEN, EVENT_TYPE_TAKE_PHOTO, EVENT_TYPE_GALLERY_PHOTO, EVENT_TYPE_GPS_PERMISSIONS, EVENT_TYPE_OPEN_WEBVIEW
}
