package registry;

/** Built once by app.core.ServiceRegistry's static block and discarded; no member is called. */
public class RegistryInitializer {
}
