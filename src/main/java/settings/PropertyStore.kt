/*
 * Keeps string-keyed values in a map, filled directly or from a Properties object. Values loaded
 * from Properties are converted with toPropertyValue before they are stored.
 */
package settings

import app.reflect.names.toPropertyValue
import java.util.Properties

class PropertyStore {
  private val values = HashMap<String, Any?>()

  private fun Properties.convertProperties(): Map<String, Any?> =
      map { (key, value) -> (key as String) to value.toPropertyValue() }.toMap()

  fun put(key: String, value: Any?) {
    values[key] = value
  }

  fun putAll(map: Map<String, Any?>) {
    values.putAll(map)
  }

  /**
   * Returns the number of entries loaded; keys already present are overwritten.
   */
  fun load(properties: Properties): Int = properties.convertProperties().also { map ->
    map.forEach { (key, value) -> put(key, value) }
  }.size
}
