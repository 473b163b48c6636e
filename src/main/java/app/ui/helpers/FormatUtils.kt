package app.ui.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Text formatting for the screens. */
object FormatUtils {
    val formatter = this

    /** An ISO instant as local time: the hour for today, else the day. Unparseable text stays as is. */
    fun formatTime(sentOn: String?): String {
        val time = try {
            Instant.parse(sentOn ?: return "").atZone(ZoneId.systemDefault())
        } catch (e: Exception) {
            return sentOn ?: ""
        }
        val pattern = if (time.toLocalDate() == LocalDate.now()) "HH:mm" else "dd/MM/yyyy"
        return time.format(DateTimeFormatter.ofPattern(pattern))
    }

    /** The text set off in bold. */
    fun applyFontSpan(context: Context, text: String): SpannableString =
        SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /** An ISO instant as local time in [pattern]; unparseable text stays as is. */
    fun format(date: String, pattern: String): String = runCatching {
        Instant.parse(date).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))
    }.getOrDefault(date)

    /** A server date ("yyyy-MM-dd…") as day/month/year; "" when it doesn't read as one. */
    fun formatDate(date: String?): String = runCatching {
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date!!)!!)
    }.getOrDefault("")
}
