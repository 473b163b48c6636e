/*
 * Benefit flags that ClubData carries, each read by Gson from its own JSON key.
 */
package com.elvelin.model.networking.onboarding.profile.models

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its flag false.
 */
data class EconomicConditions(
    @SerializedName("bonus")
    var bonus: Boolean,

    @SerializedName("fuel")
    var fuel: Boolean,

    @SerializedName("accomodation")
    var accomodation: Boolean,

    @SerializedName("food")
    var food: Boolean,

    @SerializedName("salary")
    var salary: Boolean
)
