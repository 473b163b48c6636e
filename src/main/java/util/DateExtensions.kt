/*
 * Formats a date with a fixed year-to-milliseconds pattern, building a new formatter on each call.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Date.formatToServerTimeDefaults(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    return sdf.format(this)
}
