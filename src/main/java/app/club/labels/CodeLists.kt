/*
 * Translates the numeric codes found in profile and filter data into localized labels, and builds
 * a few display strings from profile and season data. The only state is a set of fixed id lists in
 * the companion object. Each name getter builds a new list of strings from the given Context on
 * every call. A lookup finds the id's index in its id list with indexOf and reads the name at that
 * same index, so an id list and its name list must keep one order and one length. A code of 0
 * gives an empty string, while an id missing from its list gives "" in some methods and throws in
 * others.
 */
package app.club.labels

import android.content.Context
import android.view.View
import app.codes.MemberRole
import app.codes.Side
import app.resources.StringResourceIds
import com.elvelin.model.networking.onboarding.profile.models.LastSeasonsData
import com.elvelin.model.networking.onboarding.profile.models.PersonalData

/**
 * Holds nothing per instance; every member lives in the companion object, so callers use
 * CodeLists.getX without creating an instance.
 */
class CodeLists {

    companion object {

        // Each id list lines up, index by index, with the name list it is used with.
        private val mainPositionIds = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)
        /**
         * Twenty ids: the 19 of divisionIdsWithoutNone in the same order, plus 999 last. They
         * match the 20 entries of getDivisionNamesFull and getDivisionAbbrs, where index 19 holds
         * TEXT_SURVEY_FIELD_10 for 999.
         */
        private val divisionIdsWithNone =
            arrayListOf(10, 11, 12, 13, 14, 24, 23, 22, 21, 20, 38, 37, 36, 35, 34, 33, 32, 31, 30, 999)
        /**
         * A list of its own with the same first 19 ids, paired with getDivisionNames and
         * valuesCategoryFiltersList. An id added to one division list must also go into the other
         * list and into each matching name list.
         */
        private val divisionIdsWithoutNone = arrayListOf(10, 11, 12, 13, 14, 24, 23, 22, 21, 20, 38, 37, 36, 35, 34, 33, 32, 31, 30)
        /**
         * Five ids in a different order from the lists above; getDivisionIds returns this list,
         * not divisionIdsWithNone.
         */
        private val divisionIds = arrayListOf(4, 1, 3, 2, 5)
        private val teamCategoryIds = arrayListOf(1, 2, 3, 4, 999)
        private val educationLevelIds = arrayListOf(2, 3, 4, 5, 1)

        /**
         * Two ids for the two names of getGenderNames: 2 sits at index 0 with
         * TEXT_FILTERS_BLOCK_7, and 3 sits at index 1 with BLOCK_8.
         */
        private val genderIds = arrayListOf(2, 3)

