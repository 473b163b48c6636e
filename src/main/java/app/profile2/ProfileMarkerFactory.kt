/*
 * Converts a ProfileMarkerUser into a ProfileMarkerModel for display. The JSON in profileData is
 * parsed into LocalPersonalSportData, and the member role decoded from the marker type picks which
 * fields are filled and how. The shared id, picture, club name, status and birth date are set
 * last. Labels come from CodeLists lookups and string resources read through the passed Context.
 */
package app.profile2

import android.content.Context
import app.club.labels.CodeLists
import app.codes.MemberRole
import app.resources.StringResourceIds
import com.google.gson.Gson
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import model.local.LocalPersonalSportData

class ProfileMarkerFactory {

    companion object {
        fun toMarkerModel(context: Context, marker: ProfileMarkerUser): ProfileMarkerModel {
            val profileMarker = ProfileMarkerModel()
            val gson = Gson()
            // Later steps dereference sportData without null checks, so profileData must hold a JSON
            // object matching LocalPersonalSportData.
            val sportData = gson.fromJson(
                marker.profileData,
                LocalPersonalSportData::class.java
            )

            // The raw type code goes through fromCode and then fromValue. A result outside the
            // five roles below falls to the empty else branch, which leaves only the shared fields
            // set.
            profileMarker.type = MemberRole.fromValue(MemberRole.fromCode(marker.type))

            when (profileMarker.type) {
                MemberRole.AGENT -> {
                    // Agents get the first name, a space, then the last name. The alias goes into
                    // position, and the FIFA number is prefixed with a localized label.
                    val name = sportData.personalData!!.name + " " + sportData.personalData!!.lastName
                    profileMarker.name = name
                    profileMarker.numbeFifa =
                        context.getString(StringResourceIds.resIdL4) + sportData.fifaNumer
                    profileMarker.position = sportData.personalData!!.alias

                }
                MemberRole.CLUB -> {
                    profileMarker.category = CodeLists.getCategoryName(context,sportData.teamData!!.category)
                    profileMarker.division = CodeLists.getDivisionName(context,sportData.teamData!!.division)

                    // Each economic condition is read with a safe call, so a missing
                    // economicConditions leaves all five as null instead of failing.
                    profileMarker.conditionE1 = sportData.economicConditions?.bonus
                    profileMarker.conditionE2 = sportData.economicConditions?.fuel
                    profileMarker.conditionE3 = sportData.economicConditions?.accomodation
                    profileMarker.conditionE4 = sportData.economicConditions?.food
                    profileMarker.conditionE5 = sportData.economicConditions?.salary
                }
                MemberRole.PLAYER -> {
                    profileMarker.name = CodeLists.getDisplayName(sportData.personalData!!)

                    // Laterality is optional and stays null when absent. otherPositions and
                    // lastSeasonsData, by contrast, are asserted non-null and throw if missing.
                    profileMarker.laterality = sportData.personalData!!.laterality?.let {
                        CodeLists.getLateralityName(context,
                            it
                        )
                    }


                    profileMarker.position =
                        CodeLists.getPositionSummary(context, sportData.mainPosition, sportData.otherPositions!!)


                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, sportData.lastSeasonsData!!)

                }
                MemberRole.COACH -> {
                    profileMarker.name = CodeLists.getDisplayName(sportData.personalData!!)

                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, sportData.lastSeasonsData!!)

                    // training is optional and is only turned into an education level label when
                    // present.
                    profileMarker.formation = sportData.training?.let {
                        CodeLists.getEducationLevelName(context,
                            it
                        )
                    }
                }
                MemberRole.STAFF -> {
                    profileMarker.name = CodeLists.getDisplayName(sportData.personalData!!)

                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, sportData.lastSeasonsData!!)

                    profileMarker.position = sportData.positionStaff?.let {
                        CodeLists.getTechnicalTeamName(context,
                            it
                        )
                    }
                }
                else -> {

                }
            }


            profileMarker.id = marker.id
            profileMarker.profilePicture = marker.profilePicture
            // These run for every role, so teamData and personalData must be present even for
            // roles that didn't read them above; otherwise a NullPointerException is thrown.
            profileMarker.nameClub = sportData.teamData!!.teamName
            profileMarker.status = sportData.status

            profileMarker.birtday = sportData.personalData!!.dateOfBirth


            return profileMarker
        }

    }


}
