/*
 * Gson body for reporting a profile.
 */
package com.elvelin.model.networking.home.report

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys: to is sent as id and content as reason.
 */
data class SendReport(@SerializedName("id") val to: String?,
                      @SerializedName("reason") val content: String?)
