/*
 * Keeps two tables of LifecycleCallback objects, each keyed first by process name and then by a
 * string key. The handlers table is filled lazily by getOrCreate, which asks the global
 * InstanceFactory list for an implementation and then caches it under a tag. The instances table
 * is filled by registerInstance and read by findInstance under an instance id. Every read or write
 * locks the outer map of the table it touches, so the two tables are locked independently.
 * removeAll drops one process's entries from both tables.
 */
package us.zoom.xbinder;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import us.zoom.interceptor.Interceptors;

public final class HandlerRegistry {
    public final static HandlerRegistry INSTANCE = new HandlerRegistry();

    /**
     * Process name to tag to handler; written only inside getOrCreate while holding this map's
     * lock.
     */
    private static final HashMap<String, HashMap<String, LifecycleCallback>> handlers = new HashMap<>();

    /**
     * Process name to instance id to instance; changed by registerInstance, unregisterInstance and
     * removeAll.
     */
    private static final HashMap<String, HashMap<String, LifecycleCallback>> instances = new HashMap<>();

    private HandlerRegistry() {
    }

    /**
     * Returns the cached handler for processName and tag if there is one. Otherwise it tries each
     * factory in order, caches the first non-null result under the tag and returns it. If no
     * factory produces anything, it returns null and caches nothing, so a later call tries the
     * factories again.
     */
    public final Object getOrCreate(String processName, String tag, Class<?> clazz, Object[] args, Object[] argTypes) {
        LifecycleCallback lifecycleCallback;
        final HashMap<String, HashMap<String, LifecycleCallback>> map = handlers;
        synchronized (map) {
            final HashMap<String, LifecycleCallback> hashMap = map.get(processName);
            if (hashMap != null) {
                lifecycleCallback = hashMap.get(tag);
            } else {
                lifecycleCallback = null;
            }
        }
        final LifecycleCallback callback = lifecycleCallback;
        if (callback != null) {
            return callback;
        }
        // The second lookup inside the same lock as creation re-checks the cache, because another
        // thread may have stored a handler after the first lock was released; this keeps one
        // cached handler per process and tag.
        lifecycleCallback = null;
        synchronized (map) {
            final HashMap<String, LifecycleCallback> hashMap2 = map.get(processName);
            if (hashMap2 != null) {
                lifecycleCallback = hashMap2.get(tag);
            }
            if (lifecycleCallback == null) {
                for (final InstanceFactory instanceFactory : XBinderGlobalKt.getInstanceFactories()) {
                    XBinderGlobalKt.getLogger().debug("xbinder", "find " + clazz + " impl by delegateId " + tag);
                    final Object instance = instanceFactory.createInstance(processName, clazz, args, argTypes);
                    if (instance instanceof LifecycleCallback) {
                        lifecycleCallback = (LifecycleCallback)instance;
                    }
                    else if (instance != null) {
                        // An object that does not implement LifecycleCallback is wrapped by
                        // Interceptors with LifecycleCallback as an extra interface; the cast on
                        // the next line relies on the built object implementing it.
                        final Object build = Interceptors.of(instance).setExtraInterfaces(new Class[]{LifecycleCallback.class}).build();
                        lifecycleCallback = (LifecycleCallback)build;
                    }
                    else {
                        lifecycleCallback = null;
                    }
                    // A null result means this factory declined, so the next factory is tried.
                    if (lifecycleCallback == null) {
                        continue;
                    }
                    // The inner map for a process is created the first time a handler is cached
                    // for it.
                    if (map.get(processName) == null) {
                        map.put(processName, new HashMap<>());
                    }
                    final HashMap<String, LifecycleCallback> hashMap3 = map.get(processName);
                    hashMap3.put(tag, lifecycleCallback);
                    break;
                }
            }
        }
        return lifecycleCallback;
    }

    /**
     * Returns null both when the process has no table and when the id is absent.
     */
    public final LifecycleCallback findInstance(String processName, String instanceId) {
        final HashMap<String, HashMap<String, LifecycleCallback>> map = instances;
        synchronized (map) {
            final HashMap<String, LifecycleCallback> hashMap = map.get(processName);
            if (hashMap != null) {
                return hashMap.get(instanceId);
            }
            return null;
        }
    }

    /**
     * Removing an unknown process or id does nothing, but the debug line is logged either way.
     */
    public final void unregisterInstance(String processName, String instanceId) {
        final HashMap<String, HashMap<String, LifecycleCallback>> map = instances;
        synchronized (map) {
            final HashMap<String, LifecycleCallback> hashMap = map.get(processName);
            if (hashMap != null) {
                hashMap.remove(instanceId);
            }
        }
        XBinderGlobalKt.getLogger().debug("xbinder", "unregisterServiceInstance(" + processName + "): " + instanceId + " ");
    }

    /**
     * Registering an id again replaces the earlier instance; a process's first registration
     * creates its table holding just this entry.
     */
    public final void registerInstance(String processName, String instanceId, LifecycleCallback instance) {
        final HashMap<String, HashMap<String, LifecycleCallback>> map = instances;
        synchronized (map) {
            final HashMap<String, LifecycleCallback> hashMap = map.get(processName);
            if (hashMap != null) {
                hashMap.put(instanceId, instance);
            }
            else {
                map.put(processName, MapsKt.hashMapOf(new Pair(instanceId, instance)));
            }
        }
    }

    /**
     * Lookup only: unlike getOrCreate, it never calls the factories.
     */
    public final LifecycleCallback getHandler(String processName, String tag) {
        synchronized (handlers) {
            final HashMap<String, LifecycleCallback> hashMap = handlers.get(processName);
            if (hashMap != null) {
                return hashMap.get(tag);
            }
            return null;
        }
    }

    /**
     * The two tables are cleared under separate locks, so between the two steps another thread can
     * see the handlers gone while the instances remain.
     */
    public final void removeAll(String processName) {
        final HashMap<String, HashMap<String, LifecycleCallback>> map = handlers;
        synchronized (map) {
            map.remove(processName);
        }
        final HashMap<String, HashMap<String, LifecycleCallback>> map2 = instances;
        synchronized (map2) {
            map2.remove(processName);
        }
    }

    public static final int SIZE = 8;
}
