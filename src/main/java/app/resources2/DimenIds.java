/*
 * Three fixed int ids, held as public static final fields, with no behaviour of their own.
 */
package app.resources2;

/**
 * Inlined compile-time constants; anyone using them must recompile after any change.
 */
public final class DimenIds {

    public static final int firstDimen = 2131165297;

    public static final int secondDimen = 2131165298;

    public static final int thirdDimen = 2131165383;
}
