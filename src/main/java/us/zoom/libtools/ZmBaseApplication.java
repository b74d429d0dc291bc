package us.zoom.libtools;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;

/** The application context under the names the SDK's code asks for it; the application is set through {@link AppContextProvider}. */
public final class ZmBaseApplication {

    private ZmBaseApplication() {
    }

    @Nullable
    public static Context getAppContext() {
        return AppContextProvider.getAppContext();
    }

    @Nullable
    public static Context getInstance() {
        return AppContextProvider.getAppContext();
    }

    @Nullable
    public static Context getContext() {
        return AppContextProvider.getAppContext();
    }

    @Nullable
    public static Context appContext() {
        return AppContextProvider.getAppContext();
    }
}
