/*
 * Replaces all flags, so the activity starts in a freshly cleared task.
 */
package app.ui

import android.content.Intent

fun Intent.clearStack() {
    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
