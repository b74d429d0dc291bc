/*
 * Singleton that receives sign-language interpretation callbacks, each carrying a serialized
 * conference-instance blob plus per-user arrays or old and new status codes. Each handler decodes
 * the blob, logs the call, then hands the decoded info and its other arguments unchanged to
 * observers through dispatchToObservers. Observer registration and fan-out both go through one
 * SinkDispatcher, so an observer must be registered with observe before an event in order to
 * receive it.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppHelper;
import unnamed.ListUtils;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationArrayEventSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmSignInterpretationSink implements ObservableSink<InterpretationArrayEventSink> {
    @NotNull
    public static final ZmSignInterpretationSink INSTANCE = new ZmSignInterpretationSink();

    public static final int $stable = 8;

    private static final String TAG = "ZmSignInterpretationSink";

    // Delegate pattern: delegates ObservableSink behavior to a reusable SinkDispatcher<InterpretationArrayEventSink>.
    @NotNull
    private final SinkDispatcher<InterpretationArrayEventSink> delegate =
            new SinkDispatcher<InterpretationArrayEventSink>("SignInterpretationSink");

    private ZmSignInterpretationSink() {
    }

    @Nullable
    private final ConfInstInfo decode(@NotNull byte[] confInstInfoBytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(confInstInfoBytes);
    }

    public final void OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(
            @NotNull byte[] confInstInfoB,
            @NotNull long[] userIDArray,
            @NotNull boolean[] isAllowTalkArray
    ) {
        ConfInstInfo confInstInfo = decode(confInstInfoB);
        // An undecodable blob ends the call before logging, so observers never hear of that event.
        if (confInstInfo == null) return;
        LogHelper.log(TAG, ListUtils.concat("OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged called, confInstInfo=", confInstInfo), new Object[0]);
        // No length check is done on the two arrays, so observers get them exactly as the caller
        // passed them.
        dispatchToObservers(sink -> {
            sink.onInterpreterArraysUpdated(confInstInfo, userIDArray, isAllowTalkArray);
            return Unit.INSTANCE;
        });
    }

    public final void OnBatchSignLanguageInterpreterUserStatusChanged(
            @NotNull byte[] confInstInfoB,
            @NotNull long[] userIDArray,
            @NotNull long[] optionsArray
    ) {
        ConfInstInfo confInstInfo = decode(confInstInfoB);
        if (confInstInfo == null) return;
        LogHelper.log(TAG, ListUtils.concat("OnBatchSignLanguageInterpreterUserStatusChanged called, confInstInfo=", confInstInfo), new Object[0]);
        // The options array is forwarded as raw longs; interpreting the values is left to each
        // observer.
        dispatchToObservers(sink -> {
            sink.onInterpreterIdsUpdated(confInstInfo, userIDArray, optionsArray);
            return Unit.INSTANCE;
        });
    }

    public final void OnSignLanguageInterpretationStatusChange(
            @NotNull byte[] confInstInfoB,
            int oldStatus,
            int newStatus
    ) {
        ConfInstInfo confInstInfo = decode(confInstInfoB);
        if (confInstInfo == null) return;
        LogHelper.log(TAG, AppHelper.buildMeetingBuilder("OnSignLanguageInterpretationStatusChange called, confInstInfo=", ", oldStatus=", oldStatus, ", newStatus=", confInstInfo).append(newStatus).toString(), new Object[0]);
        dispatchToObservers(sink -> {
            // The status codes are forwarded unchanged.
            sink.onInterpretationSlotChanged(confInstInfo, oldStatus, newStatus);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void dispatchToObservers(@NotNull Function1<? super InterpretationArrayEventSink, Unit> dispatchFunc) {
        // Only the delegate decides which observers are called and in what order.
        delegate.dispatchToObservers(dispatchFunc);
    }

    @Override
    public void observe(@NotNull InterpretationArrayEventSink obs) {
        delegate.observe(obs);
    }

    @Override
    public void unobserve(@NotNull InterpretationArrayEventSink obs) {
        delegate.unobserve(obs);
    }
}
