/*
 * Mutable, Gson-mapped record of a user's sporting profile whose defaults describe an empty form
 * rather than nulls. Integer codes for main position, team type and status default to -1. The
 * other-position lists and the last-seasons list start with two slots each, so two entries can be
 * set by index without growing the list. The nested PersonalData and TeamData also start as
 * placeholder instances rather than null.
 */
package model.local

import com.elvelin.model.networking.onboarding.profile.models.EconomicConditions
import com.elvelin.model.networking.onboarding.profile.models.LastSeasonsData
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import com.elvelin.model.networking.onboarding.profile.models.TeamData
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses; keys missing from the JSON therefore keep these defaults. positionStaff is read and
 * written under the JSON key "position". verified starts as false.
 */
data class LocalPersonalSportData(
                                 @SerializedName("personalData") var personalData: PersonalData = PersonalData("","","","", null, null, -1),
                                 @SerializedName("mainPosition") var mainPosition: Int = -1,
                                 @SerializedName("position") var positionStaff: Int? = null,

                                 @SerializedName("otherPositions") var otherPositions: MutableList<Int?>? = mutableListOf(null, null),
                                 @SerializedName("otherStaffPositions") var otherStaffPositions: MutableList<Int?>? = mutableListOf(null,null),

                                 @SerializedName("teamData") var teamData: TeamData = TeamData("", 0, 0),
                                 @SerializedName("teamType") var teamType: Int = -1,
                                 @SerializedName("status") var status: Int = -1,
                                 @SerializedName("training") var training: Int? = null,

                                 @SerializedName("lastSeasonsData") var lastSeasonsData: MutableList<LastSeasonsData>? = mutableListOf(LastSeasonsData(), LastSeasonsData()),

                                 @SerializedName("fifaNumber") var fifaNumer: String? = null,
                                 @SerializedName("federationClubNumber") var federationClubNumber: String? = null,
                                 @SerializedName("city") var city: String? = null,
                                 @SerializedName("country") var country: String? = null,
                                 @SerializedName("economicConditions") var economicConditions: EconomicConditions? = null,

                                 @SerializedName("verified") var verified: Boolean? = false,
                                 @SerializedName("verifiedOn") var verifiedOn: String? = ""

)
