/*
 * Builds 300 ms horizontal slides measured in the view's own width: -1 places the view one full
 * width to the left, 0 at its resting spot, and the vertical offsets stay 0.
 */
package animations

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** The filter panel slides in from the left edge, and back out to it. */
fun slideIn(): Animation = slide(-1f, 0f)

fun slideOut(): Animation = slide(0f, -1f)

private fun slide(fromX: Float, toX: Float) = TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
    Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f).apply { duration = 300 }
