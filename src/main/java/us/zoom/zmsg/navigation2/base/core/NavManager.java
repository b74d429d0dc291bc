/*
 * Resolves request builders lazily. register records a class-to-registration binding, and
 * getRequest looks up that binding, creates the builder on first use and caches it by registration
 * name in RegistryMaps. The initialized flag and the maps are static and shared by all callers.
 * Each getRequest call first runs init, which calls NavInitializer once and then sets the flag.
 */
package us.zoom.zmsg.navigation2.base.core;

import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.navigation2.base.request.RequestBuilder;

public final class NavManager {
    /**
     * Static, so setInitialized(false) on the singleton makes the next init run NavInitializer
     * again.
     */
    private static boolean initialized;
    public static final NavManager INSTANCE = new NavManager();
    public static final String LOG_TAG = "ZmNavManager";

    private NavManager() {
    }

    /**
     * Returns null when cls has no registration or its builder cannot be created; otherwise
     * returns the cached builder, so classes bound to registrations with the same name get the
     * same instance.
     */
    public static final <T> T getRequest(Class<? extends T> cls) {
        INSTANCE.init();
        T request = null;
        if (initialized) {
            RegistryMaps registryMaps = RegistryMaps.INSTANCE;
            NavRegistration navRegistration = registryMaps.getRegistrations().get(cls);
            if (navRegistration != null) {
                RequestBuilder<?, ?> requestBuilder = (RequestBuilder<?, ?>) registryMaps.getInstances().get(navRegistration.getName());
                if (requestBuilder == null) {
                    try {
                        // Needs a public no-arg constructor; a failure is logged and ends in a
                        // null return without caching anything.
                        requestBuilder = (RequestBuilder<?, ?>) navRegistration.getTargetClass().newInstance();
                    } catch (Exception e) {
                        LogHelper.error("ZmNavManager", e.getMessage());
                    }
                    if (requestBuilder != null) {
                        RegistryMaps.INSTANCE.getInstances().put(navRegistration.getName(), requestBuilder);
                    } else {
                        return null;
                    }
                }
                request = (T) requestBuilder;
            }
            return request;
        }
        throw new RuntimeException("ZmNavManager hasn't initialized.");
    }

    public static final void register(Class<? extends RequestBuilder<?, ?>> cls, NavRegistration navRegistration) {
        RegistryMaps registryMaps = RegistryMaps.INSTANCE;
        // Pending keeps every registration for a class in order, while bindRegistration
        // overwrites, so the last registration wins for lookups.
        List<NavRegistration> list = registryMaps.getPending().get(cls);
        if (list == null) {
            list = new LinkedList<>();
            list.add(navRegistration);
        } else {
            list.add(navRegistration);
        }
        registryMaps.getPending().put(cls, list);
        bindRegistration(cls, navRegistration);
    }

    public static final void bindRegistration(Class<? extends RequestBuilder<?, ?>> cls, NavRegistration navRegistration) {
        RegistryMaps.INSTANCE.getRegistrations().put(cls, navRegistration);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized(boolean value) {
        initialized = value;
    }

    public final void init() {
        if (initialized) {
            return;
        }
        NavInitializer.INSTANCE.initialize();
        initialized = true;
    }
}
