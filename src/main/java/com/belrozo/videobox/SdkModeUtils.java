package com.belrozo.videobox;

import com.belrozo.videobox.util.SdkFlags;

import us.zoom.internal.MeetingState;

/**
 * Whether the meeting runs as the SDK inside a host app, and whether that host draws its own
 * meeting screen.
 */
public final class SdkModeUtils {

    private SdkModeUtils() {
    }

    /** The library runs as the SDK inside a host app. */
    public static boolean isSDKMode() {
        return SdkFlags.enabled;
    }

    /** SDK mode with the host app's own meeting screen (customized meeting UI). */
    public static boolean isSDKCustomizeUIMode() {
        return isSDKMode() && MeetingState.isCustomUi();
    }
}
