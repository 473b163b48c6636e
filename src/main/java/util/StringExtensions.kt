/*
 * Turns only the exact lowercase string "null" into an empty string; "NULL" or " null" is returned
 * unchanged.
 */
package util

internal fun String.removeNull() = if (this.equals("null", ignoreCase = false)) "" else this
