/*
 * Gson maps a viewed profile and its viewedOn text here; absent fields become null.
 */
package com.elvelin.model.networking.home.viewed

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.google.gson.annotations.SerializedName

data class Vieweds(
    @SerializedName("profile")
    val profile: ProfileUser?,
    @SerializedName("viewedOn")
    val viewedOn: String?
)
