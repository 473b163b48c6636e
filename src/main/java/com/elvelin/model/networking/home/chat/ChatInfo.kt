package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * No field has a default: each must be passed, though null is allowed.
 */
data class ChatInfo(
    @c_2("profile1Id")
    val profile1Id: String?,
    @c_2("profile2Id")
    val profile2Id: String?,
    @c_2("chatMessages")
    val chatMessages: List<ChatMessages>?
)
