/*
 * Maps one chat message through Gson, keeping its id, text, sender and send time as nullable
 * strings.
 */
package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName

data class ChatMessages(
    @SerializedName("id")
    val id: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("sentBy")
    val sentBy: String?,
    @SerializedName("sentOn")
    val sentOn: String?
)
