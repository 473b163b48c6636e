package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields are var, so callers may edit a team in place. teamName may be null.
 */
data class TeamData (
    @c_2("teamName") var teamName: String?,
    @c_2("category") var category: Int,
    @c_2("division") var division: Int)
