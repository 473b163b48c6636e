/*
 * Coordinates parsed by Gson from the JSON keys x and y.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double
)
