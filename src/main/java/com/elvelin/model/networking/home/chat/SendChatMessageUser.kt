package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields accept null but have no default, so pass each explicitly.
 */
data class SendChatMessageUser(
    @c_2("to")
    val to: String?,
    @c_2("content")
    val content: String?
)
