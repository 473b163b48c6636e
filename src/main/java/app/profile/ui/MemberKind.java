/*
 * Declares five member kinds, whose ordinals run from TEAM 0 to MANAGER 4.
 */
package app.profile.ui;

public enum MemberKind {
   TEAM,
   PLAYER,
   COACH,
   STAFF,
   MANAGER
}
