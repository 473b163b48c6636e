package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave these fields null, so callers must handle each one.
 */
data class ClubData(
    @SerializedName("teamData")
    var teamData: TeamData?,

    @SerializedName("economicConditions")
    var economicConditions: EconomicConditions?,

    @SerializedName("federationClubNumber")
    var federationClubNumber: String?
)
