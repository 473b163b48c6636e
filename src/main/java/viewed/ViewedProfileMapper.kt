/*
 * Converts viewed-profile records into list items: each record's profileData JSON is parsed with
 * Gson, a name and a position label are chosen with club and agent fallbacks, and viewedOn is
 * formatted. A record without a profile still goes through parsing, then yields null and is
 * dropped by mapNotNull.
 */
package viewed

import android.content.Context
import com.google.gson.Gson
import com.elvelin.model.networking.home.viewed.Vieweds
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import app.resources.StringResourceIds
import app.codes.MemberRole
import app.club.labels.CodeLists
import app.ui.helpers.FormatUtils
import items.ItemViewModel
import model.local.LocalPersonalSportData

/**
 * Vieweds → ItemViewModel 변환 매퍼.
 */
class ViewedProfileMapper {
    companion object Mapper {
        /**
         * Vieweds 리스트를 ItemViewModel 리스트로 변환.
         * profileData JSON 파싱, 포지션 이름 결정(클럽/에이전트는 프로필 타입 라벨),
         * viewedOn 포맷팅 포함. 프로필이 없는 항목은 제외된다.
         */
        fun toViewedItems(context: Context, vieweds: List<Vieweds>): List<ItemViewModel> =
            vieweds.mapNotNull { viewed ->
                val profileData = Gson().fromJson(viewed.profile?.profileData, LocalPersonalSportData::class.java)
                // Missing personal data is replaced by a placeholder of empty strings, zeros and
                // -1, so a name is always computed.
                val displayName = CodeLists.getDisplayName(profileData?.personalData ?: PersonalData("","","","",0.0,0.0,-1))
                // 이름이 비어 있으면 클럽 프로필은 팀 이름을 사용
                val userName = if ((displayName.isEmpty() || displayName.isBlank()) &&
                    MemberRole.fromValue(MemberRole.fromCode(viewed.profile?.type ?: -1)) == MemberRole.CLUB) {
                    // A club with a blank display name falls back to its team name, or empty text
                    // without team data.
                    profileData?.teamData?.teamName ?: ""
                } else {
                    displayName
                }

                // The main position name is kept unless mainPosition is missing or negative and
                // positionStaff is positive, then the technical team name replaces it.
                val position = CodeLists.getMainPositionName(context, profileData?.mainPosition ?: -1).let {
                    if ((profileData?.mainPosition ?: -1) < 0)
                        if ((profileData?.positionStaff ?: -1) > 0) {
                            CodeLists.getTechnicalTeamName(context, profileData?.positionStaff ?: -1)
                        }
                        else
                            it
                    else it
                }.let {
                    // Club and agent profiles override the result above with their profile-type
                    // label.
                    val memberRole = MemberRole.fromValue(MemberRole.fromCode(viewed.profile?.type ?: -1))

                    if (memberRole == MemberRole.CLUB) {
                        context.getString(StringResourceIds.COMMON_PROFILETYPE_CLUB)
                    } else if (memberRole == MemberRole.AGENT) {
                        context.getString(StringResourceIds.COMMON_PROFILETYPE_AGENT)
                    } else {
                        it
                    }
                }

                viewed.profile?.let {
                    ItemViewModel(
                        it.id,
                        userName,
                        it.profilePicture,
                        position,
                        FormatUtils.formatter.formatDate(viewed.viewedOn),
                        it.verified
                    )
                }
            }
    }
}
