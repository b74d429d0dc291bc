package com.belrozo.cmmlib;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.core.helper.AppContextProvider;

/**
 * Where the app keeps its files.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** The app's cache folder, or null before the app has a context. */
    @Nullable
    public static String getCachePath() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = context.getCacheDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }
}
