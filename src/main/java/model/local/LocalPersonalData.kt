package model.local

import com.elvelin.model.networking.onboarding.profile.models.PersonalData

/**
 * Every property except personalData defaults to null, so only personalData must be passed.
 */
data class LocalPersonalData(@m8.c_2("personalData") val personalData: PersonalData?,
                             @m8.c_2("fifaNumber") val fifaNumer: String? = null,
                             val description: String? = null,
                             val city: String? = null,
                             val country: String? = null,
                             val additionalInformation: String? = null
)
