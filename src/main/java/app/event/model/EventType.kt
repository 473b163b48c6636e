/*
 * Maps integer codes 1 to 3 to event kinds; findByValue returns null for any other code.
 */
package app.event.model

enum class EventType (val value: Int) {
    EVENT_TYPE_FOWOLLING(0x00000001),
    EVENT_TYPE_FOLLOWERS(0x00000002),
    EVENT_TYPE_NONE(0x00000003);
    companion object {
        fun findByValue(value: Int) = values().firstOrNull { it.value == value }
    }


}
