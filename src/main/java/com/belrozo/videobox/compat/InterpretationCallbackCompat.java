/*
 * Forwards interpretation events from the meeting SDK's interpretation observable to the
 * interpretation UI sink for the conference instance type carried in each event. Only type 1 maps
 * to a sink, the InterpretationSinkUI singleton; for every other type the lookup returns null and
 * the event is dropped. Each override resolves the sink, then calls one fixed method on it,
 * passing through any numeric arguments. registerSink must run before events arrive.
 */
package com.belrozo.videobox.compat;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.sink.interpretation.InterpretationSinkUI;
import com.belrozo.videobox.conference.jni.sink.interpretation.ZmAbsInterpretationSinkUI;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationEventSink;

public final class InterpretationCallbackCompat implements InterpretationEventSink {
    public static final int ZERO = 0;
    private static final String TAG = "ZmOldInterpretationCallbackCompat";

    /**
     * Eager singleton with a private constructor; the same object is passed to observe and
     * unobserve.
     */
    public static final @NotNull InterpretationCallbackCompat INSTANCE = new InterpretationCallbackCompat();

    private InterpretationCallbackCompat() {
    }

    public final void registerSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getInterpretationObservable().observe(this);
    }

    public final void unregisterSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getInterpretationObservable().unobserve(this);
    }

    @Override
    public void onInterpretationStarted(@NonNull ConfInstInfo confInstInfo) {
        // The sink is looked up again on each event instead of being cached, so the null check
        // applies per call.
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            uiInterpreter.OnInterpretationStop();
        }
    }

    @Override
    public void onInterpreterJoined(@NonNull ConfInstInfo confInstInfo, long l1) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            // The long is passed as is; the instance info is used only to pick the sink.
            uiInterpreter.OnParticipantActiveLanChanged(l1);
        }
    }

    @Override
    public void onInterpreterChanged(@NonNull ConfInstInfo confInstInfo) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            uiInterpreter.OnInterpretationStart();
        }
    }

    @Override
    public void onInterpreterUserChanged(@NonNull ConfInstInfo confInstInfo, long l1, int i) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            // The long and int keep their order.
            uiInterpreter.OnInterpreterInfoChanged(l1, i);
        }
    }

    @Override
    public void onInterpretationPaused(@NonNull ConfInstInfo confInstInfo) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            uiInterpreter.OnParticipantActiveLanInvalid();
        }
    }

    @Override
    public void onInterpretationStopped(@NonNull ConfInstInfo confInstInfo) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            uiInterpreter.OnInterpreterListChanged();
        }
    }

    @Override
    public void onInterpretationLanguageChanged(@NonNull ConfInstInfo confInstInfo, int i) {
        ZmAbsInterpretationSinkUI uiInterpreter = getInterpretationUi(confInstInfo.getConfInstType());
        if (uiInterpreter != null) {
            // The int is forwarded unchanged; no range check is made here.
            uiInterpreter.OnInterpreterListenLanChanged(i);
        }
    }

    /**
     * For example, type 1 returns the InterpretationSinkUI singleton, while type 5 returns null
     * and the caller skips the event.
     */
    private ZmAbsInterpretationSinkUI getInterpretationUi(int confInstType) {
        switch (confInstType) {
            case 1:
                return InterpretationSinkUI.getInstance();

        }
        return null;
    }

}
