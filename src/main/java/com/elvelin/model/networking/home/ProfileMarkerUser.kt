package com.elvelin.model.networking.home

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import java.util.Date
import java.util.concurrent.TimeUnit
import com.google.gson.annotations.SerializedName as c_2

data class ProfileMarkerUser(
        @c_2(value = "id") val id: String?,
        @c_2(value = "type") val type: Int,
        @c_2(value = "city") val city: String?,
        @c_2(value = "country") val country: String?,
        @c_2(value = "description") var description: String?,
        @c_2(value = "additionalInformation") var additionalInformation: String?,

        @c_2(value = "videos") var videos: List<String?>?,
        @c_2(value = "profilePicture") val profilePicture: String?,
        @c_2(value = "profileData") val profileData: String?,
        @c_2(value = "registeredOn") val registeredOn: String?,
        @c_2(value = "location") val location: LocationResponse?,

        @c_2(value = "verified") val verified: Boolean?,
        @c_2(value = "verifiedOn") val verifiedOn: String?,


        var lastRefreshed: Date? = Date(),
        @c_2(value = "rate") val rate: Float?,
        @c_2(value = "ratedCount") val ratedCount: Int?,
        @c_2(value = "rateTactic") val param1: Float?,
        @c_2(value = "ratePhysic") val param2: Float?,
        @c_2(value = "rateTechnique") val param3: Float?,
        @c_2(value = "rateMental") val param4: Float?,
        @c_2(value = "rateCompromise") val param5: Float?,
        @c_2(value = "introVideo") val introVideo: String?,
        @c_2(value = "introVideoThumbnail") val introVideoThumbnail: String?,
        @c_2(value = "introVideoDuration") val introVideoDuration: Double?
) {
    fun haveToRefreshFromNetwork(): Boolean {
        // A null lastRefreshed counts from time zero, so it always asks for a refresh. toMinutes
        // truncates, so 9 min 59 s gives 9 and returns false, while 10 min returns true. A future
        // lastRefreshed gives a negative gap and returns false.
        return TimeUnit.MILLISECONDS.toMinutes(Date().time - (lastRefreshed?.time ?: 0)) >= 10
    }

}
