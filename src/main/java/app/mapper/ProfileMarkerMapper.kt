/*
 * Converts network profile users into ProfileMarkerModel objects for map markers and profile
 * cards. Both entry points, fromMarkerData and fromProfileMarker, go through mapUser. mapUser
 * copies the shared fields with zero defaults, parses the JSON profileData string into
 * LocalPersonalSportData and passes it to fillByType, which adds role-specific text built from
 * CodeLists and the context's strings. fromProfileMarker then reads the stored connections JSON
 * from preferences to set isFollow. No state is kept between calls beyond the injected context and
 * preferences.
 */
package app.mapper

import android.content.Context
import android.content.SharedPreferences
import app.club.labels.CodeLists
import app.codes.MemberRole
import app.resources.StringResourceIds
import com.google.gson.Gson
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import com.elvelin.model.networking.home.contacts.Conexions
import map.MapMarkerItem
import model.local.LocalPersonalSportData

class ProfileMarkerMapper(private val context: Context,
                          private val preferences: SharedPreferences): MarkerMapper {
    private fun mapUser(user: ProfileMarkerUser): ProfileMarkerModel {
        val newModel = ProfileMarkerModel()
        newModel.verified = user.verified
        // If Gson yields null for the profileData string, an empty LocalPersonalSportData is used
        // instead, so fillByType always gets an object, though its nested fields can still be
        // null.
        val profileData = Gson().fromJson(user.profileData, LocalPersonalSportData::class.java) ?: LocalPersonalSportData()
        // The role is resolved from the raw type in two steps; a null result makes fillByType set
        // nothing, leaving type, name and every other role field at the model's defaults.
        fillByType(newModel, profileData, MemberRole.fromValue(MemberRole.fromCode(user.type)))
        newModel.city = user.city
        newModel.country = user.country
        newModel.id = user.id
        newModel.profilePicture = user.profilePicture
        // Nullable scores fall back to zero; for example, a user never rated, with rate and
        // ratedCount null, maps to rating 0.0f and ratedCount 0.
        newModel.rating = user.rate ?: 0.0f
        newModel.param1 = user.param1 ?: 0.0f
        newModel.param2 = user.param2 ?: 0.0f
        newModel.param3 = user.param3 ?: 0.0f
        newModel.param4 = user.param4 ?: 0.0f
        newModel.param5 = user.param5 ?: 0.0f
        newModel.ratedCount = user.ratedCount ?: 0
        return newModel
    }

    private fun fillByType(newModel: ProfileMarkerModel,
                           profileData: LocalPersonalSportData,
                           type:MemberRole?) {
        // Everything below, including the club name, status and birth date set after the when,
        // runs only for a non-null role.
        type?.let {
            newModel.type = type
            when(type){
                MemberRole.CLUB -> {
                    // Club profiles require teamData; category reads as the localized label, a
                    // space, then the category name looked up from its code.
                    newModel.category = "${context.getString(StringResourceIds.categoryLabel)} ${CodeLists.getCategoryName(this.context, profileData.teamData!!.category)}"
                    newModel.division = CodeLists.getDivisionAbbr(this.context, profileData.teamData!!.division)
                    // Economic conditions are optional, so each condition stays null when that
                    // block is missing.
                    newModel.conditionE1 = profileData.economicConditions?.bonus
                    newModel.conditionE2 = profileData.economicConditions?.fuel
                    newModel.conditionE3 = profileData.economicConditions?.accomodation
                    newModel.conditionE4 = profileData.economicConditions?.food
                    newModel.conditionE5 = profileData.economicConditions?.salary
                }
                // Players require personalData, otherPositions and lastSeasonsData; laterality is
                // set only when present and otherwise keeps the model default.
                MemberRole.PLAYER -> {
                    newModel.name =
                        CodeLists.getDisplayName(profileData.personalData!!)
                    profileData.personalData!!.laterality?.let {
                        newModel.laterality = CodeLists.getLateralityName(
                                this.context,
                                it
                        )
                    }
                    newModel.position = CodeLists.getPositionSummary(
                            this.context,
                            profileData.mainPosition,
                            profileData.otherPositions!!
                    )
                    newModel.infoSeason = CodeLists.getLastSeasonsSummary(this.context, profileData.lastSeasonsData!!)
                }
                MemberRole.COACH -> {
                    newModel.name =
                        CodeLists.getDisplayName(profileData.personalData!!)
                    newModel.infoSeason = CodeLists.getLastSeasonsSummary(this.context, profileData.lastSeasonsData!!)
                    profileData.training?.let {
                        newModel.formation = CodeLists.getEducationLevelName(
                                this.context,
                                it
                        )
                    }
                }
                MemberRole.AGENT -> {
                    // Agents build the name by joining name and lastName with a space instead of
                    // using getDisplayName; the FIFA label is joined directly to fifaNumer, and
                    // the alias is stored in position.
                    newModel.name = profileData.personalData!!.name + " " + profileData.personalData!!.lastName
                    newModel.numbeFifa = "${context.getString(StringResourceIds.fifaNumberLabel)}${profileData.fifaNumer}"
                    newModel.position = profileData.personalData!!.alias
                }
                MemberRole.STAFF -> {
                    newModel.name =
                        CodeLists.getDisplayName(profileData.personalData!!)
                    newModel.infoSeason = CodeLists.getLastSeasonsSummary(this.context, profileData.lastSeasonsData!!)
                    profileData.positionStaff?.let {
                        newModel.position = CodeLists.getTechnicalTeamName(
                                this.context,
                                it
                        )
                    }
                }
            }
            // These lines run for every role after the branch, so every profile reaching here
            // needs teamData and personalData.
            newModel.nameClub = profileData.teamData!!.teamName
            newModel.status = profileData.status
            newModel.birtday = profileData.personalData!!.dateOfBirth
        }
    }

    override fun fromMarkerData(marker: MapMarkerItem): ProfileMarkerModel? {
        // Returns null when the marker carries no profile; otherwise the mapped model gets the
        // marker's distance, or 0.0 if it has none.
        return marker.profile?.let {
            mapUser(it).apply {
                distance = marker.distance ?: 0.0
            }
        }
    }

    override fun fromProfileMarker(marker: ProfileMarker): ProfileMarkerModel {
        // Unlike fromMarkerData, this path requires the marker to have a profile.
        return mapUser(marker.profile!!).apply {
            distance = marker.distance ?: 0.0
            this.isFollow = false
            // The follow flag is recomputed on each call from the connections JSON stored under
            // CONNECTION_KEY. It becomes true only if some following entry has this profile's id,
            // and it stays false when the stored value parses to null or has no following list.
            val connectionsJson: String = preferences.getString("CONNECTION_KEY", "")?:""
            Gson().fromJson(connectionsJson, Conexions::class.java)?.following?.forEach { conn ->
                if (conn.id == id){
                    isFollow = true
                }
            }
        }
    }
}
