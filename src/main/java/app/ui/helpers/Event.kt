/*
 * A one-shot wrapper: the first getContentIfNotHandled call hands out the content.
 */
package app.ui.helpers

/**
 * Wraps a value sent through LiveData so that it is handled once, e.g. a message shown once even
 * when the observer is attached again.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        // The flag is set before the content is returned, so a second observer of the same Event
        // gets null even if the first observer ignores the value.
        hasBeenHandled = true
        return content
    }
}
