/*
 * Division and total for one past season, listed in a coach profile.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class LastSeasonsData(
    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("division")
    var division: Int? = null,
)
