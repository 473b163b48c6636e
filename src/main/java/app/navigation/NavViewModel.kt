package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.ui.helpers.Event

/**
 * Base view model for fragments that can navigate to different screens.
 */
abstract class NavViewModel : BaseViewModel() {

    private val _navigation = MutableLiveData<Event<NavCommand>>()

    val navigation: LiveData<Event<NavCommand>> = _navigation

    /**
     * Setting value must happen on the main thread. Each call wraps a new Event, so the same
     * directions can be sent twice.
     */
    fun navigate(directions: NavDirections) {
        _navigation.value = Event(NavCommand.Navigate(directions))
    }
}
