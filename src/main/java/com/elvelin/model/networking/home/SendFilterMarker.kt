/*
 * Carries search filter criteria as a Gson-mapped data class. Each property's JSON key comes from
 * its SerializedName annotation, and every property is nullable with a default, so callers set
 * only the filters they need.
 */
package com.elvelin.model.networking.home

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.google.gson.annotations.SerializedName
import unnamed.AgeRange

/**
 * The list filters default to empty lists and the other filters default to null. Location is the
 * only var, so it alone can be reassigned after construction.
 */
data class SendFilterMarker(
    @SerializedName("location") var location: LocationResponse? = null,
    @SerializedName("distanceInMeters") val distanceInMeters: Int? = null,
    @SerializedName("profileTypes") val profileTypes: List<Int>? = emptyList(),
    @SerializedName("teamTypes") val teamTypes: List<Int>? = emptyList(),
    @SerializedName("divisions") val divisions: List<Int>? = emptyList(),
    @SerializedName("lateralities") val lateralities: List<Int>? = emptyList(),
    @SerializedName("personalStatus") val personalStatus: List<Int>? = emptyList(),
    @SerializedName("playerPositions") val playerPositions: List<Int>? = emptyList(),
    @SerializedName("staffPositions") val staffPositions: List<Int>? = emptyList(),
    @SerializedName("searchText") val searchText: String? = null,
    @SerializedName("yearRange") val yearRange: AgeRange? = null,
    @SerializedName("verified") val verified: Boolean? = null,
)
