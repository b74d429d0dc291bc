package us.zoom.internal;

import com.belrozo.videobox.sdk.NoOpListener;

/**
 * The SDK's controller of the meeting screen's UI actions, handed out by getUiController(): the
 * SDK takes over no action and keeps the screen's settings as they are.
 */
public final class SDKSettingsProvider extends NoOpListener {

    private static final SDKSettingsProvider instance = new SDKSettingsProvider();

    private SDKSettingsProvider() {
    }

    public static SDKSettingsProvider getInstance() {
        return instance;
    }
}
