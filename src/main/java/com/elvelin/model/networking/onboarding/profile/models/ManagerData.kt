/*
 * Manager profile holding personal details and a fifaNumber string, each null when its JSON key is
 * missing.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

data class ManagerData(
    @SerializedName("personalData")
    val personalData: PersonalData?,
    @SerializedName("fifaNumber")
    val fifaNumber: String?
)
