/*
 * Stand-in for the native conference engine's UI state manager (JNI; the engine can't be had).
 * It answers from the spotlight list that the SDK's video helper keeps.
 */
package com.belrozo.videobox.confapp;

import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;

public final class ZmNativeUIMgr {

    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    private ZmNativeUIMgr() {
    }

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    /** Whether the user's video is spotlighted for everyone in the conference instance. */
    public boolean isUserSpotlighted(int confInstType, long userId) {
        List<Long> spotlighted = ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
        return spotlighted != null && spotlighted.contains(userId);
    }
}
