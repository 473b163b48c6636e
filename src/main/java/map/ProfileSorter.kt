/*
 * Two stateless ProfileMarker orderings, each wrapping a primary comparator in a tie-breaker; sort
 * returns a new stably sorted list, so full ties keep input order.
 */
package map

import com.elvelin.model.networking.home.ProfileMarker

/**
 * 프로필 정렬 전략
 *
 * 평점은 인증된 프로필만 반영되며, 미인증 프로필은 0으로 취급한다.
 */
sealed class ProfileSorter {
    abstract fun sort(profiles: List<ProfileMarker>): List<ProfileMarker>

    /**
     * 거리 기준 정렬 (동거리시 평점 높은 순)
     */
    object ByDistance : ProfileSorter() {
        override fun sort(profiles: List<ProfileMarker>): List<ProfileMarker> {
            // Nearest first; compareValues puts null distances before any number.
            return profiles.sortedWith(DistanceTieBreaker(DistanceComparator()))
        }

        private class DistanceComparator : Comparator<ProfileMarker> {
            override fun compare(o1: ProfileMarker, o2: ProfileMarker): Int =
                compareValues(o1.distance, o2.distance)
        }

        private class DistanceTieBreaker(
            private val comparator: Comparator<ProfileMarker>
        ) : Comparator<ProfileMarker> {
            override fun compare(o1: ProfileMarker, o2: ProfileMarker): Int {
                val distanceCompare = comparator.compare(o1, o2)
                if (distanceCompare != 0) return distanceCompare

                // Arguments run o2 then o1 so higher rates come first: rates 4.5 and 3.0 give
                // compareValues(3.0, 4.5) < 0, placing 4.5 earlier. Unverified profiles count as
                // 0.0, while a verified one with null rate sorts after them.
                return compareValues(
                    if (o2.profile?.verified == true) o2.profile?.rate else 0.0f,
                    if (o1.profile?.verified == true) o1.profile?.rate else 0.0f
                )
            }
        }
    }

    /**
     * 평점 높은 순 정렬 (동평점시 거리 가까운 순)
     */
    object ByRateThenDistance : ProfileSorter() {
        override fun sort(profiles: List<ProfileMarker>): List<ProfileMarker> {
            return profiles.sortedWith(RateThenDistanceComparator(RateComparator()))
        }

        private class RateComparator : Comparator<ProfileMarker> {
            override fun compare(o1: ProfileMarker, o2: ProfileMarker): Int {
                // Same reversed, verification-gated rate key as the distance sorter's tie-break,
                // here used as the primary key.
                return compareValues(
                    if (o2.profile?.verified == true) o2.profile?.rate else 0.0f,
                    if (o1.profile?.verified == true) o1.profile?.rate else 0.0f
                )
            }
        }

        private class RateThenDistanceComparator(
            private val comparator: Comparator<ProfileMarker>
        ) : Comparator<ProfileMarker> {
            override fun compare(o1: ProfileMarker, o2: ProfileMarker): Int {
                val rateCompare = comparator.compare(o1, o2)
                if (rateCompare != 0) return rateCompare

                // Unlike the rate key, distance keeps o1-then-o2 order, so nearer profiles win
                // rate ties.
                return compareValues(
                    o1.distance,
                    o2.distance
                )
            }
        }
    }
}
