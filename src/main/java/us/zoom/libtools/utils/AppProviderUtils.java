package us.zoom.libtools.utils;

import android.net.Uri;

import us.zoom.videomeetings.R;

/**
 * A util class to check URLs against the app provider authority.
 */
public class AppProviderUtils {
    /**
     * Determine if a given URL matches the app provider configured in an app's resources.
     *
     * @param uri the URL to check.
     * @return true if the URL matches the configured app_provider string resource.
     */
    public static boolean isAppProviderUri(Uri uri) {
        // FileUtils decides which part of the uri is compared with the zm_app_provider string.
        return FileUtils.matchesStringResource(uri, R.string.zm_app_provider);
    }
}
