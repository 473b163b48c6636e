/*
 * Turns ProfileUser records into contact list items and map marker models. The profileData JSON is
 * decoded with Gson into LocalPersonalSportData, and the member role is resolved from the type
 * code. The role then decides which CodeLists labels and which fields are filled in. Every
 * function is a stateless companion function, and each decode creates its own Gson instance.
 */
package app.profilemap

import android.content.Context
import app.club.labels.CodeLists
import app.codes.MemberRole
import app.contact.ContactItem
import app.resources.StringResourceIds
import com.google.gson.Gson
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import model.local.LocalPersonalSportData
import java.util.Date

class ConexionsMapper {

    companion object {
        /**
         * Items come only from contacts; otherContacts is used only for isFollow when
         * conexionType is not FOLLOWING. With FOLLOWING, isFollow is always true because each user
         * is found in its own list.
         */
        fun toContactItems(context: Context, contacts : List<ProfileUser>, otherContacts : List<ProfileUser>, conexionType : ConexionType) : List<ContactItem> {
            // One item is added per contact, in input order, so the result has exactly as many
            // entries as contacts.
            var items = mutableListOf<ContactItem>()

            // A contact with no personalData, or with a null id, throws a NullPointerException and
            // aborts the whole list.
            contacts.forEach { conexion ->
                val data =  Gson().fromJson(conexion.profileData, LocalPersonalSportData::class.java)
                val id = conexion.id
                val verified = conexion.verified
                // The type code goes through fromCode and then fromValue to reach a MemberRole
                // constant, which is compared by identity below.
                val memberRole = MemberRole.fromValue(MemberRole.fromCode(conexion.type))
                // the user counts as connected when present in the list matching the requested type
                val isFollow = (if (conexionType == ConexionType.FOLLOWING) contacts else otherContacts).any { it.id == id }
                // Only clubs fall back to their team name when the display name is blank; every
                // other role keeps the blank name.
                var name = CodeLists.getDisplayName(data.personalData!!)
                if (name.isEmpty() || name.isBlank()) {
                    if (memberRole === MemberRole.CLUB) {
                        name = data.teamData?.teamName ?: ""
                    }
                }

                val mainPosition = data.mainPosition
                // Example: with mainPosition -1 and positionStaff 3, the main-position label is
                // replaced by the technical-team name for 3. If positionStaff is null or not above
                // 0, the main-position label stays.
                var position = CodeLists.getMainPositionName(context, mainPosition)
                if (mainPosition < 0) {
                    val positionTechnical = data.positionStaff
                    if (positionTechnical != null && positionTechnical > 0) {
                        position = CodeLists.getTechnicalTeamName(context, positionTechnical)
                    }
                }
                // A club or agent role overrides any position computed above with a fixed
                // profile-type label.
                if (memberRole === MemberRole.CLUB) {
                    position = context.getString(StringResourceIds.PROFILE_TYPE_CLUB)
                } else if (memberRole === MemberRole.AGENT) {
                    position = context.getString(StringResourceIds.PROFILE_TYPE_AGENT)
                }

                // The second-to-last flag is true for every item when the list type is FOLLOWING,
                // whatever isFollow is.
                items.add(ContactItem(conexion.id!!,name,conexion.profilePicture,position,isFollow,conexionType == ConexionType.FOLLOWING,verified))


            }

            return items

        }

        fun toProfileMarker(profileUser: ProfileUser) : ProfileMarker{
            // Fields are copied one to one, except that the current time is passed as the argument
            // after verifiedOn.
            val user = ProfileMarkerUser(
                profileUser.id,
                profileUser.type,
                profileUser.city,
                profileUser.country,
                profileUser.description,
                profileUser.additionalInformation,
                profileUser.videos,
                profileUser.profilePicture,
                profileUser.profileData,
                profileUser.registeredOn,
                profileUser.location,
                profileUser.verified,
                profileUser.verifiedOn,
                Date(),
                profileUser.rate,
                profileUser.ratedCount,
                profileUser.param1,
                profileUser.param2,
                profileUser.param3,
                profileUser.param4,
                profileUser.param5,
                profileUser.introVideo,
                profileUser.introVideoThumbnail,
                profileUser.introVideoDuration,
            )

            return ProfileMarker(
                profile = user
            )
        }

        /**
         * Role-specific fields are filled first, then the fields shared by all roles.
         */
        fun toProfileMarkerModel(context: Context,profileUser: ProfileUser) : ProfileMarkerModel{
            val item = ProfileMarkerModel()

            val data =  Gson().fromJson(profileUser.profileData, LocalPersonalSportData::class.java)
            val memberRole = MemberRole.fromValue(MemberRole.fromCode(profileUser.type))
            item.type = memberRole
            // A null role skips all role-specific fields, but the common fields below are still
            // set.
            if(memberRole!=null){
                when (memberRole) {
                    MemberRole.CLUB -> {

                        // A club requires teamData; a missing teamData throws a
                        // NullPointerException.
                        item.category = CodeLists.getCategoryName(context,data.teamData!!.category)
                        item.division = CodeLists.getDivisionName(context,data.teamData!!.division)
                        item.conditionE1 = data.economicConditions?.bonus
                        item.conditionE2 = data.economicConditions?.fuel
                        item.conditionE3 = data.economicConditions?.accomodation
                        item.conditionE4 = data.economicConditions?.food
                        item.conditionE5 = data.economicConditions?.salary

                    }
                    MemberRole.PLAYER -> {

                        item.name = CodeLists.getDisplayName(data.personalData!!)
                        data.personalData!!.laterality?.let {
                            item.laterality = CodeLists.getLateralityName(context,
                                it
                            )
                        }
                        // Null other positions, and null entries within them, are dropped before
                        // the summary is built.
                        item.position = CodeLists.getPositionSummary(context,data.mainPosition,data.otherPositions.orEmpty().filterNotNull())
                        // A missing season history is summarised as an empty list.
                        item.infoSeason = CodeLists.getLastSeasonsSummary(context,data.lastSeasonsData ?: mutableListOf())

                    }
                    MemberRole.COACH -> {
                        item.name = CodeLists.getDisplayName(data.personalData!!)
                        item.infoSeason = CodeLists.getLastSeasonsSummary(context,data.lastSeasonsData ?: mutableListOf())
                        data.training?.let {
                            item.formation = CodeLists.getEducationLevelName(context,
                                it
                            )
                        }
                    }
                    MemberRole.AGENT -> {
                        item.name = data.personalData!!.name + " " + data.personalData!!.lastName
                        // The FIFA label string is prefixed directly to fifaNumer, with no
                        // separator added here.
                        item.numbeFifa = context.getString(StringResourceIds.FIFA_NUMBER_LABEL) + data.fifaNumer
                        // For agents, the position slot holds the alias rather than a position
                        // name.
                        item.position = data.personalData!!.alias

                    }
                    MemberRole.STAFF -> {

                        item.name = CodeLists.getDisplayName(data.personalData!!)
                        item.infoSeason = CodeLists.getLastSeasonsSummary(context,data.lastSeasonsData ?: mutableListOf())
                        data.positionStaff?.let {
                            item.position = CodeLists.getTechnicalTeamName(context,
                                it
                            )
                        }

                    }
                    else -> {}
                }
            }

            item.id = profileUser.id
            item.profilePicture = profileUser.profilePicture
            // teamData and personalData are dereferenced for every role here, so a profile lacking
            // either throws, even when its role branch did not use them.
            item.nameClub = data.teamData!!.teamName
            item.status = data.status
            item.birtday = data.personalData!!.dateOfBirth
            item.verified = profileUser.verified

            return item
        }
    }




}
