package tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.NavViewModel

/**
 * Home's tab state, shared by HomeActivity (as its SortViewModel) and TabHomeFragment: the sort
 * icon shows while the list tab (the second) is selected.
 */
class HomeTabViewModel : NavViewModel() {
    private val sortVisible = MutableLiveData(false)

    fun getSortVisible(): LiveData<Boolean> = sortVisible

    fun setSecondTabSelected(selected: Boolean) {
        sortVisible.value = selected
    }
}
