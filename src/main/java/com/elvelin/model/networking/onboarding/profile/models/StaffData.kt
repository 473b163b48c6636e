package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as PlayerData, except that the single primary role is named position rather than
 * mainPosition.
 */
data class StaffData(
    @c_2("personalData") val personalData: PersonalData?,
    @c_2("position") val position: Int,
    @c_2("otherPositions") val otherPositions: List<Int>?,
    @c_2("teamData") val teamData: TeamData?,
    @c_2("teamType") val teamType: Int,
    @c_2("status") val status: Int,
    @c_2("lastSeasonsData") val lastSeasonsData:  List<LastSeasonsData>?
)
