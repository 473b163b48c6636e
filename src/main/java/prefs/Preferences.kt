/*
 * Forwards a single preference write, of any value type, to the set extension.
 */
package prefs

import android.content.SharedPreferences
import app.ui.set

fun putPreference(preferences: SharedPreferences, key: String, value: Any?) = preferences.set(key, value)
