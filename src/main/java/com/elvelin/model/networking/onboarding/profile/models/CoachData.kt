/*
 * Coach profile parsed by Gson: personal and team details, integer codes for training, team type
 * and status, and past seasons.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

/**
 * Int fields come out as 0 when their keys are absent.
 */
data class CoachData(
    @SerializedName("personalData")
    val personalData: PersonalData?,
    @SerializedName("training")
    val training: Int,
    @SerializedName("teamData")
    val teamData: TeamData?,
    @SerializedName("teamType")
    val teamType: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("lastSeasonsData")
    val lastSeasonsData: List<LastSeasonsData>?
)
