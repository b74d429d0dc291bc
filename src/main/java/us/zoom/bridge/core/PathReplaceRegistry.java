package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;

/** The page router's registry; its service lookup is the service bridge's ({@link ServiceBridge}). */
public final class PathReplaceRegistry {

    private PathReplaceRegistry() {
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
