/*
 * Passes LTT events from the meeting SDK's LTT observable to the LTT UI sink that matches the
 * conference instance type carried in each event. Types 1, 5 and 8 map to CmmConfLTTEventSinkUI,
 * ZmNewBOLTTEventSinkUI and ZmPBOLTTEventSinkUI, all through the shared abstract sink type; any
 * other type yields null and the event is dropped. Each override looks up the sink on every call,
 * then invokes one fixed method with the remaining arguments in the order received. Because every
 * instance type goes through the same overrides, one event reaches at most one sink. registerSink
 * must be called before events are delivered.
 */
package com.belrozo.videobox.compat;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmAbsCmmConfLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmNewBOLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmPBOLTTEventSinkUI;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

public final class LttTextCallbackCompat implements LttEventSink {
    public static final int ZERO = 0;
    private static final String TAG = "ZmOldLTTTextCallbackCompat";

    /**
     * Single eager instance, used for both observe and unobserve.
     */
    public static final @NotNull LttTextCallbackCompat INSTANCE = new LttTextCallbackCompat();

    private LttTextCallbackCompat() {
    }

    public final void registerSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getLttObservable().observe(this);
    }

    public final void unregisterSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getLttObservable().unobserve(this);
    }

    @Override
    public void OnASRIdentifiedSpeakingLanguage(@NonNull ConfInstInfo confInstInfo, int i) {
        // The null check matters: instance types outside 1, 5 and 8 reach here and are ignored.
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            uiLtt.onASRIdentifiedSpeakingLanguage(i);
        }
    }

    @Override
    public void OnLTTTextMessageReceived(@NonNull ConfInstInfo confInstInfo, @NonNull byte[] bytes, int i) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            // The byte array and int pass through unchanged; decoding happens in the sink.
            uiLtt.onLTTTextMessageReceived(bytes,i);
        }
    }

    @Override
    public void OnMeetingSpeakingLanguageUpdatedByRoster(@NonNull ConfInstInfo confInstInfo, int i) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            uiLtt.onMeetingSpeakingLanguageUpdatedByRoster(i);
        }
    }

    @Override
    public void onLanguageRemoved(@NonNull ConfInstInfo confInstInfo, int i) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            uiLtt.onStatusUpdated(i);
        }
    }

    @Override
    public void onLanguageRoleChanged(@NonNull ConfInstInfo confInstInfo, int i, int i1) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            // Both ints keep their order.
            uiLtt.onMeetingSpeakingLanguageUpdated(i,i1);
        }
    }

    @Override
    public void onLttSessionChanged(@NonNull ConfInstInfo confInstInfo, int i, int i1, boolean flag) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            // All three values go to the sink's sinkSub method in the order received.
            uiLtt.sinkSub(i,i1,flag);
        }
    }

    @Override
    public void onLanguageSelected(@NonNull ConfInstInfo confInstInfo, int i) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            uiLtt.onMeetingSpeakingLanguageUpdatedByUser(i);
        }
    }

    @Override
    public void onLanguagePairChanged(@NonNull ConfInstInfo confInstInfo, int i, int i1) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            uiLtt.onEventSpeakingLanguageIncorrect(i,i1);
        }
    }

    @Override
    public void onLttUserStatusChanged(@NonNull ConfInstInfo confInstInfo, long l, boolean flag) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            // The user id and flag are forwarded as received.
            uiLtt.onStartLTTRequestReceived(l,flag);
        }
    }

    @Override
    public void onLttStarted(@NonNull ConfInstInfo confInstInfo) {
        ZmAbsCmmConfLTTEventSinkUI uiLtt = getLttUi(confInstInfo.getConfInstType());
        if (uiLtt != null) {
            // Takes no arguments, so only the instance type decides which sink gets the call.
            uiLtt.onStartLTTRequestApproved();
        }
    }

    /**
     * For example, type 5 returns the NewBO sink, type 8 the PBO sink, and type 2 returns null.
     * Every sink returned must extend ZmAbsCmmConfLTTEventSinkUI.
     */
    private ZmAbsCmmConfLTTEventSinkUI getLttUi(int confInstType) {
        switch (confInstType) {
            case 1:
                return CmmConfLTTEventSinkUI.getInstance();
            case 5:
                return ZmNewBOLTTEventSinkUI.getInstance();
            case 8:
                return ZmPBOLTTEventSinkUI.getInstance();
        }
        return null;
    }

}
