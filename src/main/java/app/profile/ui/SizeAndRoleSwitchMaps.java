package app.profile.ui;

import profile.FormLevel;
import app.codes.MemberRole;
import app.codes.TeamCategory;

public final class SizeAndRoleSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[MemberRole.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[MemberRole.AGENT.ordinal()] = 1;
        $EnumSwitchMapping$0[MemberRole.CLUB.ordinal()] = 2;
        $EnumSwitchMapping$0[MemberRole.COACH.ordinal()] = 3;
        $EnumSwitchMapping$0[MemberRole.STAFF.ordinal()] = 4;
        $EnumSwitchMapping$0[MemberRole.PLAYER.ordinal()] = 5;
        // Maps 1 and 3 both index FormLevel but number it differently: MEDIUM is 2 here and 3 in
        // map 3, and SMALL is 3 here and 2 there.
        $EnumSwitchMapping$1 = new int[FormLevel.values().length];
        FormLevel all = FormLevel.ALL;
        $EnumSwitchMapping$1[all.ordinal()] = 1;
        FormLevel medium = FormLevel.MEDIUM;
        $EnumSwitchMapping$1[medium.ordinal()] = 2;
        FormLevel small = FormLevel.SMALL;
        $EnumSwitchMapping$1[small.ordinal()] = 3;
        // Only B, J, S and A are set; any other TeamCategory constant reads 0.
        $EnumSwitchMapping$2 = new int[TeamCategory.values().length];
        $EnumSwitchMapping$2[TeamCategory.B.ordinal()] = 1;
        $EnumSwitchMapping$2[TeamCategory.J.ordinal()] = 2;
        $EnumSwitchMapping$2[TeamCategory.S.ordinal()] = 3;
        $EnumSwitchMapping$2[TeamCategory.A.ordinal()] = 4;
        $EnumSwitchMapping$3 = new int[FormLevel.values().length];
        $EnumSwitchMapping$3[all.ordinal()] = 1;
        $EnumSwitchMapping$3[small.ordinal()] = 2;
        $EnumSwitchMapping$3[medium.ordinal()] = 3;
    }
}
