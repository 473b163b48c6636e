/*
 * Builds eleven tables that turn an enum constant's ordinal into a small case number, so a switch
 * can branch on a dense int. Each array is sized to its enum's values().length and filled once in
 * the static block. Any constant left unset reads 0, which matches none of the case numbers, since
 * those start at 1. Nine tables index MemberRole and two index AccountRole.
 */
package app.profile.ui;

import profile.AccountRole;
import app.codes.MemberRole;

public final class RoleAndTypeSwitchMaps {
    /**
     * Map 0 numbers five roles from AGENT 1 to PLAYER 5. For example, STAFF reads index
     * STAFF.ordinal() and yields 4.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MemberRole.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;
    public static final int[] $EnumSwitchMapping$7;
    public static final int[] $EnumSwitchMapping$8;
    public static final int[] $EnumSwitchMapping$9;
    public static final int[] $EnumSwitchMapping$10;

    static {
        // These locals are reused by the later maps, so every map indexes the same constants.
        MemberRole agent = MemberRole.AGENT;
        $EnumSwitchMapping$0[agent.ordinal()] = 1;
        MemberRole club = MemberRole.CLUB;
        $EnumSwitchMapping$0[club.ordinal()] = 2;
        MemberRole coach = MemberRole.COACH;
        $EnumSwitchMapping$0[coach.ordinal()] = 3;
        MemberRole staff = MemberRole.STAFF;
        $EnumSwitchMapping$0[staff.ordinal()] = 4;
        MemberRole player = MemberRole.PLAYER;
        $EnumSwitchMapping$0[player.ordinal()] = 5;
        // Map 1 covers only PLAYER (1) and COACH (2), and any other role reads 0.
        $EnumSwitchMapping$1 = new int[MemberRole.values().length];
        $EnumSwitchMapping$1[player.ordinal()] = 1;
        $EnumSwitchMapping$1[coach.ordinal()] = 2;
        // Maps 2 and 10 are indexed by AccountRole ordinals, not MemberRole ones.
        $EnumSwitchMapping$2 = new int[AccountRole.values().length];
        // These AccountRole locals are reused by map 10, which numbers the same four types in
        // another order. For example, AGENT is 4 here but 2 in map 10.
        AccountRole playerCoachType = AccountRole.PLAYER_COACH;
        $EnumSwitchMapping$2[playerCoachType.ordinal()] = 1;
        AccountRole staffType = AccountRole.STAFF;
        $EnumSwitchMapping$2[staffType.ordinal()] = 2;
        AccountRole clubType = AccountRole.CLUB;
        $EnumSwitchMapping$2[clubType.ordinal()] = 3;
        AccountRole agentType = AccountRole.AGENT;
        $EnumSwitchMapping$2[agentType.ordinal()] = 4;
        // Map 3 sets only CLUB to 1 and AGENT to 2.
        $EnumSwitchMapping$3 = new int[MemberRole.values().length];
        $EnumSwitchMapping$3[club.ordinal()] = 1;
        $EnumSwitchMapping$3[agent.ordinal()] = 2;
        // Maps 4, 5 and 6 hold the same numbering: PLAYER 1, COACH 2, STAFF 3 and CLUB 4. AGENT
        // reads 0 in all three.
        $EnumSwitchMapping$4 = new int[MemberRole.values().length];
        $EnumSwitchMapping$4[player.ordinal()] = 1;
        $EnumSwitchMapping$4[coach.ordinal()] = 2;
        $EnumSwitchMapping$4[staff.ordinal()] = 3;
        $EnumSwitchMapping$4[club.ordinal()] = 4;
        $EnumSwitchMapping$5 = new int[MemberRole.values().length];
        $EnumSwitchMapping$5[player.ordinal()] = 1;
        $EnumSwitchMapping$5[coach.ordinal()] = 2;
        $EnumSwitchMapping$5[staff.ordinal()] = 3;
        $EnumSwitchMapping$5[club.ordinal()] = 4;
        $EnumSwitchMapping$6 = new int[MemberRole.values().length];
        $EnumSwitchMapping$6[player.ordinal()] = 1;
        $EnumSwitchMapping$6[coach.ordinal()] = 2;
        $EnumSwitchMapping$6[staff.ordinal()] = 3;
        $EnumSwitchMapping$6[club.ordinal()] = 4;
        // Maps 7 and 8 each set only CLUB to 1.
        $EnumSwitchMapping$7 = new int[MemberRole.values().length];
        $EnumSwitchMapping$7[club.ordinal()] = 1;
        $EnumSwitchMapping$8 = new int[MemberRole.values().length];
        $EnumSwitchMapping$8[club.ordinal()] = 1;
        // Map 9 numbers the same five roles as map 0, but in another order, running from PLAYER 1
        // to CLUB 5. AGENT is 4 here instead of 1.
        $EnumSwitchMapping$9 = new int[MemberRole.values().length];
        $EnumSwitchMapping$9[player.ordinal()] = 1;
        $EnumSwitchMapping$9[coach.ordinal()] = 2;
        $EnumSwitchMapping$9[staff.ordinal()] = 3;
        $EnumSwitchMapping$9[agent.ordinal()] = 4;
        $EnumSwitchMapping$9[club.ordinal()] = 5;
        $EnumSwitchMapping$10 = new int[AccountRole.values().length];
        $EnumSwitchMapping$10[playerCoachType.ordinal()] = 1;
        $EnumSwitchMapping$10[agentType.ordinal()] = 2;
        $EnumSwitchMapping$10[staffType.ordinal()] = 3;
        $EnumSwitchMapping$10[clubType.ordinal()] = 4;
    }
}
