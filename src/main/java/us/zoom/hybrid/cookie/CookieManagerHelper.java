package us.zoom.hybrid.cookie;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;

/**
 * The app's web view cookies as one store (the default web profile).
 */
public final class CookieManagerHelper {

    private static final String TAG = "CookieManagerHelper";

    private static final CookieManagerHelper INSTANCE = new CookieManagerHelper();

    private CookieManagerHelper() {
    }

    @NonNull
    public static CookieManagerHelper getInstance() {
        return INSTANCE;
    }

    /** Removes every cookie the app's web views hold and writes the change out at once. */
    public void clearCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Exception e) {
            // Without a web view provider on the device there is no cookie store to clear.
            LogHelper.error(TAG, e.getMessage());
        }
    }
}
