package unnamed;

import android.content.Context;

/**
 * The picture-in-picture module's process state, set by the meeting manager: the app context, the api the
 * meeting registered (null while none is), whether the floating window owner was initialized, and the
 * module's coroutine scope (the manager cancels it on release and puts a fresh one in its place).
 */
public final class PipManager {
    public static Context appContext;
    public static ConfPipApi api;
    public static boolean isInitialized;
    public static LazyScopeHolder scopeHolder = new LazyScopeHolder();

    private PipManager() {
    }
}
