package app.ui.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.util.Locale

/** Text formatting for the screens. */
class FormatUtils {

    /** The text set off in bold. */
    fun applyFontSpan(context: Context, text: String): SpannableString =
        SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /** A server date ("yyyy-MM-dd…") as day/month/year; "" when it doesn't read as one. */
    fun formatDate(date: String?): String = runCatching {
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date!!)!!)
    }.getOrDefault("")

    companion object {
        val formatter = FormatUtils()
    }
}
