package us.zoom.internal;

import com.belrozo.videobox.sdk.UiConfig;

/**
 * The SDK's video settings for the meeting screen, which reads them through getConfig().
 */
public final class SDKVideoSettingsProvider implements UiConfig {

    private static final SDKVideoSettingsProvider instance = new SDKVideoSettingsProvider();

    private SDKVideoSettingsProvider() {
    }

    public static SDKVideoSettingsProvider getInstance() {
        return instance;
    }
}
