/*
 * Converts a LocationResponse to and from a JSON string through one Gson kept in the companion,
 * with static entry points that Java callers can use.
 */
package com.elvelin.model.networking.onboarding.profile

import com.google.gson.Gson
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse

class LocationConverter {
    companion object {
        /**
         * internal and var, so code in the same module can replace the Gson that both methods
         * share.
         */
        internal var gson: Gson = Gson()
        @JvmStatic
        fun toJson(location:LocationResponse?): String {
            return gson.toJson(location)
        }
        @JvmStatic
        fun fromJson(data: String?): LocationResponse? {
            // Null input becomes a LocationResponse with zero coordinates instead of being passed
            // to Gson.
            if (data == null) {
                return LocationResponse(0.0,0.0)
            }

            // Malformed JSON makes Gson throw instead of returning a value.
            return gson.fromJson(data, LocationResponse::class.java)
        }
    }
}
