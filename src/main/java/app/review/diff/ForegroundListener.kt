/*
 * A single-method callback that delivers each lifecycle change as a LifecycleEvent value.
 */
package app.review.diff

import com.elvelin.home.utils.LifecycleEvent

/** Receives the app's start and stop from ForegroundBackgroundListener (HomeActivity implements it). */
interface ForegroundListener {
    fun onStatusChanged(status: LifecycleEvent)
}
