/*
 * Gson model of a chat's latest message: its id, text, sender and send time, all as nullable
 * strings.
 */
package com.elvelin.model.networking.home.messages

import com.google.gson.annotations.SerializedName

data class LastChatMessage(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("sentBy") val sentBy: String?,
    @SerializedName("sentOn") val sentOn: String?
)
