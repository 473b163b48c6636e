package fonts

import android.content.Context
import android.graphics.Typeface

/** The list fonts: the platform's default face in the style app.resources.ThemeValues names. */
object FontResources {
    fun getFont(context: Context, style: Int): Typeface = Typeface.create(Typeface.DEFAULT, style)
}
