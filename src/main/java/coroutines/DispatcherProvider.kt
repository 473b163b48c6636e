/*
 * Hands out the two injected dispatchers; passing others to the constructor changes where the view
 * models' work runs without touching the view models.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the view models run their work on: io for I/O, main for the screen. */
class DispatcherProvider(private val io: CoroutineDispatcher, private val main: CoroutineDispatcher) {
    fun io() = io

    fun main() = main
}
