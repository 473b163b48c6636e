package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName as c_2

/**
 * sentOn is held as a plain String; no date parsing happens here.
 */
data class ChatMessages(
    @c_2("id")
    val id: String?,
    @c_2("content")
    val content: String?,
    @c_2("sentBy")
    val sentBy: String?,
    @c_2("sentOn")
    val sentOn: String?
)
