package com.belrozo.videobox.util;

/**
 * Build flags of the meeting library. This build ships only as the meeting SDK embedded in a host
 * app, so the code runs in the SDK environment.
 */
public final class SdkFlags {

    /** The library runs as the SDK inside a host app. */
    public static boolean enabled = true;

    private SdkFlags() {
    }
}
