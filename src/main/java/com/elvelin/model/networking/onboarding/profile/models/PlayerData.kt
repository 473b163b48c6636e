/*
 * Gson-mapped player profile: personal and team details nest as PersonalData and TeamData,
 * positions and status arrive as integers, and past seasons as an optional LastSeasonsData list.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("personalData") val personalData: PersonalData?,
    @SerializedName("mainPosition")val mainPosition: Int,
    @SerializedName("otherPositions")val otherPositions: List<Int>?,
    @SerializedName("teamData")val teamData: TeamData?,
    @SerializedName("teamType") val teamType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("lastSeasonsData") val lastSeasonsData:  List<LastSeasonsData>?
)
