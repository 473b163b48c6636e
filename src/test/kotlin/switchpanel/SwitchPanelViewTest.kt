/*
 * Builds a switch panel from three labels, checks which rows show, and checks that toggling a
 * row's switch is recorded at that row's index in the panel's LiveData array.
 */
package switchpanel

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import app.resources.ViewIds
import com.elvelin.elvelin.resetKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A filter panel shows one row a label and records each row's switch in that row's slot. */
@RunWith(RobolectricTestRunner::class)
class SwitchPanelViewTest {
    @After
    fun tearDown() = resetKoin()

    @Test
    fun eachLabelGetsARowWhoseSwitchFillsItsSlot() {
        val panel = SwitchPanelView.create(null, null, arrayListOf("L", "R", "B"), RuntimeEnvironment.getApplication())
        fun row(id: Int) = panel.findViewById<RelativeLayout>(id)
        assertEquals(View.GONE, panel.findViewById<View>(ViewIds.header_relative).visibility)
        // The third label fills the third row, and the fourth row, which has no label, is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(row(ViewIds.switch_three).visibility, row(ViewIds.switch_four).visibility))

        row(ViewIds.switch_two).findViewById<Switch>(ViewIds.switch_toggle).isChecked = true
        // Idling the main looper lets the switch's change reach the array before it is read;
        // take(3) looks only at the labelled rows.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, false), panel.getSwitchersArray().value!!.take(3))
    }
}
