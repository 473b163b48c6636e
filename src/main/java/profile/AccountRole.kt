/*
 * Four account roles in declaration order, so their ordinals run 0 to 3.
 */
package profile

enum class AccountRole {
    PLAYER_COACH,
    STAFF,
    CLUB,
    AGENT
}
