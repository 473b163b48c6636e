/*
 * Gson model of one conversation entry, pairing the other profile's data and picture with its
 * latest message and read state.
 */
package com.elvelin.model.networking.home.messages

import com.google.gson.annotations.SerializedName

/**
 * The type, viewed and profileVerified fields are non-null primitives, so Gson leaves them at 0 or
 * false when the JSON keys are absent.
 */
data class Messages(
        @SerializedName("profileId") val profileId: String?,
        @SerializedName("type") val type: Int,
        @SerializedName("profileData") val profileData: String?,
        @SerializedName("profilePicture") val profilePicture: String?,
        @SerializedName("lastChatMessage") val lastChatMessage: LastChatMessage?,
        @SerializedName("viewed") val viewed: Boolean,
        @SerializedName("profileVerified") val profileVerified: Boolean,

)
