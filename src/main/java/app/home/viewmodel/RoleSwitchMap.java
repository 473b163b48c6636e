package app.home.viewmodel;

import app.user.AccountType;

public final class RoleSwitchMap {
    /**
     * Only CLUB gets a value (1); every other account type reads 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AccountType.values().length];

    static {
        $EnumSwitchMapping$0[AccountType.CLUB.ordinal()] = 1;
    }
}
