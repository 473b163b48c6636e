package app.profile.ui;

import app.filter.SizeFilter;
import app.user.AccountType;

/**
 * Same numbering as the first two maps in SizeAndRoleSwitchMaps: AGENT 1 through PLAYER 5, and ALL
 * 1, MEDIUM 2, SMALL 3.
 */
public final class RoleSizeSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[AccountType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AccountType.AGENT.ordinal()] = 1;
        $EnumSwitchMapping$0[AccountType.CLUB.ordinal()] = 2;
        $EnumSwitchMapping$0[AccountType.COACH.ordinal()] = 3;
        $EnumSwitchMapping$0[AccountType.STAFF.ordinal()] = 4;
        $EnumSwitchMapping$0[AccountType.PLAYER.ordinal()] = 5;
        $EnumSwitchMapping$1 = new int[SizeFilter.values().length];
        $EnumSwitchMapping$1[SizeFilter.ALL.ordinal()] = 1;
        $EnumSwitchMapping$1[SizeFilter.MEDIUM.ordinal()] = 2;
        $EnumSwitchMapping$1[SizeFilter.SMALL.ordinal()] = 3;
    }
}
