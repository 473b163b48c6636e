/*
 * Tests a settings table keyed by numeric id, with defaults for unset ids and a merge from another
 * table, and a no-op stream listener that drains the bytes it is given.
 */
package frame

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest {
    @Test
    fun settingsKeepFlagsAndDefaults() {
        val settings = Settings()
        assertEquals(-1, settings.getHeaderTableSize())
        assertEquals(65535, settings.getInitialWindowSize())
        assertEquals(Int.MAX_VALUE, settings.getMaxConcurrentStreams())
        assertEquals(9, settings.getMaxFrameSize(9))

        settings.set(1, 0).set(7, 100).set(10, 5)
        assertEquals(0, settings.getHeaderTableSize())
        assertEquals(100, settings.getInitialWindowSize())
        // Id 10 is dropped, so size counts only ids 1 and 7.
        assertFalse(settings.isSet(10))
        assertEquals(2, settings.size())

        settings.merge(Settings().set(5, 42))
        assertEquals(42, settings.getMaxFrameSize(9))
        // The merge adds id 5 but keeps the earlier values for ids 1 and 7.
        assertEquals(100, settings.getInitialWindowSize())
        assertTrue(settings.isSet(1))
    }

    @Test
    fun ignoringListenerConsumesExactlyTheStreamsBytes() {
        val source = Buffer().writeUtf8("abcdef")
        assertTrue(StreamListener.NO_OP.onData(3, source, 4, false))
        // Only the 4 bytes passed are consumed, leaving "ef" for a later reader.
        assertEquals("ef", source.readUtf8())
    }
}
