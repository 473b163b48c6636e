/*
 * Two fixed int ids, held as public static final fields, with no behaviour of their own.
 */
package app.resources2;

/**
 * Inlined int constants; callers keep the old value until recompiled.
 */
public final class LayoutIds {

    public static final int firstLayout = 2131558435;

    public static final int secondLayout = 2131558570;
}
