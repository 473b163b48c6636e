package app.core;

/** The type of ServiceRegistry.DEFAULT, implemented by SingletonHolder; no member is called. */
public interface Marker2 {
}
