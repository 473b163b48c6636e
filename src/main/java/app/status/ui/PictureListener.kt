/*
 * A picture callback whose invoke operator forwards to showPhoto, passing a null bitmap through
 * unchanged.
 */
package app.status.ui

import android.graphics.Bitmap

/** The photo page, told of the cropped picture (ProfileFragment calls it as a function). */
interface PictureListener {
    fun showPhoto(bitmap: Bitmap?)

    operator fun invoke(bitmap: Bitmap?) = showPhoto(bitmap)
}
