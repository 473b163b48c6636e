/*
 * Scales the whole view through its scaleX and scaleY, with the pivot placed at the zoom focus, so
 * the image is magnified as one piece. Pinch gestures and setScale both go through zoomTo. zoomTo
 * records the new scale, moves the pivot, and applies the scale either at once or through a
 * property animation lasting attacher's zoomDuration. It then reports the change to the listener.
 */
package com.elvelin.home.menu.profile.profile_picture_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import photoview.PhotoScaleListener

/**
 * The photo editor's zoomable image: pinched or set through setScale, between minimumScale and
 * maximumScale, around its centre or the pinch's focus.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * Kept as a field so callers can change the animation length before zooming; zoomTo reads it
     * on every animated zoom.
     */
    val attacher = Attacher()
    var minimumScale = 1f
    var maximumScale = 3f
    /**
     * Updated at once even when the zoom is animated, so a pinch during the animation multiplies
     * from the target scale and not from what is on screen.
     */
    var scale = 1f
        private set
    private var scaleListener: PhotoScaleListener? = null

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: with scale 2 and a pinch factor of 1.8 the product is 3.6, which is clamped
            // to 3 with the default maximum; the pinch focus becomes the pivot.
            zoomTo((scale * detector.scaleFactor).coerceIn(minimumScale, maximumScale), detector.focusX, detector.focusY, false)
            return true
        }
    })

    fun setOnScaleChangeListener(listener: PhotoScaleListener?) {
        scaleListener = listener
    }

    fun setScale(scale: Float, animate: Boolean) = zoomTo(scale, width / 2f, height / 2f, animate)

    private fun zoomTo(target: Float, focusX: Float, focusY: Float, animate: Boolean) {
        // The factor is relative to the previous scale: going from 1.5 to 3 reports 2.
        val factor = target / scale
        scale = target
        pivotX = focusX
        pivotY = focusY
        if (animate) animate().scaleX(target).scaleY(target).setDuration(attacher.zoomDuration)
        else { scaleX = target; scaleY = target }
        // The listener is told straight away, before an animated zoom has finished.
        scaleListener?.onScaleChange(factor, focusX, focusY)
    }

    /**
     * super only receives the event when the pinch detector returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = pinch.onTouchEvent(event) || super.onTouchEvent(event)

    /** Holds the zoom animation's length. */
    class Attacher {
        internal var zoomDuration = 200L

        fun setZoomTransitionDuration(milliseconds: Int) {
            zoomDuration = milliseconds.toLong()
        }
    }
}
