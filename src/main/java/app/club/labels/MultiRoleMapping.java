/*
 * Builds six lookup tables once, when the class initializes, each indexed by an enum constant's
 * ordinal and holding a branch number, with 0 in any slot left unset. Table 0 covers Side and
 * tables 1 to 5 cover MemberRole.
 */
package app.club.labels;

import app.codes.MemberRole;
import app.codes.Side;

/**
 * Ordinal-to-branch tables for switches over {@link Side} and {@link MemberRole}.
 */
public final class MultiRoleMapping {
    /**
     * Sized from values(), so every Side constant has a slot; B, L and R become 1, 2 and 3.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Side.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        $EnumSwitchMapping$0[Side.B.ordinal()] = 1;
        $EnumSwitchMapping$0[Side.L.ordinal()] = 2;
        $EnumSwitchMapping$0[Side.R.ordinal()] = 3;
        // Tables 1, 3, 4 and 5 give CLUB 1, AGENT 2 and PLAYER 3 and leave COACH and STAFF at 0;
        // the club, agent and player locals are reused for each table.
        $EnumSwitchMapping$1 = new int[MemberRole.values().length];
        MemberRole club = MemberRole.CLUB;
        $EnumSwitchMapping$1[club.ordinal()] = 1;
        MemberRole agent = MemberRole.AGENT;
        $EnumSwitchMapping$1[agent.ordinal()] = 2;
        MemberRole player = MemberRole.PLAYER;
        $EnumSwitchMapping$1[player.ordinal()] = 3;
        // Unlike the others, this table also numbers COACH 3 and STAFF 4, which pushes PLAYER to
        // 5.
        $EnumSwitchMapping$2 = new int[MemberRole.values().length];
        $EnumSwitchMapping$2[club.ordinal()] = 1;
        $EnumSwitchMapping$2[agent.ordinal()] = 2;
        $EnumSwitchMapping$2[MemberRole.COACH.ordinal()] = 3;
        $EnumSwitchMapping$2[MemberRole.STAFF.ordinal()] = 4;
        $EnumSwitchMapping$2[player.ordinal()] = 5;
        $EnumSwitchMapping$3 = new int[MemberRole.values().length];
        $EnumSwitchMapping$3[club.ordinal()] = 1;
        $EnumSwitchMapping$3[agent.ordinal()] = 2;
        $EnumSwitchMapping$3[player.ordinal()] = 3;
        $EnumSwitchMapping$4 = new int[MemberRole.values().length];
        $EnumSwitchMapping$4[club.ordinal()] = 1;
        $EnumSwitchMapping$4[agent.ordinal()] = 2;
        $EnumSwitchMapping$4[player.ordinal()] = 3;
        $EnumSwitchMapping$5 = new int[MemberRole.values().length];
        $EnumSwitchMapping$5[club.ordinal()] = 1;
        $EnumSwitchMapping$5[agent.ordinal()] = 2;
        $EnumSwitchMapping$5[player.ordinal()] = 3;
    }
}
