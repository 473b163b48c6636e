/*
 * A single fixed int id, held as a public static field.
 */
package app.resources2;

/**
 * Compile-time constant, copied into each caller when that caller compiles.
 */
public final class Ids {

    public static final int id = 2131296257;
}
