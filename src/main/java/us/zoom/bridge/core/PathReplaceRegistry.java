package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;

/** The page router's registry; its service lookup is the service bridge's ({@link ServiceBridge}). */
public final class PathReplaceRegistry {

    /** Each watched route to its interceptor, as the modules' register services put them. */
    private static final Map<String, PathReplaceInterceptor> PATH_REPLACERS = new HashMap<>();

    private PathReplaceRegistry() {
    }

    /**
     * The path interceptors by the route they watch; a module's PathReplaceInterceptorRegisterService
     * puts its own into this table.
     */
    @NonNull
    public static Map<String, PathReplaceInterceptor> getPathReplacers() {
        return PATH_REPLACERS;
    }

    /** A request to open the page registered under the path. */
    @NonNull
    public static Fiche build(@NonNull String path) {
        return new Fiche(path);
    }

    @Nullable
    public static <T> T getService(@Nullable Class<T> type) {
        return ServiceBridge.getInstance().getService(type);
    }
}
