package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor: a missing JSON key still leaves its field null.
 */
data class ClubData(
    @SerializedName("teamData")
    var teamData: TeamData,

    @SerializedName("economicConditions")
    var economicConditions: EconomicConditions,

    @SerializedName("federationClubNumber")
    var federationClubNumber: String?
)
