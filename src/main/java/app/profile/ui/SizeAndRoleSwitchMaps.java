package app.profile.ui;

import app.filter.SizeFilter;
import app.user.AccountType;
import app.user.GroupCode;

public final class SizeAndRoleSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[AccountType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[AccountType.AGENT.ordinal()] = 1;
        $EnumSwitchMapping$0[AccountType.CLUB.ordinal()] = 2;
        $EnumSwitchMapping$0[AccountType.COACH.ordinal()] = 3;
        $EnumSwitchMapping$0[AccountType.STAFF.ordinal()] = 4;
        $EnumSwitchMapping$0[AccountType.PLAYER.ordinal()] = 5;
        // Maps 1 and 3 both index SizeFilter but number it differently: MEDIUM is 2 here and 3 in
        // map 3, and SMALL is 3 here and 2 there.
        $EnumSwitchMapping$1 = new int[SizeFilter.values().length];
        SizeFilter all = SizeFilter.ALL;
        $EnumSwitchMapping$1[all.ordinal()] = 1;
        SizeFilter medium = SizeFilter.MEDIUM;
        $EnumSwitchMapping$1[medium.ordinal()] = 2;
        SizeFilter small = SizeFilter.SMALL;
        $EnumSwitchMapping$1[small.ordinal()] = 3;
        // Only B, J, S and A are set; any other GroupCode constant reads 0.
        $EnumSwitchMapping$2 = new int[GroupCode.values().length];
        $EnumSwitchMapping$2[GroupCode.B.ordinal()] = 1;
        $EnumSwitchMapping$2[GroupCode.J.ordinal()] = 2;
        $EnumSwitchMapping$2[GroupCode.S.ordinal()] = 3;
        $EnumSwitchMapping$2[GroupCode.A.ordinal()] = 4;
        $EnumSwitchMapping$3 = new int[SizeFilter.values().length];
        $EnumSwitchMapping$3[all.ordinal()] = 1;
        $EnumSwitchMapping$3[small.ordinal()] = 2;
        $EnumSwitchMapping$3[medium.ordinal()] = 3;
    }
}
