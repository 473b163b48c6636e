/*
 * Holds a user profile as read from the network, with each property bound to its JSON key by
 * @SerializedName. The five rating scores arrive as rateTactic, ratePhysic, rateTechnique,
 * rateMental and rateCompromise and are stored as param1 to param5 in that order. lastRefreshed
 * has no annotation, so Gson matches it only by its own field name. Callers set it when they cache
 * the profile, and haveToRefreshFromNetwork later reads it to decide whether to fetch again.
 */
package com.elvelin.model.networking.onboarding.profile

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * type is the only non-nullable Int here, and every other property may be null when its key is
 * absent.
 */
data class ProfileUser(
    @SerializedName("userId")
    val userId:String?,
    @SerializedName("id")
    val id:String?,
    @SerializedName("type")
    val type:Int,
    @SerializedName("city")
    val city:String?,
    @SerializedName("country")
    val country:String?,
    @SerializedName("description")
    val description:String?,
    @SerializedName("additionalInformation")
    val additionalInformation:String?,
    @SerializedName("videos")
    val videos:List<String>?,
    @SerializedName("profilePicture")
    val profilePicture:String?,
    @SerializedName("profileData")
    val profileData: String?,
    @SerializedName("registeredOn")
    val registeredOn:String?,
    @SerializedName("location")
    val location: LocationResponse?,
    @SerializedName("verified")
    val verified: Boolean?,
    @SerializedName("verifiedOn")
    val verifiedOn: String?,

    var lastRefreshed: Date?,

    @SerializedName("rate")
    val rate: Float?,
    @SerializedName("ratedCount")
    val ratedCount: Int?,
    @SerializedName("rateTactic")
    val param1: Float?,
    @SerializedName("ratePhysic")
    val param2: Float?,
    @SerializedName("rateTechnique")
    val param3: Float?,
    @SerializedName("rateMental")
    val param4: Float?,
    @SerializedName("rateCompromise")
    val param5: Float?,

    @SerializedName("introVideo")
    val introVideo: String?,

    @SerializedName("introVideoThumbnail")
    val introVideoThumbnail: String?,

    @SerializedName("introVideoDuration")
    val introVideoDuration: Double?


){
    // The cached profile is considered stale after 10 minutes
    fun haveToRefreshFromNetwork(): Boolean {
        // lastRefreshed must be set first, or the !! throws a NullPointerException. The gap is
        // truncated to whole minutes: 9 min 59 s gives 9 and returns false, while exactly 10 min
        // returns true. A lastRefreshed in the future gives a negative gap and returns false.
        return TimeUnit.MILLISECONDS.toMinutes(Date().time - lastRefreshed!!.time) >= 10
    }
}
