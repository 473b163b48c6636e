/*
 * Two fixed int ids, held as public static final fields, with no behaviour of their own.
 */
package app.resources2;

/**
 * Compile-time int constants are inlined into callers, so changing one needs a rebuild.
 */
public final class ColorIds {

    public static final int firstColor = 2131099709;

    public static final int secondColor = 2131100213;
}
