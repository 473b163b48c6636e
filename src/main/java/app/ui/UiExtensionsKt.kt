/*
 * Helpers for TextView compound drawables and Snackbar messages. The setupSnackbar variants
 * observe LiveData of Event<Int> and take each message resource id only once through
 * getContentIfNotHandled. They turn the id into a string and pass it to showSnackbar, which
 * anchors the Snackbar to the activity's content view.
 */
package app.ui

import android.app.Activity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.helpers.Event
import com.google.android.material.snackbar.Snackbar

/**
 * The zeros in the other slots remove any top, right or bottom drawable already set.
 */
fun TextView.addLeftDrawable(@DrawableRes drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

/**
 * Convenience method for UI code, to show Snackbar messages for events.
 */
fun Activity.setupSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<Event<Int>>, snackbarDuration: Int) {
    snackbarEvent.observe(lifecycleOwner, object : Observer<Event<Int>> {
        override fun onChanged(event: Event<Int>) {
            // An event already handled yields null, so a later delivery of the same event shows
            // nothing.
            event.getContentIfNotHandled()?.let { messageId ->
                this@setupSnackbar?.let {
                    showSnackbar(getString(messageId), snackbarDuration)
                }
            }
        }
    })
}

fun Activity.showSnackbar(snackbarText: String, snackbarDuration: Int) {
    Snackbar.make(findViewById(android.R.id.content), snackbarText, snackbarDuration).show()
}

fun Fragment.setupSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<Event<Int>>, snackbarDuration: Int) {
    snackbarEvent.observe(lifecycleOwner, object : Observer<Event<Int>> {
        override fun onChanged(event: Event<Int>) {
            event.getContentIfNotHandled()?.let { messageId ->
                this@setupSnackbar.context?.let {
                    showSnackbar(it.getString(messageId), snackbarDuration)
                }
            }

        }
    })
}

fun Fragment.showSnackbar(snackbarText: String, snackbarDuration: Int) {
    // No Snackbar appears while the fragment has no activity.
    this.activity?.let {
        Snackbar.make(it.findViewById(android.R.id.content), snackbarText, snackbarDuration).show()
    }
}
