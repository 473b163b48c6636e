package app.resources2;

/**
 * Compile-time int constants are inlined into callers, so changing one needs a rebuild.
 */
public final class ColorIds {

    public static final int firstId = 2131099709;

    public static final int secondId = 2131100213;
}
