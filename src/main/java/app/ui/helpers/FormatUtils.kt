package app.ui.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** Text formatting for the screens. */
class FormatUtils {

    /** The text set off in bold. */
    fun applyFontSpan(context: Context, text: String): SpannableString =
        SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    companion object {
        val formatter = FormatUtils()
    }
}
