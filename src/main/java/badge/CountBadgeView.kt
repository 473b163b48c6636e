/*
 * A FrameLayout that inflates a badge layout into itself, sets its icon and shows a count string;
 * init calls setup once, and setCount later reuses the same updateNumber path.
 */
package badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.ViewIds

class CountBadgeView @JvmOverloads constructor(
    private val number: String? = null,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        setup(number)
    }


    private fun updateNumber(number: String?) {
        // A non-null count is written and its text view made visible, while null writes "0" and
        // leaves visibility as the layout or an earlier call set it.
        if (number != null) {
            findViewById<TextView>(ViewIds.textViewNumber).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.textViewNumber).text = number
        } else {
            findViewById<TextView>(ViewIds.textViewNumber).text = "0"
        }
    }

    private fun setup(number: String?) {
        // The layout is attached to this view before any lookup, so the findViewById calls below
        // and in updateNumber find its children.
        LayoutInflater.from(context).inflate(LayoutRes.layoutCountBadge, this, true)
        findViewById<ImageView>(ViewIds.imageViewIcon).setImageDrawable(
            context.getDrawable(DrawableRes.badgeIcon)
        )
        updateNumber(number)
    }

    /**
     * Sets the displayed count text.
     */
    fun setCount(number: String?) {
        updateNumber(number)
    }

    companion object Factory {
        fun create(number: String? = null, context: Context): CountBadgeView {

            return CountBadgeView(number, context)
        }
    }

}
