/*
 * A single MutableLiveData backs both the protected writable view and the public read-only one, so
 * a posted value reaches every snackbar observer.
 */
package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.helpers.Event

/**
 * Base view model of the screens. BaseActivity and BaseNavFragment show each message (a string
 * resource id, mostly an error) once as a snackbar.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * It has no initial value, so observers get nothing until a subclass posts.
     */
    private val _snackbar = MutableLiveData<Event<Int>>()

    /**
     * Subclasses post snackbar messages here, while observers only get the read-only snackbar.
     */
    protected val snackbarMutable: MutableLiveData<Event<Int>>
        get() = _snackbar

    val snackbar: LiveData<Event<Int>> get() = _snackbar
}
