/*
 * Static registry of implementation entries, indexed two ways: by service interface in a map of
 * sets, and by non-empty alias in a flat map. register merges a module's map into both indexes,
 * unregister removes one interface's entries from both, and lookups read under the same locks.
 * register holds one lock at a time, while unregister nests the type lock inside the alias lock;
 * code that needs both should take them in that order.
 */
package us.zoom.android.spi.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 实现类注册表
 */
public final class ImplRegistry {

    /**
     * service interface -> object mapping
     */
    private static final HashMap<Class<?>, HashSet<ServiceClassData<?>>> implsByType = new HashMap<>();

    /**
     * alias -> object mapping
     */
    private static final HashMap<String, ServiceClassData<?>> implsByAlias = new HashMap<>();

    public static final ImplRegistry INSTANCE = new ImplRegistry();

    public static final int CAPACITY = 8;

    private ImplRegistry() {
    }

    /**
     * Registers the specified ImplModule instance.
     *
     * @param implModule The specified module.
     */
    public static final void register(ImplModule implModule) {
        implModule.getClass();
        synchronized (implsByType) {
            // Existing sets are reused, so modules that share a service interface merge their
            // entries rather than replace them.
            for (Class<?> key : implModule.buildImplMap().keySet()) {
                HashSet implsOfType = implsByType.get(key);
                if (implsOfType == null) {
                    implsOfType = new HashSet<>();
                }

                List newEntries = implModule.buildImplMap().get(key);
                if (newEntries != null) {
                    implsOfType.addAll(newEntries);
                }

                // Stored back on every pass because a newly created set is not yet in the map.
                implsByType.put(key, implsOfType);
            }
        }

        synchronized (implsByAlias) {
            Iterator<List<ServiceClassData<?>>> values = implModule.buildImplMap().values().iterator();

            while (values.hasNext()) {
                for (ServiceClassData<?> it : values.next()) {
                    // Entries with an empty alias are kept out of the alias index.
                    if (!Intrinsics.areEqual(it.getAliasName(), "")) {
                        // The newer entry replaces the old one before the report. With the default
                        // handler the report throws, and the rest of the module's aliases are then
                        // not registered.
                        ServiceClassData<?> old = implsByAlias.put(it.getAliasName(), it);
                        if (old != null && !old.equals(it)) {
                            ErrorReporter.report(new IllegalStateException("duplicate alias with different class between " + it + " and " + old + "."));
                        }
                    }
                }
            }
        }

    }

    /**
     * Unregisters all implementations of the specified service class.
     *
     * @param implClass The service class.
     */
    public static final void unregister(Class<?> implClass) {
        implClass.getClass();
        synchronized (implsByAlias) {
            synchronized (implsByType) {
                // Aliases are removed by name, taken from the entries still registered for this
                // interface, before the interface itself is removed.
                HashSet<ServiceClassData<?>> implsOfType = implsByType.get(implClass);
                if (implsOfType != null) {
                    for (ServiceClassData<?> it : implsOfType) {
                        implsByAlias.remove(it.getAliasName());
                    }
                }
            }

        }

        synchronized (implsByType) {
            implsByType.remove(implClass);
        }

    }


    public final <T extends SpiService> List<ServiceClassData<T>> getEntries(Class<T> implClass) {
        implClass.getClass();
        List entries;

        // Sorting happens under the lock into a new list, so callers get a snapshot that later
        // registrations don't change.
        synchronized (implsByType) {
            Object value = implsByType.get(implClass);
            Set implsOfType = value instanceof Set ? (Set) value : null;
            entries = null;
            // Null, not an empty list, means nothing is registered for the class; Services checks
            // for this.
            if (implsOfType != null) {
                entries = CollectionsKt.sortedWith(implsOfType, new PriorityComparator<>());
            }
        }
        return entries;
    }


    public final <T extends SpiService> ServiceClassData<T> getEntryByAlias(String alias) {
        alias.getClass();
        ServiceClassData entry;
        synchronized (implsByAlias) {
            Object value = implsByAlias.get(alias);
            // Null when the alias was never registered or has since been removed.
            entry = value instanceof ServiceClassData ? (ServiceClassData) value : null;
        }
        return entry;
    }
}
