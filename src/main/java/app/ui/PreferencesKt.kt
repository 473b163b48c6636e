package app.ui

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.set(key: String, value: Any?) {
    // `is String?` also matches null, so null stores a null string. Every write commits
    // synchronously, and other types throw.
    when (value) {
        is String? -> edit(commit = true) { putString(key, value) }
        is Int -> edit(commit = true) { putInt(key, value) }
        is Boolean -> edit(commit = true) { putBoolean(key, value) }
        is Float -> edit(commit = true) { putFloat(key, value) }
        is Long -> edit(commit = true) { putLong(key, value) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

/** The stored value of key, or null when none of T's type is stored. */
inline fun <reified T> SharedPreferences.get(key: String): T? =
    if (contains(key)) all[key] as? T else null
