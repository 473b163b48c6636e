package registry;

/** Implemented by app.core.ServiceRegistry; no member is called. */
public interface RegistryContract {
}
