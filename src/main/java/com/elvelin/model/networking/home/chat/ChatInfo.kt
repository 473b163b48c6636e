/*
 * Gson-mapped chat between two profile IDs, together with its messages; every field is nullable.
 */
package com.elvelin.model.networking.home.chat

import com.google.gson.annotations.SerializedName

data class ChatInfo(
    @SerializedName("profile1Id")
    val profile1Id: String?,
    @SerializedName("profile2Id")
    val profile2Id: String?,
    @SerializedName("chatMessages")
    val chatMessages: List<ChatMessages>?
)
