/*
 * Converts string lists to and from JSON text with Gson, and each call builds a fresh Gson
 * instance.
 */
package com.elvelin.model.networking.onboarding.profile

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListStringConverter {
    companion object {
        internal var gson: Gson = Gson()
        @JvmStatic
        fun toJson(list: List<String>?): String {
            return Gson().toJson(list)
        }
        @JvmStatic
        fun fromJson(data: String?): List<String>? {
            // TypeToken keeps the List<String> element type that erasure would otherwise lose.
            val type = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson<List<String>>(data, type)
        }
    }
}
