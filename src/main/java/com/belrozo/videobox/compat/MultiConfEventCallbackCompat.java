/*
 * Bridges the meeting SDK's multi-conference events to per-type handlers in the app. After
 * startObserving registers the shared INSTANCE with the container's multi-conf observable, each
 * event arrives with a ConfInstInfo. resolveCallback maps that ConfInstInfo's type to a singleton
 * IZmMultiConfEventCallback, and the matching method receives the remaining arguments. Preparing
 * and destroying a sub-conference also set up and tear down that type's sinks and sessions in
 * ConfInstSinkFactory, whether or not a handler exists for the type. stopObserving removes the
 * registration again.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.conference.module.confinst.ConfInstSinkFactory;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSink;
import us.zoom.feature.newbo.ZmNewBOEventSink;
import us.zoom.feature.pbo.ZmPBOEventSink;

/**
 * The private constructor leaves INSTANCE as the only object, so observe and unobserve are always
 * given the same reference.
 */
public final class MultiConfEventCallbackCompat implements MeetingSink {
    private static final String TAG = "ZmOldMultiConfEventCallbackCompat";
    @NotNull
    public static final MultiConfEventCallbackCompat INSTANCE = new MultiConfEventCallbackCompat();
    public static final int DEFAULT_VALUE = 0;

    private MultiConfEventCallbackCompat() {
    }

    /**
     * Events reach the handlers, and ConfInstSinkFactory sees prepare and destroy work, only while
     * this registration is in place.
     */
    public final void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMultiConfObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMultiConfObservable().unobserve(this);
    }

    // 4: GR, 5: new breakout rooms, 8: personal breakout rooms
    private final IZmMultiConfEventCallback resolveCallback(int confInstType) {
        // Any type other than 4, 5 or 8, for example 1, reaches the null return, and every caller
        // then skips its handler call.
        if (confInstType != 4) {
            if (confInstType == 5) {
                return ZmNewBOEventSink.getsInstance();
            }
            if (confInstType != 8) {
                return null;
            }
            return ZmPBOEventSink.getsInstance();
        }
        return CmmGREventSink.getInstance();
    }

    @Override
    public void onPrepareSubConfMaterial(@NotNull ConfInstInfo confInstInfo, int userId) {
        // Sinks are initialized before sessions, and both before the handler hears of the event;
        // this runs for every type, including ones that resolveCallback maps to null.
        ConfInstSinkFactory.getInstance().initSinks(confInstInfo.getConfInstType());
        ConfInstSinkFactory.getInstance().initSessions(confInstInfo.getConfInstType());
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onPrepareSubConfMaterial(userId);
        }
    }

    /**
     * Here and in the forwarding methods below, the ConfInstInfo only chooses the handler and is
     * not passed on.
     */
    @Override
    public void onSignDisclaimer(@NotNull ConfInstInfo confInstInfo, int userId, int status, int audioChangeCause) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onSignDisclaimer(userId, status, audioChangeCause);
        }
    }

    @Override
    public void onBeginJoinSub(@NotNull ConfInstInfo confInstInfo, int userId, int hasAudio, int hasVideo) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onBeginJoinSub(userId, hasAudio, hasVideo);
        }
    }

    @Override
    public void onSwitchSub(@NotNull ConfInstInfo confInstInfo, int userId, int action) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onSwitchSub(userId, action);
        }
    }

    @Override
    public void onJoinSub(@NotNull ConfInstInfo confInstInfo, int userId, int role) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onJoinSub(userId, role);
        }
    }

    @Override
    public void onSubConfCreated(@NotNull ConfInstInfo confInstInfo, int timestamp, boolean bIsStart, long time) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            // The handler takes the start flag first and the timestamp second, the reverse of the
            // order this method receives them in; time stays last.
            callback.onSubConfCreated(bIsStart, timestamp, time);
        }
    }

    @Override
    public void onSubConfDestroying(@NotNull ConfInstInfo confInstInfo, int newTimeState, long jbNewTimerLabel) {
        // Teardown runs in the reverse of onPrepareSubConfMaterial's order, sessions before sinks, and before
        // the callback. It also happens for every type, even one with no callback.
        ConfInstSinkFactory.getInstance().uninitSessions(confInstInfo.getConfInstType());
        ConfInstSinkFactory.getInstance().uninitSinks(confInstInfo.getConfInstType());
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onSubConfDestroying(newTimeState, jbNewTimerLabel);
        }
    }

    @Override
    public void onLocalStateChanged(@NotNull ConfInstInfo confInstInfo, boolean bisSubConf, int subConfDataReqId, int eLabelType) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onLocalStateChanged(bisSubConf, subConfDataReqId, eLabelType);
        }
    }

    @Override
    public void onBeginLeaveSub(@NotNull ConfInstInfo confInstInfo, int newTimeState,
                                    int type, int value) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onBeginLeaveSub(newTimeState, type, value);
        }
    }

    @Override
    public void onLeaveSub(@NotNull ConfInstInfo confInstInfo, int userId, int role) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onLeaveSub(userId, role);
        }
    }

    @Override
    public void onBeginSwitchSub(@NotNull ConfInstInfo confInstInfo, int newCmdType,
                                    int oldLayout, int newLayout, int newCmdTimerLabel) {
        IZmMultiConfEventCallback callback = resolveCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onBeginSwitchSub(newCmdType, oldLayout, newLayout, newCmdTimerLabel);
        }
    }
}
