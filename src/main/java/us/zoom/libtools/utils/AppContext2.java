package us.zoom.libtools.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;

/** The application context; see {@link AppContextProvider}. */
public final class AppContext2 {

    private AppContext2() {
    }

    @Nullable
    public static Context getContext() {
        return AppContextProvider.getAppContext();
    }
}
