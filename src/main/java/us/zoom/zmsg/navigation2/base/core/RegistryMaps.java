package us.zoom.zmsg.navigation2.base.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NavManager's tables: the registration in force for each request class, every registration made
 * for it in order, and the builders made so far by registration name.
 */
public final class RegistryMaps {
    public static final RegistryMaps INSTANCE = new RegistryMaps();

    private final Map<Class<?>, NavRegistration> registrations = new HashMap<>();
    private final Map<Class<?>, List<NavRegistration>> pending = new HashMap<>();
    private final Map<String, Object> instances = new HashMap<>();

    private RegistryMaps() {
    }

    public Map<Class<?>, NavRegistration> getRegistrations() {
        return registrations;
    }

    public Map<Class<?>, List<NavRegistration>> getPending() {
        return pending;
    }

    public Map<String, Object> getInstances() {
        return instances;
    }
}
