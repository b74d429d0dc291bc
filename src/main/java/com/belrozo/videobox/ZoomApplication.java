package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.search.IMSearchTabFragment;

/**
 * The SDK's application-wide entry points that its modules hand on to (the host app's Application
 * is Next21App).
 */
public final class ZoomApplication {
    private static final String TAG = "ZoomApplication";

    private ZoomApplication() {
    }

    /**
     * The global search a web page's navigation bar asks for (HybridNavigationHandler's launcher):
     * the search page opens over the page's fragment; the page's source type is logged.
     */
    public static void show(@NonNull Fragment fragment, String sourceType) {
        LogHelper.info(TAG, "show search, sourceType=%s", sourceType);
        IMSearchTabFragment.show(fragment, 0);
    }
}
