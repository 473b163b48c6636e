/*
 * Maps each page to its adapter position; for example PROFILE_VIEW_3.value is 2, which equals its
 * ordinal.
 */
package events

/** The profile creation's pages: PROFILE_VIEW_n is the adapter position n-1. */
enum class ScreenId(val value: Int) {
    PROFILE_VIEW_1(0), PROFILE_VIEW_2(1), PROFILE_VIEW_3(2), PROFILE_VIEW_4(3), PROFILE_VIEW_5(4), PROFILE_VIEW_6(5), PROFILE_VIEW_7(6)
}
