/*
 * Holds a user profile parsed from JSON through Gson's SerializedName keys, plus a local
 * lastRefreshed timestamp that sets when the data counts as stale. Callers ask
 * haveToRefreshFromNetwork whether to fetch the profile again.
 */
package com.elvelin.model.networking.home

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import java.util.Date
import java.util.concurrent.TimeUnit
import com.google.gson.annotations.SerializedName

/**
 * The rateTactic through rateCompromise keys land in param1 to param5 in that order. lastRefreshed
 * has no annotation, so Gson matches it by its own field name.
 */
data class ProfileMarkerUser(
        @SerializedName(value = "id") val id: String?,
        @SerializedName(value = "type") val type: Int,
        @SerializedName(value = "city") val city: String?,
        @SerializedName(value = "country") val country: String?,
        @SerializedName(value = "description") var description: String?,
        @SerializedName(value = "additionalInformation") var additionalInformation: String?,

        @SerializedName(value = "videos") var videos: List<String?>?,
        @SerializedName(value = "profilePicture") val profilePicture: String?,
        @SerializedName(value = "profileData") val profileData: String?,
        @SerializedName(value = "registeredOn") val registeredOn: String?,
        @SerializedName(value = "location") val location: LocationResponse?,

        @SerializedName(value = "verified") val verified: Boolean?,
        @SerializedName(value = "verifiedOn") val verifiedOn: String?,


        var lastRefreshed: Date? = Date(),
        @SerializedName(value = "rate") val rate: Float?,
        @SerializedName(value = "ratedCount") val ratedCount: Int?,
        @SerializedName(value = "rateTactic") val param1: Float?,
        @SerializedName(value = "ratePhysic") val param2: Float?,
        @SerializedName(value = "rateTechnique") val param3: Float?,
        @SerializedName(value = "rateMental") val param4: Float?,
        @SerializedName(value = "rateCompromise") val param5: Float?,
        @SerializedName(value = "introVideo") val introVideo: String?,
        @SerializedName(value = "introVideoThumbnail") val introVideoThumbnail: String?,
        @SerializedName(value = "introVideoDuration") val introVideoDuration: Double?
) {
    // Returns true once ten or more whole minutes have passed since lastRefreshed. For example, 9
    // min 59 s truncates to 9 and gives false. A null lastRefreshed counts as time 0, so it always
    // asks for a refresh.
    fun haveToRefreshFromNetwork(): Boolean {
        return TimeUnit.MILLISECONDS.toMinutes(Date().time - (lastRefreshed?.time ?: 0)) >= 10
    }

}
