package app.ui;

/**
 * MathUtils - General mathematics utilities
 *
 *
 */
public final class MathUtils {

    /**
     * Returns true if the specified value is -1 or 1
     *
     * @param value the value to check
     * @return true if the value is -1 or 1, false otherwise
     */
    public static final boolean isUnitMagnitude(int value) {
        // Zero and any magnitude above one give false; -1 gives true.
        return Math.abs(value) == 1;
    }

}
