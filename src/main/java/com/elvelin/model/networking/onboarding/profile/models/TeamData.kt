/*
 * Gson-mapped team record: optional name plus integer category and division, all mutable after
 * parsing.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class TeamData (
    @SerializedName("teamName") var teamName: String?,
    @SerializedName("category") var category: Int,
    @SerializedName("division") var division: Int)
