/*
 * Maps the ordinals of three NetworkError constants to branch numbers 1, 2 and 3; any other
 * constant's slot keeps the array default of 0.
 */
package app.club.labels;

import network.NetworkError;

/**
 * Ordinal-to-branch table for switches over {@link NetworkError}.
 */
public final class ErrorKindMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[NetworkError.values().length];

    static {
        $EnumSwitchMapping$0[NetworkError.NoNetworkException.ordinal()] = 1;
        $EnumSwitchMapping$0[NetworkError.HttpCallFailureException.ordinal()] = 2;
        $EnumSwitchMapping$0[NetworkError.ServerUnreachableException.ordinal()] = 3;
    }
}
