/*
 * Gson-mapped staff profile shaped like PlayerData, but the primary role is read from the JSON key
 * position rather than mainPosition; nullable fields stay null when their key is absent.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class StaffData(
    @SerializedName("personalData") val personalData: PersonalData?,
    @SerializedName("position") val position: Int,
    @SerializedName("otherPositions") val otherPositions: List<Int>?,
    @SerializedName("teamData") val teamData: TeamData?,
    @SerializedName("teamType") val teamType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("lastSeasonsData") val lastSeasonsData:  List<LastSeasonsData>?
)
