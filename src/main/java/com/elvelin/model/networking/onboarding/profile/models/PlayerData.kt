package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both position fields are plain Ints. otherPositions and lastSeasonsData may be null, which is
 * distinct from an empty list.
 */
data class PlayerData(
    @c_2("personalData") val personalData: PersonalData?,
    @c_2("mainPosition")val mainPosition: Int,
    @c_2("otherPositions")val otherPositions: List<Int>?,
    @c_2("teamData")val teamData: TeamData?,
    @c_2("teamType") val teamType: Int,
    @c_2("status") val status: Int,
    @c_2("lastSeasonsData") val lastSeasonsData:  List<LastSeasonsData>?
)
