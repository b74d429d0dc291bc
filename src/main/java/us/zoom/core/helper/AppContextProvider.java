package us.zoom.core.helper;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

/** Holds the application that the SDK was started with, for code that has no context of its own. */
public final class AppContextProvider {

    @Nullable
    private static volatile Application application;

    private AppContextProvider() {
    }

    public static void setApplication(@Nullable Application app) {
        application = app;
    }

    @Nullable
    public static Application getApplication() {
        return application;
    }

    @Nullable
    public static Context getAppContext() {
        return application;
    }

    @Nullable
    public static Context getContext() {
        return application;
    }

    @Nullable
    public static Resources getResources() {
        Application app = application;
        return app == null ? null : app.getResources();
    }

    /** The string resource resId, or "" before the application is set. */
    public static String getString(int resId) {
        Application app = application;
        return app == null ? "" : app.getString(resId);
    }

    @Nullable
    public static String getFormattedString(int resId, Object... formatArgs) {
        Application app = application;
        return app == null ? null : app.getString(resId, formatArgs);
    }

    /** The text of resId, or null for 0 or before the application is set. */
    @Nullable
    public static CharSequence resolveText(int resId) {
        Application app = application;
        return app == null || resId == 0 ? null : app.getText(resId);
    }
}
