/*
 * Checks that loading a Properties object reports how many entries it took in, here 2.
 */
package settings

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Properties

class PropertyStoreTest {
    @Test
    fun propertiesLoadFromAPropertiesObject() {
        val properties = Properties().apply {
            setProperty("server.port", "8080")
            setProperty("server.host", "localhost")
        }
        assertEquals(2, PropertyStore().load(properties))
    }
}
