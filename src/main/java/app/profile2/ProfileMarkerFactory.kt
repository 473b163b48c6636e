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
            // Later steps dereference s without null checks, so profileData must hold a JSON
            // object matching LocalPersonalSportData.
            val s = gson.fromJson(
                marker.profileData,
                LocalPersonalSportData::class.java
            )

            // The raw type is mapped through fromCode and then fromValue. The resulting role
            // decides which fields the branches below fill.
            profileMarker.type = MemberRole.fromValue(MemberRole.fromCode(marker.type))

            when (profileMarker.type) {
                MemberRole.AGENT -> {
                    val name = s.personalData!!.name + " " + s.personalData!!.lastName
                    profileMarker.name = name
                    profileMarker.numbeFifa =
                        context.getString(StringResourceIds.resIdL4) + s.fifaNumer
                    profileMarker.position = s.personalData!!.alias

                }
                MemberRole.CLUB -> {
                    profileMarker.category = CodeLists.getCategoryName(context,s.teamData!!.category)
                    profileMarker.division = CodeLists.getDivisionName(context,s.teamData!!.division)

                    // The economic conditions block is optional. When it is missing, all five
                    // conditions stay null.
                    profileMarker.conditionE1 = s.economicConditions?.bonus
                    profileMarker.conditionE2 = s.economicConditions?.fuel
                    profileMarker.conditionE3 = s.economicConditions?.accomodation
                    profileMarker.conditionE4 = s.economicConditions?.food
                    profileMarker.conditionE5 = s.economicConditions?.salary
                }
                MemberRole.PLAYER -> {
                    profileMarker.name = CodeLists.getDisplayName(s.personalData!!)

                    // The value is converted to Int before the lookup. A null value leaves the
                    // field null.
                    profileMarker.laterality = s.personalData!!.laterality?.toInt()?.let {
                        CodeLists.getPersonalDataBlockName(context,
                            it
                        )
                    }


                    profileMarker.position =
                        CodeLists.getPositionSummary(context, s.mainPosition, s.otherPositions!!)


                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, s.lastSeasonsData!!)

                }
                MemberRole.COACH -> {
                    profileMarker.name = CodeLists.getDisplayName(s.personalData!!)

                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, s.lastSeasonsData!!)

                    profileMarker.formation = s.training?.toInt()?.let {
                        CodeLists.getEducationLevelName(context,
                            it
                        )
                    }
                }
                MemberRole.STAFF -> {
                    profileMarker.name = CodeLists.getDisplayName(s.personalData!!)

                    profileMarker.infoSeason = CodeLists.getLastSeasonsSummary(context, s.lastSeasonsData!!)

                    profileMarker.position = s.positionStaff?.toInt()?.let {
                        CodeLists.getTechnicalTeamName(context,
                            it
                        )
                    }
                }
                else -> {

                }
            }


            // These common fields are set for every role, after the role-specific ones. nameClub
            // reads teamData for all roles, so teamData must be present even for non-club markers.
            profileMarker.id = marker.id
            profileMarker.profilePicture = marker.profilePicture
            profileMarker.nameClub = s.teamData!!.teamName
            profileMarker.status = s.status

            profileMarker.birtday = s.personalData!!.dateOfBirth


            return profileMarker
        }

    }


}
