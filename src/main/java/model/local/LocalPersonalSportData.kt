package model.local

import com.elvelin.model.networking.onboarding.profile.models.EconomicConditions
import com.elvelin.model.networking.onboarding.profile.models.LastSeasonsData
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import com.elvelin.model.networking.onboarding.profile.models.TeamData

/**
 * Defaults are evaluated for each instance, so every object gets its own lists and nested objects.
 * mainPosition, teamType and status start at -1. Each of the two position lists holds two null
 * slots, and lastSeasonsData holds two empty entries. verified starts false and verifiedOn starts
 * as an empty string.
 */
data class LocalPersonalSportData(
                                 @m8.c_2("personalData") var personalData: PersonalData? = PersonalData("","","","", null, null, -1),
                                 @m8.c_2("mainPosition") var mainPosition: Int = -1,
                                 @m8.c_2("position") var positionStaff: Int? = null,

                                 @m8.c_2("otherPositions") var otherPositions: MutableList<Int?>? = mutableListOf(null, null),
                                 @m8.c_2("otherStaffPositions") var otherStaffPositions: MutableList<Int?>? = mutableListOf(null,null),

                                 @m8.c_2("teamData") var teamData: TeamData? = TeamData("", 0, 0),
                                 @m8.c_2("teamType") var teamType: Int = -1,
                                 @m8.c_2("status") var status: Int = -1,
                                 @m8.c_2("training") var training: Int? = null,

                                 @m8.c_2("lastSeasonsData") var lastSeasonsData: MutableList<LastSeasonsData>? = mutableListOf(LastSeasonsData(), LastSeasonsData()),

                                 @m8.c_2("fifaNumber") var fifaNumer: String? = null,
                                 @m8.c_2("federationClubNumber") var federationClubNumber: String? = null,
                                 @m8.c_2("city") var city: String? = null,
                                 @m8.c_2("country") var contry: String? = null,
                                 @m8.c_2("economicConditions") var economicConditions: EconomicConditions? = null,

                                 @m8.c_2("verified") var verified: Boolean? = false,
                                 @m8.c_2("verifiedOn") var verifiedOn: String? = ""

)
