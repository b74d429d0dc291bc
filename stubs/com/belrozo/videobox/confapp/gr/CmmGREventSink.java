/*
 * Stand-in for the native conference engine's green-room event sink (JNI callbacks; the engine can't be had).
 * A move into the green room made while the app was in the background leaves the green room's conference
 * connected with no meeting screen up; the app coming forward then opens the meeting screen. It hears the
 * sub-conference events MultiConfEventCallbackCompat hands to it (type 4); the green room's state is GRMgr's.
 */
package com.belrozo.videobox.confapp.gr;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import us.zoom.libtools.helper.ActivityLifecycleMgr;

public class CmmGREventSink implements IZmMultiConfEventCallback {

    private static final CmmGREventSink INSTANCE = new CmmGREventSink();

    private CmmGREventSink() {
    }

    public static CmmGREventSink getInstance() {
        return INSTANCE;
    }

    /** In the green room, with no meeting screen to show it. */
    public boolean isGRJoinInBack() {
        return GRMgr.getInstance().isInGR() && ActivityLifecycleMgr.getInstance()
                .findActivityByClassName(ConfActivityHelper.getConfActivityClass().getName()) == null;
    }

    /** Opens the meeting screen for the green room from the activity now in front. */
    public void goConfForGRjoin(@NonNull Activity activity) {
        ConfActivityHelper.startConfActivity(activity, 0);
    }

    private final us.zoom.common.model.JoinOrLeaveStateInfo joinOrLeaveStateInfo = new us.zoom.common.model.JoinOrLeaveStateInfo();

    /** The move into or out of the green room. */
    @NonNull
    public us.zoom.common.model.JoinOrLeaveStateInfo getJoinOrLeaveStateInfo() {
        return joinOrLeaveStateInfo;
    }
}
