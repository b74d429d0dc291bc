package us.zoom.libtools;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;

/** The application context for the SDK's code; the application is set through {@link AppContextProvider}. */
public final class ZmBaseApplication {

    private ZmBaseApplication() {
    }

    @Nullable
    public static Context getAppContext() {
        return AppContextProvider.getAppContext();
    }
}
