/*
 * Wraps ResourcesCompat.getFont, which loads the font synchronously on the calling thread.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The app's font resources as typefaces. */
object FontResources {
    fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
