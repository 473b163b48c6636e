package com.elvelin.model.networking.home

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.google.gson.annotations.SerializedName as c_2
import unnamed.AgeRange

/**
 * List filters default to empty lists and scalar filters to null, yet every field accepts null;
 * only location is var, so it can be set after construction.
 */
data class SendFilterMarker(
    @c_2("location") var location: LocationResponse? = null,
    @c_2("distanceInMeters") val distanceInMeters: Int? = null,
    @c_2("profileTypes") val profileTypes: List<Int>? = emptyList(),
    @c_2("teamTypes") val teamTypes: List<Int>? = emptyList(),
    @c_2("divisions") val divisions: List<Int>? = emptyList(),
    @c_2("lateralities") val lateralities: List<Int>? = emptyList(),
    @c_2("personalStatus") val personalStatus: List<Int>? = emptyList(),
    @c_2("playerPositions") val playerPositions: List<Int>? = emptyList(),
    @c_2("staffPositions") val staffPositions: List<Int>? = emptyList(),
    @c_2("searchText") val searchText: String? = null,
    @c_2("yearRange") val yearRange: AgeRange? = null,
    @c_2("verified") val verified: Boolean? = null,
)
