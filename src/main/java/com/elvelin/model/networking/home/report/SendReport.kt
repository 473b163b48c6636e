package com.elvelin.model.networking.home.report

import com.google.gson.annotations.SerializedName as c_2

/**
 * The Kotlin names differ from the tags: to is tagged "id" and content is tagged "reason".
 */
data class SendReport(@c_2("id") val to: String?,
                      @c_2("reason") val content: String?)
