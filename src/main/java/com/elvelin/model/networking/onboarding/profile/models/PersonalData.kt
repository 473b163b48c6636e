/*
 * Personal details embedded in coach and manager profiles.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

/**
 * Without a no-arg constructor Gson skips the 0.0 defaults, so missing height or weight keys stay
 * null.
 */
data class PersonalData(
    @SerializedName("name")
    var name: String?,

    @SerializedName("lastName")
    var lastName: String?,

    @SerializedName("alias")
    var alias: String?,

    @SerializedName("dateOfBirth")
    var dateOfBirth: String?,

    @SerializedName("height")
    var height: Double? = 0.0,

    @SerializedName("weight")
    var weight: Double? = 0.0,

    @SerializedName("laterality")
    var laterality: Int? = null
)
