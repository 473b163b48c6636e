/*
 * Checks the code lists that turn server ids into labels and the two marker sorters.
 * CodesAndSorterTest runs as plain JUnit, because id lists, enum codes and sorting need no Android
 * resources. CodeListsTest runs under Robolectric so it can resolve string resources. Its helper
 * looks up each expected label by the name of its field in StringResourceIds. After each of its
 * tests it resets Koin.
 */
package app.club.labels

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.codes.TeamCategory
import app.codes.EducationLevel
import app.codes.ContractStatus
import app.codes.StaffPosition
import app.codes.Gender
import app.codes.MemberRole
import app.codes.Division
import app.codes.PlayerRole
import app.codes.Side
import app.resources.StringResourceIds
import com.elvelin.elvelin.resetKoin
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.onboarding.profile.models.LastSeasonsData
import com.google.gson.Gson
import map.ProfileSorter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Codes sent to the server and the sorters of the list: no resources needed. */
class CodesAndSorterTest {
    @Test
    fun eachCodeEnumLinesUpWithItsIdList() {
        fun codes(values: List<Int>, toCode: (Int) -> Int) = values.map(toCode)
        assertEquals(CodeLists.getMainPositionIds(), codes(PlayerRole.values().map { it.value }.drop(1), PlayerRole::toCode))
        assertEquals(CodeLists.getDivisionIdsWithoutNone(), codes(Division.values().map { it.value }.drop(1), Division::toCode))
        assertEquals(CodeLists.getEducationLevelIds(), codes(EducationLevel.values().map { it.value }.drop(1), EducationLevel::toCode))
        assertEquals(CodeLists.getContractStatusIds(), codes(ContractStatus.values().map { it.value }.drop(1), ContractStatus::toCode))
        // Only the first four team category ids are compared against the enum's codes.
        assertEquals(CodeLists.getTeamCategoryIds().take(4), codes(TeamCategory.values().map { it.value }.drop(1), TeamCategory::toCode))
        assertEquals(CodeLists.getGenderIds(), codes(listOf(Gender.MALE.value, Gender.FEMALE.value), Gender::toCode))
    }

    @Test
    fun codesRoundTripToTheirEnum() {
        // MemberRole goes the full way round, including its first value: value to code, code back
        // through fromCode, then fromValue must give the same enum. ContractStatus and Gender skip
        // their first value.
        MemberRole.values().forEach { assertEquals(it, MemberRole.fromValue(MemberRole.fromCode(MemberRole.toCode(it.value)))) }
        ContractStatus.values().drop(1).forEach { assertEquals(it.value, ContractStatus.toValue(ContractStatus.toCode(it.value))) }
        Gender.values().drop(1).forEach { assertEquals(it.value, Gender.fromCode(Gender.toCode(it.value))) }
    }

    /**
     * Builds the marker with Gson from JSON, so the test sets distance and the nested profile's
     * type, verified flag and rate without calling constructors.
     */
    private fun marker(distance: Double, verified: Boolean, rate: Float) = Gson().fromJson(
        """{"distance":$distance,"profile":{"type":4,"verified":$verified,"rate":$rate}}""", ProfileMarker::class.java)

    @Test
    fun byDistanceBreaksTiesByVerifiedRate() {
        val far = marker(300.0, true, 5f)
        val unverified = marker(100.0, false, 5f)
        val verified = marker(100.0, true, 4.5f)
        // Two markers tie at 100 distance. The verified one rated 4.5 comes before the unverified
        // one rated 5, so an unverified rate ranks lower than a lower verified rate. The 300
        // marker comes last.
        assertEquals(listOf(verified, unverified, far), ProfileSorter.ByDistance.sort(listOf(far, unverified, verified)))
    }

    @Test
    fun byRateThenDistanceCountsOnlyVerifiedRates() {
        val low = marker(10.0, true, 3f)
        val farFour = marker(500.0, true, 4f)
        val nearFour = marker(200.0, true, 4f)
        val unverified = marker(1.0, false, 5f)
        val noProfile = ProfileMarker(0.5, null)
        // Verified rates come first, and equal rates are ordered by distance: rate 4 at 200, then
        // rate 4 at 500, then rate 3. After the rated markers come the one with no profile (0.5)
        // and the unverified 5 (1.0), in order of distance, so the unverified 5 counts as unrated.
        assertEquals(listOf(nearFour, farFour, low, noProfile, unverified),
            ProfileSorter.ByRateThenDistance.sort(listOf(unverified, low, farFour, noProfile, nearFour)))
    }
}

@RunWith(RobolectricTestRunner::class)
class CodeListsTest {
    @After fun tearDown() = resetKoin()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Reads the int field with that name from StringResourceIds by reflection and resolves it. A
     * misspelt name throws and fails the test.
     */
    private fun text(name: String) = context.getString(StringResourceIds::class.java.getField(name).getInt(null))

    @Test
    fun staffPositionCodesNameTheirOwnRole() {
        StaffPosition.values().drop(1).forEach {
            // The enum name is the assertion message, so a failure names the staff position whose
            // code maps to the wrong TEXT_COMMON_TECHNICALTEAM_<value> label.
            assertEquals(it.name, text("TEXT_COMMON_TECHNICALTEAM_${it.value}"), CodeLists.getTechnicalTeamName(context, StaffPosition.toCode(it.value)))
        }
    }

