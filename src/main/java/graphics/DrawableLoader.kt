/*
 * Wraps ContextCompat.getDrawable, which resolves the drawable's theme attributes through the
 * given context's theme.
 */
package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads a drawable resource with the context's theme. */
object DrawableLoader {
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
