package us.zoom.android.navigation;

/**
 * Where the navigation framework writes its log: the host hands one in through its configuration, and
 * {@link NavigationLogger} forwards to it.
 */
public interface NavigationLogger2 {
    void logError(String message, String tag, Throwable throwable);

    void logVerbose(String message, String tag);

    void logInfo(String message, String tag);
}