    @Test
    fun idsResolveToTheirLabels() {
        // Division 0 gives an empty label, while an unknown id such as 999 falls back to a survey
        // field label. Category has its own fallback.
        assertEquals("", CodeLists.getDivisionName(context, 0))
        assertEquals(text("TEXT_COMMON_DIVISION_SENIOR_0"), CodeLists.getDivisionName(context, 38))
        assertEquals(text("TEXT_SURVEY_FIELD_10"), CodeLists.getDivisionName(context, 999))
        assertEquals(text("TEXT_SURVEY_FIELD_8"), CodeLists.getCategoryName(context, 999))
        // Education level id 1 maps to label 4, and an unknown level such as 42 gives an empty
        // string rather than a fallback.
        assertEquals(text("TEXT_COMMON_EDUCATIONLEVEL_4"), CodeLists.getEducationLevelName(context, 1))
        assertEquals("", CodeLists.getEducationLevelName(context, 42))
        // An empty name is kept as is, because no resource field has that name. Side.NONE's empty
        // label is compared directly.
        assertEquals(listOf("TEXT_PROFILE_PERSONALDATA_BLOCK_2", "TEXT_PROFILE_PERSONALDATA_BLOCK_0", "TEXT_PROFILE_PERSONALDATA_BLOCK_1", "").map { if (it.isEmpty()) it else text(it) },
            listOf(Side.R, Side.L, Side.B, Side.NONE).map { CodeLists.getLateralityName(context, it.value) })
    }

    @Test
    fun summariesJoinMainPositionAndTwoSeasons() {
        // Id n shows as label n−1. Main position 1 is written in full (POSITION_0), and only the
        // first two other positions follow as abbreviations: 3 gives ABBR_2 and 5 gives ABBR_4.
        // Position 7 is left out.
        assertEquals("${text("TEXT_COMMON_PLAYER_POSITION_0")}, ${text("TEXT_COMMON_PLAYER_POSITION_ABBR_2")}, ${text("TEXT_COMMON_PLAYER_POSITION_ABBR_4")}",
            CodeLists.getPositionSummary(context, 1, listOf(3, 5, 7)))
        val seasons = mutableListOf(LastSeasonsData(12, 10), LastSeasonsData(8, 38), LastSeasonsData(50, 10))
        // Only the first two seasons appear, each as matches(division abbreviation): 12 in
        // division 10 and 8 in division 38. The 50-match season is dropped.
        assertEquals("12(${text("TEXT_COMMON_DIVISION_BASE_ABBR_0")}), 8(${text("TEXT_COMMON_DIVISION_SENIOR_ABBR_0")})", CodeLists.getLastSeasonsSummary(context, seasons))
        // A season with null matches is skipped rather than shown, so only the second season
        // remains.
        assertEquals("8(${text("TEXT_COMMON_DIVISION_SENIOR_ABBR_0")})", CodeLists.getLastSeasonsSummary(context, mutableListOf(LastSeasonsData(null, 10), seasons[1])))
        // The total is 12 + 8 = 20, not 70, so the total counts only the same two seasons that the
        // summary shows.
        assertEquals(text("TEXT_COMMON_PLAYER_TOTAL_MATCHES").replace("{total}", "20"), CodeLists.getTotalMatchesText(context, seasons))
    }

    @Test
    fun filterIdListsPairWithTheirPanelsLabels() {
        // Each filter panel's id list must be as long as its label list, so that a selected row
        // index picks the matching id. For laterality the labels themselves must match in order.
        assertEquals(CodeLists.getPlayerPositionFilterNames(context).size, CodeLists.valuePositionsList.size)
        assertEquals(CodeLists.getDivisionNames(context).size, CodeLists.valuesCategoryFiltersList.size)
        assertEquals(CodeLists.getTechnicalTeamNames(context).size, CodeLists.valuesFormationStaffList.size)
        assertEquals(CodeLists.getGenderNames(context).size, CodeLists.valuesGenderTypeList.size)
        assertEquals(CodeLists.getProfileTypeNames(context).size, CodeLists.valuesUserTypeList.size)
        assertEquals(CodeLists.getProfileStateNames(context).size, CodeLists.valuesUserSituationList.size)
        assertEquals(CodeLists.getLateralityNames(context),
            CodeLists.valuesLateralityTypeList.map { CodeLists.getLateralityName(context, it) })
    }

    @Test
    fun everyRoleHasItsOwnPhysicTitle() {
        // A set of the titles has as many entries as there are roles only if no two roles share a
        // physic title.
        assertEquals(MemberRole.values().size, MemberRole.values().map { CodeLists.getPhysicTitle(context, it) }.toSet().size)
    }

    @Test
    fun noExperienceTitleIsAMentalOne() {
        // No role's experience title may equal the mental title of any role.
        val mental = MemberRole.values().map { CodeLists.getMentalTitle(context, it) }
        MemberRole.values().forEach { assertFalse(it.name, CodeLists.getExperienceTitle(context, it) in mental) }
    }
}
