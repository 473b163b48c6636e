/*
 * Wraps a Kotlin lambda as a Runnable that calls it on each run.
 */
package app.ui

internal class InvokeRunnable(
        private val action: () -> Unit
) : Runnable {

    override fun run() {
        action()
    }
}
