/*
 * Forwards sign-language interpretation events from the meeting SDK's sign-interpretation
 * observable to SignInterpretationSinkUI. getSignInterpretationUi returns that UI only for
 * conference-instance type 1, so events for other types are dropped. Every handler also requires
 * ConfHelper2.isSignInterpretationEnabled(). The two batch handlers walk parallel arrays and call
 * the UI once per changed interpreter, while the slot handler forwards a single change.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.sink.signInterpretation.SignInterpretationSinkUI;
import com.belrozo.videobox.conference.jni.sink.signInterpretation.ZmAbsSignInterpretationSinkUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationArrayEventSink;

public final class SignInterpretationCallbackCompat implements InterpretationArrayEventSink {
    private static final String TAG = "ZmOldSignInterpretationCallbackCompat";
    @NotNull
    public static final SignInterpretationCallbackCompat INSTANCE = new SignInterpretationCallbackCompat();
    public static final int DEFAULT_VALUE = 0;

    private SignInterpretationCallbackCompat() {
    }

    public final void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getSignInterpretationObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getSignInterpretationObservable().unobserve(this);
    }

    @Nullable
    private final ZmAbsSignInterpretationSinkUI getSignInterpretationUi(int confInstType) {
        if (confInstType == 1) {
            return SignInterpretationSinkUI.getInstance();
        }
        return null;
    }

    @Override
    public void onInterpreterArraysUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull long[] changedInterpreterIds,
                                           @NotNull boolean[] onOffTalkInterpreters) {
        ZmAbsSignInterpretationSinkUI signInterpretationSinkUI = getSignInterpretationUi(confInstInfo.getConfInstType());
        // skipped while the current conference instance is of type 4
        if (signInterpretationSinkUI == null || !ConfHelper2.isSignInterpretationEnabled() ||
                ConfInstMgr.getInstance().getCurrentConfInstType() == 4) {
            return;
        }
        // The loop is bounded by the first array, so onOffTalkInterpreters must be at least as
        // long as changedInterpreterIds. Pairs match by index: ids {7, 9} with flags {true, false}
        // give (7, true) then (9, false), and empty arrays make no calls.
        int numInterpreters = changedInterpreterIds.length;
        for (int i = 0; i < numInterpreters; i++) {
            signInterpretationSinkUI.OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(
                    changedInterpreterIds[i], onOffTalkInterpreters[i]);
        }
    }

    @Override
    public void onInterpretationSlotChanged(@NotNull ConfInstInfo confInstInfo, int slotIndex, int languageId) {
        // Unlike the two batch handlers, this one does not consult the current conference instance
        // type, and it checks the enabled flag before looking up the UI.
        if (ConfHelper2.isSignInterpretationEnabled()) {
            ZmAbsSignInterpretationSinkUI ui = getSignInterpretationUi(confInstInfo.getConfInstType());
            if (ui != null) {
                ui.OnSignLanguageInterpretationStatusChange(slotIndex, languageId);
            }
        }
    }

    @Override
    public void onInterpreterIdsUpdated(@NotNull ConfInstInfo confInstInfo, @NotNull long[] changedInterpreterIds,
                                        @NotNull long[] interpreterUserIds) {
        ZmAbsSignInterpretationSinkUI ui = getSignInterpretationUi(confInstInfo.getConfInstType());
        if (ui == null || !ConfHelper2.isSignInterpretationEnabled() ||
                ConfInstMgr.getInstance().getCurrentConfInstType() == 4) {
            return;
        }
        // Same index pairing as the talk-status loop: interpreterUserIds must be at least as long
        // as changedInterpreterIds, and entry i of each goes into one call.
        int size = changedInterpreterIds.length;
        for (int i = 0; i < size; i++) {
            ui.OnBatchSignLanguageInterpreterUserStatusChanged(
                    changedInterpreterIds[i], interpreterUserIds[i]);
        }
    }
}
