/*
 * Checks that an Event hands out its content only on the first getContentIfNotHandled call and
 * returns null on every later call.
 */
package app.ui.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {
    @Test
    fun contentIsHandedOutOnce() {
        val event = Event("saved")
        assertEquals("saved", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
    }
}
