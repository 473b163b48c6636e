/*
 * Gson-mapped message to send, with the recipient in to and the text in content.
 */
package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName

data class SendChatMessageUser(
    @SerializedName("to")
    val to: String?,
    @SerializedName("content")
    val content: String?
)
