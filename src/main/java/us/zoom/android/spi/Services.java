package us.zoom.android.spi;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.android.spi.core.ErrorReporter;
import us.zoom.android.spi.core.ImplModule;
import us.zoom.android.spi.core.ImplRegistry;
import us.zoom.android.spi.core.ImplSelector;
import us.zoom.android.spi.core.ServiceBinding;
import us.zoom.android.spi.core.ServiceClassData;
import us.zoom.android.spi.core.SpiRegistry;
import us.zoom.android.spi.core.SpiService;

/**
 * Looks up registered service implementations.
 */
public final class Services {

    public static final int STABLE = 0;

    /**
     * The instance is used only to run init() from install().
     */
    public static final Services INSTANCE = new Services();

    private Services() {
    }

    /**
     * Gets the implementation of the specified service class, select based on ImplSelector
     *
     * @param clazz        The specified service class.
     * @param selector     The implementation selector.
     * @param constructArgs The construction arguments.
     *
     * @return Returns an implementation of class or null.
     */
    public static <T extends SpiService> T getImpl(Class<T> clazz, ImplSelector<T> selector, Object... constructArgs) {
        // These getClass() calls throw NullPointerException for null arguments before any lookup.
        clazz.getClass();
        selector.getClass();
        constructArgs.getClass();
        // With the default RethrowingErrorHandler the report throws. The null return is reached
        // only when an installed handler returns normally.
        if (!clazz.isInterface()) {
            ErrorReporter.report(
                    new IllegalArgumentException("getImpls: " + clazz + " is not a interface."));
            return null;
        } else {
            // Null when nothing is registered for clazz. Otherwise the list is sorted by
            // descending priority before the selector sees it.
            List<ServiceClassData<T>> entries = ImplRegistry.INSTANCE.getEntries(clazz);
            if (entries != null) {
                // A selector may return null, which is passed on as a null result.
                ServiceClassData<T> selectedEntry = selector.select(entries);
                if (selectedEntry != null) {
                    return (T) selectedEntry.create(constructArgs);
                }
            }
            return null;
        }
    }

    /**
     * Gets all implementation of the specified service class.
     */
    public static <T extends SpiService> List<T> getImpls(Class<T> clazz, Object... constructArgs) {
        clazz.getClass();
        constructArgs.getClass();
        boolean isInterface = clazz.isInterface();
        List emptyList = EmptyList.INSTANCE;
        if (!isInterface) {
            ErrorReporter.report(new IllegalArgumentException("getImpls: " + clazz + " is not a interface."));
            return emptyList;
        }
        List<ServiceClassData<T>> entries = ImplRegistry.INSTANCE.getEntries(clazz);
        if (entries != null) {
            ArrayList impls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));

            // Calls create once per entry, in descending priority order. constructArgs are shared
            // by every entry.
            for (ServiceClassData<T> entry : entries) {
                impls.add(entry.create(constructArgs));
            }

            return impls;
        }

        // return the empty list if there are no entries.
        return emptyList;
    }

    /**
     * Gets the implementation of the specified service class with the default selector.
     * If not, throw an exception.
     */
    public static <T extends SpiService> T getImplOrThrow(Class<T> clazz) {
        clazz.getClass();
        // Mask 2 makes getImplOrThrow$default replace the null selector with a new
        // PriorityImplSelector.
        return (T) getImplOrThrow$default(clazz, null, 2, null);
    }

    /**
     * Applies the default selector when bit 2 of the mask is set.
     */
    public static SpiService getImpl$default(Class clazz, ImplSelector selector, Object[] constructArgs, int mask,
            Object marker) {
        // A new PriorityImplSelector is created on each defaulted call.
        return getImpl(clazz, (mask & 2) != 0 ? new PriorityImplSelector() : selector, constructArgs);
    }

    /**
     * Gets the implementation of the specified service class with the default selector,
     * which picks the one with the highest priority.
     */
    public static <T extends SpiService> T getImpl(Class<T> clazz, Object... constructArgs) {
        clazz.getClass();
        constructArgs.getClass();
        // Passes a null selector with mask 2 so the priority selector is used.
        return (T) getImpl$default(clazz, null, constructArgs, 2, null);
    }

    /**
     * Applies the default selector when bit 2 of the mask is set.
     */
    public static SpiService getImplOrThrow$default(Class clazz, ImplSelector selector, int mask, Object marker) {
        return getImplOrThrow(clazz, (mask & 2) != 0 ? new PriorityImplSelector() : selector);
    }

    /**
     * Gets the implementation of the specified service class. If not, throw an exception.
     */
    public static <T extends SpiService> T getImplOrThrow(Class<T> clazz, ImplSelector<T> selector) {
        clazz.getClass();

        selector.getClass();
        // Always passes empty construction arguments.
        SpiService impl = getImpl(clazz, selector, new Object[0]);
        if (impl != null) {
            return (T) impl;
        } else {
            // This throws directly rather than through ErrorReporter, so it throws whatever
            // handler is installed. A non-interface clazz is reported first, then reaches here
            // only if the handler returns.
            throw new NullPointerException("getImplOrThrow: Can't get object of class: " + clazz + ", object selector: " + selector);
        }
    }

    /**
     * Gets an implementation class by alias.
     */
    public static <T extends SpiService> T getImpl(String alias, Object... constructArgs) {
        alias.getClass();
        constructArgs.getClass();
        ServiceClassData entry = ImplRegistry.INSTANCE.getEntryByAlias(alias);
        // An alias lookup skips the interface check and any selector. An unknown alias yields
        // null.
        return (T) (entry != null ? entry.create(constructArgs) : null);
    }

    /**
     * Gets a list of the specified service entrys.
     */
    public static <T extends SpiService> List<ServiceClassData<T>> getImplEntries(Class<T> clazz) {
        clazz.getClass();
        return ImplRegistry.INSTANCE.getEntries(clazz);
    }

    /**
     * Gets the specified service entry.
     */
    public static <T extends SpiService> ServiceClassData<T> getImplEntry(Class<T> clazz) {
        clazz.getClass();
        List entries = getImplEntries(clazz);
        // The first entry of the priority-sorted list, meaning a highest-priority entry. Null when
        // the type is unregistered.
        return (ServiceClassData) (entries != null ? CollectionsKt.firstOrNull(entries) : null);
    }

    /**
     * Gets an entry by alias.
     */
    public static <T extends SpiService> ServiceClassData<T> getImplEntryByAlias(String alias) {
        alias.getClass();
        return ImplRegistry.INSTANCE.getEntryByAlias(alias);
    }

    /**
     * Only usable when inlined; this body always throws.
     */
    public final <T extends SpiService, R extends T> R createInstance() {
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    /**
     * Registers the implementations listed in the generated registry. It is generated, so it is
     * found by name; without it there is nothing to register.
     */
    private final void init() {
        try {
            Object generated = Class.forName("us.zoom.android.spi.compiler.GeneratedImplRegistry")
                    .getDeclaredConstructor().newInstance();
            ImplRegistry.register((ImplModule) generated);
        } catch (ReflectiveOperationException | LinkageError e) {
            // No generated registry: no implementations to register.
        }
    }

    /**
     * Installs the given binding unless one is already set.
     */
    public static final void install(ServiceBinding binding) {
        binding.getClass();
        // Only the first binding takes effect. Later calls are ignored without any report.
        if (SpiRegistry.getProvider() == null) {
            SpiRegistry.setProvider(binding);
            INSTANCE.init();
        }
    }
}