        private val technicalTeamIds = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 999)

        /**
         * Returns the same list object that getMainPositionName, getPositionSummary and
         * valuePositionsList read, so any change a caller makes to it shifts every later lookup.
         */
        fun getMainPositionIds(): ArrayList<Int> {
			return mainPositionIds
		}

        fun getDivisionIds(): ArrayList<Int> {
			return divisionIds
		}

        /**
         * Same list object as valuesCategoryFiltersList, index by index with the 19 names of
         * getDivisionNames.
         */
        fun getDivisionIdsWithoutNone(): ArrayList<Int> {
			return divisionIdsWithoutNone
		}

        fun getTeamCategoryIds(): ArrayList<Int> {
			return teamCategoryIds
		}

        fun getEducationLevelIds(): ArrayList<Int> {
			return educationLevelIds
		}

        fun getTechnicalTeamIds(): ArrayList<Int> {
			return technicalTeamIds
		}

        fun getGenderIds(): ArrayList<Int> {
			return genderIds
		}

        /**
         * This list has 19 entries, one per id in divisionIdsWithoutNone. It has no entry for 999, unlike
         * getDivisionNamesFull.
         */
        fun getDivisionNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_BASE_0),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_BASE_1),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_BASE_2),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_BASE_3),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_BASE_4),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_JUVENIL_0),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_JUVENIL_1),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_JUVENIL_2),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_JUVENIL_3),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_JUVENIL_4),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_0),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_1),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_2),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_3),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_4),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_5),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_6),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_7),
                context.getString(StringResourceIds.TEXT_FILTERS_DIVISION_SENIOR_8),
			)
		}

        /**
         * Only 0 is treated as no division; any other id, negatives included, is looked up in
         * divisionIdsWithNone. An id that is not found gives index -1, which throws. For example,
         * 24 is at index 5 and gives TEXT_COMMON_DIVISION_JUVENIL_0, and 38 at index 10 gives
         * SENIOR_0.
         */
        fun getDivisionName(context: Context, divisionId: Int): String {
			return if (divisionId != 0) getDivisionNamesFull(context)[getDivisionIdsWithNone().indexOf(divisionId)] else ""
		}

        /**
         * Builds a new list on each call from the context's current resources. Its 20 entries
         * follow divisionIdsWithNone, with TEXT_SURVEY_FIELD_10 last for id 999.
         */
        fun getDivisionNamesFull(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_5),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_6),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_7),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_8),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_10),
			)
		}

        /**
         * Same 20-entry order as getDivisionNamesFull, with abbreviation resources in place of
         * full names and the same TEXT_SURVEY_FIELD_10 for 999.
         */
        fun getDivisionAbbrs(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_ABBR_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_ABBR_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_ABBR_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_ABBR_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_BASE_ABBR_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_ABBR_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_ABBR_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_ABBR_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_ABBR_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_JUVENIL_ABBR_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_0),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_1),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_2),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_3),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_4),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_5),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_6),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_7),
                context.getString(StringResourceIds.TEXT_COMMON_DIVISION_SENIOR_ABBR_8),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_10),
			)
		}

        /**
         * Works like getDivisionName, but against the abbreviation list. 0 gives "", 30 is at
         * index 18 and gives SENIOR_ABBR_8, and an id missing from divisionIdsWithNone throws.
         */
        fun getDivisionAbbr(context: Context, divisionId: Int): String {
			return if (divisionId != 0) getDivisionAbbrs(context)[getDivisionIdsWithNone().indexOf(divisionId)] else ""
		}

        /**
         * Five entries, as valuesUserTypeList has five ids (1 to 5), so id n sits at index n - 1.
         */
        fun getProfileTypeNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_1),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_2),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_3),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_4),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_5),
			)
		}

        /**
         * Thirteen filter labels, one per id 1 to 13 in valuePositionsList. They come from the
         * filter resources, not from getPlayerPositionNames.
         */
        fun getPlayerPositionFilterNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_15),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_16),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_17),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_18),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_19),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_20),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_21),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_22),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_23),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_24),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_25),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_26),
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_27),
			)
		}

        fun getGenderNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_7),
				context.getString(StringResourceIds.TEXT_FILTERS_BLOCK_8),
			)
		}

        /**
         * The order is BLOCK_1, BLOCK_0, BLOCK_2, which is the order getLateralityName
         * gives for BOTH, LEFT_SIDE and RIGHT_SIDE.
         */
        fun getLateralityNames(context: Context): ArrayList<String> {
			return arrayListOf(
				context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_1),
				context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_0),
                context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_2),
			)
		}

        fun getCategoryNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_CATEGORY_1),
                context.getString(StringResourceIds.TEXT_COMMON_CATEGORY_2),
                context.getString(StringResourceIds.TEXT_COMMON_CATEGORY_3),
                context.getString(StringResourceIds.TEXT_COMMON_CATEGORY_4),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_8),
			)
		}

        fun getCategoryName(context: Context, categoryId: Int): String {
			// Category ids are looked up in teamCategoryIds, not in technicalTeamIds. The five ids
			// there line up with the five names, so 999 at index 4 gives TEXT_SURVEY_FIELD_8. Any
			// id outside that list other than 0 throws.
			return if (categoryId != 0) getCategoryNames(context)[getTeamCategoryIds().indexOf(categoryId)] else ""
		}

        fun getDivisionIdsWithNone(): ArrayList<Int> {
			return divisionIdsWithNone
		}

        /**
         * A null argument counts as not set, so five nulls give false. The first argument that
         * equals true ends the check.
         */
        fun anyTrue(
			type: Boolean?,
			physic: Boolean?,
			cardio: Boolean?,
			experience: Boolean?,
			mental: Boolean?,
		): Boolean {
			return type == true ||
					physic == true ||
					cardio == true ||
					experience == true ||
					mental == true
		}

        /**
         * False maps to View.GONE rather than View.INVISIBLE, so a hidden view also gives up its
         * layout space.
         */
        fun toVisibility(boolean: Boolean): Int {
			return if (boolean) View.VISIBLE else View.GONE
		}

        /**
         * Only positive ids are looked up; 0 and negatives give "". Ids 1 to 13 give
         * PLAYER_POSITION_0 to _12, so the fourteenth name, TEXT_SURVEY_FIELD_9, is never reached
         * here. A positive id above 13 gives index -1 and throws.
         */
        fun getMainPositionName(context: Context, positionId: Int): String {
			val playerPositionNames = getPlayerPositionNames(context)
			return if (positionId > 0) playerPositionNames[getMainPositionIds().indexOf(positionId)] else ""
		}

        // Full name of the main position followed by the abbreviations of up to two other positions.
        fun getPositionSummary(
			context: Context,
			mainPositionId: Int,
			otherPositions: List<Int?>,
		): String {
			val playerPositionNames = getPlayerPositionAbbrs(context)
			val playerPositionNamesFull = getPlayerPositionNames(context)

			// Only the first two entries are read. A third or later entry is ignored, and a null
			// entry is treated as absent.
			val position1: Int? = if (otherPositions.isNotEmpty()) otherPositions[0] else null
			val position2: Int? = if (otherPositions.size > 1) otherPositions[1] else null

			var position1Name = ""
			// An other position that is not in mainPositionIds gives index -1 and throws. The main
			// position below instead falls back to "".
			position1?.let { id ->
				position1Name = playerPositionNames[getMainPositionIds().indexOf(id)]
			}

			var position2Name = ""
			position2?.let { id ->
				position2Name = playerPositionNames[getMainPositionIds().indexOf(id)]
			}
			// A mainPositionId outside mainPositionIds, such as the -1 of a profile without sport
			// data, gives no name.
			var positionsName =
				playerPositionNamesFull.getOrElse(getMainPositionIds().indexOf(mainPositionId)) { "" }
			if (position1Name.isNotEmpty()) {
				positionsName += ", $position1Name"
			}
			if (position2Name.isNotEmpty()) {
				positionsName += ", $position2Name"
			}
			// Example: main 1 with others [3, null] gives the PLAYER_POSITION_0 full name, then ",
			// " and PLAYER_POSITION_ABBR_2.
			return positionsName
		}

        /**
         * Declared above valuesUserSituationList because companion initializers run in textual
         * order. Moved below it, this list would still be null when that alias is set.
         */
        private val contractStatusIds = arrayListOf(1, 2, 3)
        /**
         * Same values as contractStatusIds, but held in a separate list, so changing one does not
         * change the other.
         */
        private val threeValueIdsAlt = arrayListOf(1, 2, 3)

        // Filter ids, index by index with the filter panels' name lists.
        val valuePositionsList = mainPositionIds
        /**
         * These aliases point at the private lists above rather than at copies, so a change made
         * through either name is seen through the other.
         */
        val valuesFormationStaffList = technicalTeamIds
        val valuesCategoryFiltersList = divisionIdsWithoutNone
        val valuesGenderTypeList = genderIds
        /**
         * A new list of ids 1 to 5 for the five names of getProfileTypeNames.
         */
        val valuesUserTypeList = arrayListOf(1, 2, 3, 4, 5)
        val valuesUserSituationList = contractStatusIds
        /**
         * Holds Side values in B, L, R order, the same order as getLateralityNames, so each index
         * pairs a side with its label.
         */
        val valuesLateralityTypeList = arrayListOf(Side.B.value, Side.L.value, Side.R.value)

        fun getContractStatusIds(): ArrayList<Int> {
			return contractStatusIds
		}

        fun getThreeValueIdsAlt(): ArrayList<Int> {
			return threeValueIdsAlt
		}

        fun getTypeTitle(context: Context, type: MemberRole): String {
			// STAFF and COACH have no branch of their own and get TEXT_KNOWLEDGE_TITLE_0.
			return when (type) {
				MemberRole.CLUB -> context.getString(StringResourceIds.TEXT_KNOWLEDGE_TITLE_1)
				MemberRole.AGENT -> context.getString(StringResourceIds.TEXT_KNOWLEDGE_TITLE_2)
				MemberRole.PLAYER -> context.getString(StringResourceIds.TEXT_KNOWLEDGE_TITLE_3)
				else -> context.getString(StringResourceIds.TEXT_KNOWLEDGE_TITLE_0)
			}
		}

        /**
         * This when has no else branch, so it names every MemberRole value. A new value must get a
         * branch here before this compiles. Here AGENT is the role that gets TITLE_0.
         */
        fun getPhysicTitle(context: Context, type: MemberRole): String {
			return when (type) {
				MemberRole.STAFF -> context.getString(StringResourceIds.TEXT_PHYSIC_TITLE_1)
				MemberRole.COACH -> context.getString(StringResourceIds.TEXT_PHYSIC_TITLE_2)
				MemberRole.PLAYER -> context.getString(StringResourceIds.TEXT_PHYSIC_TITLE_3)
				MemberRole.CLUB -> context.getString(StringResourceIds.TEXT_PHYSIC_TITLE_4)
				MemberRole.AGENT -> context.getString(StringResourceIds.TEXT_PHYSIC_TITLE_0)
			}
		}

        /**
         * Reads the TEXT_PODOLOGY_TITLE strings; CLUB and AGENT both fall through else to TITLE_0.
         */
        fun getCardiologyTitle(context: Context, type: MemberRole): String {
			return when (type) {
				MemberRole.STAFF -> context.getString(StringResourceIds.TEXT_PODOLOGY_TITLE_1)
				MemberRole.COACH -> context.getString(StringResourceIds.TEXT_PODOLOGY_TITLE_2)
				MemberRole.PLAYER -> context.getString(StringResourceIds.TEXT_PODOLOGY_TITLE_3)
				else -> context.getString(StringResourceIds.TEXT_PODOLOGY_TITLE_0)
			}
		}

        /**
         * PLAYER has its own branch but gets the same TEXT_EXPERIENCE_TITLE_0 as the else branch,
         * so PLAYER, CLUB and AGENT share one title.
         */
        fun getExperienceTitle(context: Context, type: MemberRole): String {
			return when (type) {
				MemberRole.STAFF -> context.getString(StringResourceIds.TEXT_EXPERIENCE_TITLE_1)
				MemberRole.COACH -> context.getString(StringResourceIds.TEXT_EXPERIENCE_TITLE_2)
				MemberRole.PLAYER -> context.getString(StringResourceIds.TEXT_EXPERIENCE_TITLE_0)
				else -> context.getString(StringResourceIds.TEXT_EXPERIENCE_TITLE_0)
			}
		}

        /**
         * CLUB and AGENT fall through else to TEXT_MENTAL_TITLE_0.
         */
        fun getMentalTitle(context: Context, type: MemberRole): String {
			return when (type) {
				MemberRole.STAFF -> context.getString(StringResourceIds.TEXT_MENTAL_TITLE_1)
				MemberRole.COACH -> context.getString(StringResourceIds.TEXT_MENTAL_TITLE_2)
				MemberRole.PLAYER -> context.getString(StringResourceIds.TEXT_MENTAL_TITLE_3)
				else -> context.getString(StringResourceIds.TEXT_MENTAL_TITLE_0)
			}
		}

        fun getEducationLevelName(context: Context, educationId: Int): String {
			return if (educationId > 0) {
				val educationLevelNames = getEducationLevelNames(context)
				// educationLevelIds is not sorted, so id 1 maps to index 4 (EDUCATIONLEVEL_4) and id 2
				// maps to index 0. The sixth name, TEXT_SURVEY_FIELD_7, has no id and is never
				// returned from here. Unknown ids give "".
				val index = getEducationLevelIds().indexOf(educationId)
				if (index >= 0) educationLevelNames[index] else ""
			} else ""
		}

        fun getEducationLevelNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_EDUCATIONLEVEL_0),
                context.getString(StringResourceIds.TEXT_COMMON_EDUCATIONLEVEL_1),
                context.getString(StringResourceIds.TEXT_COMMON_EDUCATIONLEVEL_2),
                context.getString(StringResourceIds.TEXT_COMMON_EDUCATIONLEVEL_3),
                context.getString(StringResourceIds.TEXT_COMMON_EDUCATIONLEVEL_4),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_7),
			)
		}

        fun getTechnicalTeamName(context: Context, technicalTeamId: Int): String {
			return if (technicalTeamId > 0) {
				val technicalTeamNames = getTechnicalTeamNames(context)
				// technicalTeamIds has 15 ids for the 15 names. The resource names are out of numeric
				// order, so id 4 gives TECHNICALTEAM_4 at index 3, and 999 gives
				// TEXT_SURVEY_FIELD_9. Unknown ids give "".
				val index = getTechnicalTeamIds().indexOf(technicalTeamId)
				if (index >= 0) technicalTeamNames[index] else ""
			} else ""
		}

        /**
         * The order follows technicalTeamIds, not the resource numbers. Index 5 (id 6) is
         * TECHNICALTEAM_10 and index 8 (id 9) is TECHNICALTEAM_3.
         */
        fun getTechnicalTeamNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_0),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_1),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_2),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_4),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_5),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_10),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_11),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_13),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_3),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_6),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_7),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_8),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_9),
                context.getString(StringResourceIds.TEXT_COMMON_TECHNICALTEAM_12),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_9),
			)
		}

        /**
         * Fourteen names against the thirteen ids of mainPositionIds. Index 13 holds
         * TEXT_SURVEY_FIELD_9, the same resource as the last technical-team name, and has no id.
         */
        fun getPlayerPositionNames(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_0),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_1),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_2),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_3),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_4),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_5),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_6),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_7),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_8),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_9),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_10),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_11),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_12),
                context.getString(StringResourceIds.TEXT_SURVEY_FIELD_9),
			)
		}

        /**
         * Thirteen abbreviations, index by index with mainPositionIds; there is no abbreviation
         * for the fourteenth full name.
         */
        fun getPlayerPositionAbbrs(context: Context): ArrayList<String> {
			return arrayListOf(
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_0),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_1),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_2),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_3),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_4),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_5),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_6),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_7),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_8),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_9),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_10),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_11),
                context.getString(StringResourceIds.TEXT_COMMON_PLAYER_POSITION_ABBR_12),
			)
		}

        /**
         * Three entries, as contractStatusIds and valuesUserSituationList have three ids.
         */
        fun getProfileStateNames(context: Context): ArrayList<String> {
			return arrayListOf(
				context.getString(StringResourceIds.TEXT_COMMON_PROFILE_STATE_AVAILABLE),
				context.getString(StringResourceIds.TEXT_COMMON_PROFILE_STATE_CANNEGOTIATE),
				context.getString(StringResourceIds.TEXT_COMMON_PROFILE_STATE_NOT_AVAILABLE),
			)
		}

        /**
         * An alias that is null or empty falls back to the full name. An alias made only of spaces
         * is returned as it is, since only emptiness is checked.
         */
        fun getDisplayName(personalData: PersonalData): String {
			return personalData.alias.let { alias ->
				if (!alias.isNullOrEmpty()) {
					alias
				} else getFullName(personalData)
			}
		}

        /**
         * Joins name and last name with one space, whatever either one holds.
         */
        fun getFullName(personalData: PersonalData): String {
			return "${personalData.name} ${personalData.lastName}"
		}

		/**
		 * Sums the totals of the first two seasons only, and matches getTotalMatches. A missing
		 * season or a null total counts as 0, so totals 12 and null give 12. String.replace swaps
		 * out every {total} in the template.
		 */
		fun getTotalMatchesText(context: Context, data: MutableList<LastSeasonsData>): String {
			val firstSeason = data.getOrNull(0)?.total ?: 0
			val secondSeason = data.getOrNull(1)?.total ?: 0
			val totalMatches = firstSeason + secondSeason

			val totalMatchesTextTemplate = context.getString(StringResourceIds.TEXT_COMMON_PLAYER_TOTAL_MATCHES)
			return totalMatchesTextTemplate.replace("{total}", totalMatches.toString())
		}

		/**
		 * Same rule as getTotalMatchesText: seasons after the second are ignored, and an empty
		 * list gives 0.
		 */
		fun getTotalMatches(data: MutableList<LastSeasonsData>): Int {
			val firstSeason = data.getOrNull(0)?.total ?: 0
			val secondSeason = data.getOrNull(1)?.total ?: 0
			return firstSeason + secondSeason
		}

		// "total(division)" for each of the last two seasons that has a total.
		fun getLastSeasonsSummary(context: Context, data: MutableList<LastSeasonsData>): String {
			// A null total becomes "", which the branches below read as a season with nothing to
			// show.
			val firstSeason = data.getOrNull(0)?.total?.toString() ?: ""
			val secondSeason = data.getOrNull(1)?.total?.toString() ?: ""
			// The abbreviation comes from getDivisionAbbr, so division 0 gives empty parentheses,
			// as in "12()". The lookup runs whether or not that season's total is set.
			val firstSeasonDivision =
				data.getOrNull(0)?.division?.let { getDivisionAbbr(context, it.toInt()) } ?: ""
			val secondSeasonDivision =
				data.getOrNull(1)?.division?.let { getDivisionAbbr(context, it.toInt()) } ?: ""
			// Example: totals 12 and 8 with divisions 24 and 38 give 12(a), 8(b), where a is
			// JUVENIL_ABBR_0 and b is SENIOR_ABBR_0. With the first total null, only 8(b) is left.
			return if ((firstSeason == "null" && secondSeason == "null") || (firstSeason.isEmpty() && secondSeason.isEmpty())) {
				""
			} else if (firstSeason == "" && secondSeason != "") {
				"$secondSeason(${secondSeasonDivision})"
			} else if (firstSeason != "" && secondSeason == "") {
				"$firstSeason($firstSeasonDivision)"
			} else {
				"$firstSeason($firstSeasonDivision), $secondSeason($secondSeasonDivision)"
			}
		}

		fun getLateralityName(context: Context, sideId: Int): String {
			// Any id that Side.fromValue does not map to one of the three listed sides gives "".
			return when (Side.fromValue(sideId)) {
                Side.R -> context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_2)
                Side.L -> context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_0)
				Side.B -> context.getString(StringResourceIds.TEXT_PROFILE_PERSONALDATA_BLOCK_1)
				else -> ""
			}
		}
    }
}
