/*
 * Holds two identical lookup tables built at class initialization, each numbering all five
 * MemberRole constants by ordinal: CLUB 1, PLAYER 2, COACH 3, STAFF 4, AGENT 5.
 */
package app.club.labels;

import app.codes.MemberRole;

/**
 * Ordinal-to-branch tables for switches over {@link MemberRole}.
 */
public final class RoleOrdinalMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[MemberRole.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        MemberRole club = MemberRole.CLUB;
        $EnumSwitchMapping$0[club.ordinal()] = 1;
        MemberRole player = MemberRole.PLAYER;
        $EnumSwitchMapping$0[player.ordinal()] = 2;
        MemberRole coach = MemberRole.COACH;
        $EnumSwitchMapping$0[coach.ordinal()] = 3;
        MemberRole staff = MemberRole.STAFF;
        $EnumSwitchMapping$0[staff.ordinal()] = 4;
        MemberRole agent = MemberRole.AGENT;
        $EnumSwitchMapping$0[agent.ordinal()] = 5;
        // Same numbering as table 0; this order differs from MultiRoleMapping, where AGENT is 2
        // and PLAYER is 5, so tables from the two classes can't be swapped.
        $EnumSwitchMapping$1 = new int[MemberRole.values().length];
        $EnumSwitchMapping$1[club.ordinal()] = 1;
        $EnumSwitchMapping$1[player.ordinal()] = 2;
        $EnumSwitchMapping$1[coach.ordinal()] = 3;
        $EnumSwitchMapping$1[staff.ordinal()] = 4;
        $EnumSwitchMapping$1[agent.ordinal()] = 5;
    }
}
