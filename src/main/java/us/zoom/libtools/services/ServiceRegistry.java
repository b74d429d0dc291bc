package us.zoom.libtools.services;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry for global services that provides a way to register and retrieve services by their class type.
 * This is a simple service locator pattern implementation that uses a shared instance
 * to maintain a map of service instances.
 */
public class ServiceRegistry {

    /**
     * Shared instance of the ServiceRegistry.
     */
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Map that stores the registered services.
     * The key is the service class, and the value is the service instance.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Retrieves a registered service by its class type.
     *
     * @param serviceClass The class of the service to retrieve.
     * @param <T>          The type of the service.
     * @return The service instance, or null if no service of the given class is registered.
     */
    public <T> T getService(Class<T> serviceClass) {
        // Null is also returned when null was registered as the instance; that entry stays in the
        // map.
        Object service = services.get(serviceClass);
        if (service == null) {
            return null;
        }
        // registerService is typed, so a mismatch can only come from unchecked or raw-type calls.
        if (!serviceClass.isInstance(service)) {
            // Remove the entry that is not an instance of its key class
            services.remove(serviceClass);
            return null;
        }
        return serviceClass.cast(service);
    }

    public void removeService(Class<?> dummyFunctionsClass) {
        // Removing a class that was never registered does nothing.
        services.remove(dummyFunctionsClass);
    }

    /**
     * Registers a service with the given class type.
     * If a service is already registered for the given class, it will be overwritten.
     *
     * @param serviceClass The class of the service to register.
     * @param service      The service instance to register.
     * @param <T>          The type of the service.
     */
    public <T> void registerService(Class<T> serviceClass, T service) {
        // The map is a plain HashMap with no locking, so callers on different threads must
        // synchronise registering and lookups themselves.
        services.put(serviceClass, service);
    }

    /**
     * Returns the shared instance of the ServiceRegistry.
     *
     * @return The shared instance.
     */
    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

}
