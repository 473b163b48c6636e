/*
 * Carries objects through intents as JSON strings, so their types need not be Parcelable or
 * Serializable; each call builds a new Gson.
 */
package extensions

import android.content.Intent
import com.google.gson.Gson

/** Puts an object into the intent as JSON. */
fun Intent.putExtraObject(key: String, value: Any) {
    putExtra(key, Gson().toJson(value))
}

/** The object put by putExtraObject, or null when the extra is absent. */
fun <T> Intent.getExtraObject(key: String, clazz: Class<T>): T? =
    getStringExtra(key)?.let { Gson().fromJson(it, clazz) }
