package com.elvelin.model.networking.home.messages

import com.google.gson.annotations.SerializedName as c_2

/**
 * type, viewed and profileVerified are non-null primitives, so they always hold a value, unlike
 * the nullable strings.
 */
data class Messages(
        @c_2("profileId") val profileId: String?,
        @c_2("type") val type: Int,
        @c_2("profileData") val profileData: String?,
        @c_2("profilePicture") val profilePicture: String?,
        @c_2("lastChatMessage") val lastChatMessage: LastChatMessage?,
        @c_2("viewed") val viewed: Boolean,
        @c_2("profileVerified") val profileVerified: Boolean,

)
