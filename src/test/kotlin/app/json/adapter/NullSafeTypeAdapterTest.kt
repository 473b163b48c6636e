/*
 * Checks NullSafeTypeAdapter around a delegate that would crash on null. JSON null reads as Kotlin
 * null, and a null value writes the literal null without reaching the delegate, while strings pass
 * through and come back upper-cased by the delegate.
 */
package app.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NullSafeTypeAdapterTest {
    /** Fails on a null, so only values that get past the wrapper reach it. */
    private val upperCase = object : JsonAdapter<String>() {
        override fun fromJson(reader: JsonReader) = reader.nextString().uppercase()
        override fun toJson(writer: JsonWriter, value: String?) { writer.value(value!!.uppercase()) }
    }

    @Test
    fun nullsPassTheWrapperAndOtherValuesReachTheDelegate() {
        val adapter = NullSafeTypeAdapter(upperCase)
        assertNull(adapter.fromJson("null"))
        assertEquals("null", adapter.toJson(null))
        assertEquals("AB", adapter.fromJson("\"ab\""))
        assertEquals("\"AB\"", adapter.toJson("ab"))
    }
}
