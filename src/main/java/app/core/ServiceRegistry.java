/*
 * Publishes the SingletonHolder instance as DEFAULT; class initialization also constructs one
 * RegistryInitializer.
 */
package app.core;

import registry.RegistryContract;
import registry.RegistryInitializer;

public final class ServiceRegistry implements
        RegistryContract {

    public static final Marker2 DEFAULT = SingletonHolder.INSTANCE;

    static {
        new RegistryInitializer();
    }
}
