/*
 * Holds two ordinal-to-case tables. Map 0 numbers five MemberRole constants from AGENT 1 to PLAYER
 * 5, map 1 numbers three FormLevel constants, and unset constants read 0.
 */
package app.profile.ui;

import profile.FormLevel;
import app.codes.MemberRole;

public final class RoleSizeSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[MemberRole.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[MemberRole.AGENT.ordinal()] = 1;
        $EnumSwitchMapping$0[MemberRole.CLUB.ordinal()] = 2;
        $EnumSwitchMapping$0[MemberRole.COACH.ordinal()] = 3;
        $EnumSwitchMapping$0[MemberRole.STAFF.ordinal()] = 4;
        $EnumSwitchMapping$0[MemberRole.PLAYER.ordinal()] = 5;
        // The FormLevel order here is ALL 1, MEDIUM 2 and SMALL 3, so SMALL's ordinal yields 3.
        $EnumSwitchMapping$1 = new int[FormLevel.values().length];
        $EnumSwitchMapping$1[FormLevel.ALL.ordinal()] = 1;
        $EnumSwitchMapping$1[FormLevel.MEDIUM.ordinal()] = 2;
        $EnumSwitchMapping$1[FormLevel.SMALL.ordinal()] = 3;
    }
}
