/*
 * Checks that BaseActivity turns an error event set on its view model into a snackbar showing that
 * message. FailingActivity returns one kept view model instance from provideViewModel, so the test
 * fires fail() on the same object the activity reacts to. Idling the main looper delivers the
 * update before the snackbar's text view is looked up by the Material library's id.
 */
package app.navigation

import android.os.Looper
import android.widget.TextView
import app.ui.helpers.Event
import com.elvelin.elvelin.R
import com.elvelin.elvelin.resetKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** No real screen compiles yet: a bare BaseActivity subclass whose view model fails. */
class FailingViewModel : BaseViewModel() {
    fun fail() { snackbarMutable.value = Event(R.string.errorMessage) }
}

class FailingActivity : BaseActivity() {
    val viewModel = FailingViewModel()
    override fun provideViewModel(): BaseViewModel = viewModel
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @After fun tearDown() = resetKoin()

    @Test
    fun showsTheViewModelsErrorAsASnackbar() {
        val activity = Robolectric.buildActivity(FailingActivity::class.java).setup().get()
        activity.viewModel.fail()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.errorMessage), shown.text.toString())
    }
}
