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

    /**
     * The sign language interpreters among the conference instance's users. The user list holds
     * only users in the meeting, so excludeOffline leaves the same list.
     */
    public List<CmmUser> getSLInterpreters(int confInstType, boolean excludeOffline) {
        List<CmmUser> interpreters = new java.util.ArrayList<>();
        com.belrozo.videobox.conference.jni.confinst.IConfInst confInst =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUserList userList = confInst == null ? null : confInst.getUserList();
        if (userList == null) {
            return interpreters;
        }
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.isSignLanguageInterpreter()) {
                interpreters.add(user);
            }
        }
        return interpreters;
    }

    /**
     * Whether the engine's layout parser reads the immersive layout's package. Layout packages come from the servers;
     * none reaches the stand-in, so there is no newer package it could refuse.
     */
    public boolean isLayoutCompatible(String layoutId) {
        return true;
    }
}
