/*
 * Builds an outgoing profile body that reuses a subset of ProfileUser's JSON keys under the same
 * names.
 */
package com.elvelin.model.networking.onboarding.profile

import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so callers pass only what they change. With Gson's default
 * settings, null fields are left out of the serialized JSON.
 */
data class SendProfileUser(
    @SerializedName("type")
    val type: Int?=null,
    @SerializedName("profilePicture")
    val profilePicture:String?=null,
    @SerializedName("profileData")
    val profileData: String?=null,
    @SerializedName("location")
    val location: LocationResponse?=null,
    @SerializedName("city")
    val city:String?=null,
    @SerializedName("country")
    val country:String?=null,
    @SerializedName("description")
    val description: String?=null,
    @SerializedName("additionalInformation")
    val additionalInformation: String?=null,
    @SerializedName("videos")
    val videos:List<String>?=null

)
