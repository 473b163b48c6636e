/*
 * Gson-mapped holder pairing optional PersonalData with free-text profile fields. Only
 * personalData and fifaNumer carry explicit JSON names, and the other fields serialize under their
 * property names.
 */
package model.local

import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import com.google.gson.annotations.SerializedName

data class LocalPersonalData(@SerializedName("personalData") val personalData: PersonalData?,
                             @SerializedName("fifaNumber") val fifaNumer: String? = null,
                             val description: String? = null,
                             val city: String? = null,
                             val country: String? = null,
                             val additionalInformation: String? = null
)
