package com.elvelin.model.networking.home.messages

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, and sentOn stays a raw string that is never parsed here.
 */
data class LastChatMessage(
    @c_2("id") val id: String?,
    @c_2("content") val content: String?,
    @c_2("sentBy") val sentBy: String?,
    @c_2("sentOn") val sentOn: String?
)
