package us.zoom.libtools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import us.zoom.core.helper.AppContextProvider;

/**
 * The build type of the running app.
 */
public final class BuildTypeUtils {

    private BuildTypeUtils() {
    }

    /** A debug build: the app is debuggable. False while no app context is known. */
    public static boolean isDebugBuild() {
        Context context = AppContextProvider.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
