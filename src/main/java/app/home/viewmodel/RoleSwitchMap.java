/*
 * Maps MemberRole ordinals to case numbers: CLUB is 1 and every other role is 0.
 */
package app.home.viewmodel;

import app.codes.MemberRole;

public final class RoleSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[MemberRole.values().length];

    static {
        $EnumSwitchMapping$0[MemberRole.CLUB.ordinal()] = 1;
    }
}
