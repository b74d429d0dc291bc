package us.zoom.libtools.utils;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

/**
 * Settings for a page shown in a plain WebView (disclaimers, sign-up, open source notices): the
 * same safe set the safe web view applies to itself. Callers then turn on what their page needs
 * (script, zoom, images) on the settings handed back.
 */
public final class WebSettingsHelper {

    private WebSettingsHelper() {
    }

    /**
     * No file or content access, no mixed content, no saved form data, no windows opened by
     * script; DOM storage on; media waits for a user gesture. Returns settings itself.
     */
    @NonNull
    public static WebSettings configure(@NonNull WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setGeolocationEnabled(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setSaveFormData(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        return settings;
    }
}
