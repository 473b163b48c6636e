/*
 * Gson model of a review that one user gives another profile, with five scores read from rate*
 * JSON keys and a derived average rating.
 */
package com.elvelin.model.networking.home.review

import com.elvelin.model.networking.home.ProfileMarkerUser
import com.google.gson.annotations.SerializedName

data class Review(
        val id: String? = null,
        val profileId: String? = null,
        val ratedBy: String? = null,
        val profileRated: ProfileMarkerUser? = null,
        @SerializedName("rateTactic") val param1: Float? = null,
        @SerializedName("ratePhysic") val param2: Float? = null,
        @SerializedName("rateTechnique") val param3: Float? = null,
        @SerializedName("rateMental") val param4: Float? = null,
        @SerializedName("rateCompromise") val param5: Float? = null,
        val comment: String? = null,
        val createdOn: String? = null
) {

        /**
         * Turns a missing score into zero, so the sum below never has to handle null.
         */
        private fun getRateValue(rate: Float?) = rate ?: 0f

        /**
         * Recomputed on every read from the five score fields, not stored.
         */
        val rating: Float
                get() {
                        val sum = getRateValue(param1) + getRateValue(param2) + getRateValue(param3) +
                                getRateValue(param4) + getRateValue(param5)

                        // Always divides by five, even when some scores are null: scores 4, 3,
                        // null, 5 and 2 sum to 14 and give 2.8.
                        return sum / 5f
                }
}
