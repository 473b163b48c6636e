/*
 * setSecondTabSelected writes the flag that getSortVisible exposes read-only to the activity.
 */
package tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.NavViewModel

/**
 * The home tabs' state shared with the activity: the sort button shows while the list tab (the
 * second) is selected.
 */
class HomeTabViewModel : NavViewModel() {
    /**
     * No initial value, so observers get nothing until the first tab change.
     */
    private val sortVisible = MutableLiveData<Boolean>()

    fun setSecondTabSelected(selected: Boolean) {
        sortVisible.value = selected
    }

    fun getSortVisible(): LiveData<Boolean> = sortVisible
}
