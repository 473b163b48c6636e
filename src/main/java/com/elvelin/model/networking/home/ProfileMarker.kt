/*
 * Holds one JSON marker entry mapped by Gson: an optional distance and a nullable profile.
 */
package com.elvelin.model.networking.home

import com.google.gson.annotations.SerializedName

data class ProfileMarker (
        @SerializedName("distance") val distance: Double? = null,
        @SerializedName("profile") val profile: ProfileMarkerUser?,
)
