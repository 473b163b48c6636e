/*
 * A generic callback whose invoke operator forwards to onLocationChanged, so an instance can be
 * called like a function.
 */
package app.ui.helpers

/** Told of a picked location (ProfileFragment calls it as a function). */
interface Callback<T> {
    fun onLocationChanged(location: T)

    operator fun invoke(location: T) = onLocationChanged(location)
}
