/*
 * Single Marker2 implementation; its private constructor leaves INSTANCE as the only instance
 * created here.
 */
package app.core;

public final class SingletonHolder implements
        Marker2 {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
