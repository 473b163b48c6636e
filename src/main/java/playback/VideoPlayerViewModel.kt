/*
 * setLoading turns a Boolean into LOADING or SUCCESS for the spinner's observers. savePosition and
 * getPosition keep a plain field that survives activity recreation along with the view model.
 */
package playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.BaseViewModel
import resource.Resource

/** The video player's state that outlives its activity: the spinner's status and where playback was left. */
class VideoPlayerViewModel : BaseViewModel() {

    private val status = MutableLiveData<Resource.Status>()
    /**
     * Starts at 0, so playback begins at the start until savePosition is called.
     */
    private var position = 0L

    fun setLoading(loading: Boolean) {
        status.value = if (loading) Resource.Status.LOADING else Resource.Status.SUCCESS
    }

    fun getStatus(): LiveData<Resource.Status> = status

    fun savePosition(position: Long) {
        this.position = position
    }

    fun getPosition(): Long = position
}
