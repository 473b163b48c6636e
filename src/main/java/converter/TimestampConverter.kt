/*
 * Pairs two conversions that invert each other between a Date and its epoch milliseconds, so a
 * round trip keeps the exact instant.
 */
package converter

import java.util.Date

/** Stores a Date as its epoch milliseconds; null stays null both ways. */
class TimestampConverter {
    fun toTimestamp(date: Date?): Long? = date?.time

    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
