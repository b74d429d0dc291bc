/*
 * Receives language and text events as an encoded byte array plus plain values, and fans each out
 * to LttEventSink observers. Every entry method checks args, decodes it into a ConfInstInfo, and
 * stops silently when decoding yields null; otherwise it logs the event and wraps the values in a
 * one-argument function object that calls the matching observer method. dispatchToObservers,
 * observe and unobserve all forward to one SinkDispatcher, the only mutable collaborator the
 * single INSTANCE holds.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmLTTTextSink implements ObservableSink<LttEventSink> {

    /**
     * Single shared instance; the private constructor below keeps every event source and observer
     * on this one dispatcher.
     */
    public static final ZmLTTTextSink INSTANCE = new ZmLTTTextSink();
    public static final int $stable = 8;

    private ZmLTTTextSink() {
    }

    private static final String TAG = "ZmLTTTextSink";

    /**
     * All three ObservableSink methods forward here, so the observers registered through observe
     * are the ones the event functions are applied to.
     */
    private final SinkDispatcher<LttEventSink> delegate = new SinkDispatcher<>("LTTTextSink");

    // Returns null when the conference instance info cannot be decoded; callers then ignore the event.
    private final ConfInstInfo decode(byte[] args) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(args);
    }

    /**
     * Forwards the int language value to OnASRIdentifiedSpeakingLanguage on observers; the log
     * line records only the conference info, not the language.
     */
    public final void OnASRIdentifiedSpeakingLanguage(byte[] args, int i) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        // A null decode result drops the event without a log line, so observers never receive a
        // null ConfInstInfo from this path.
        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnASRIdentifiedSpeakingLanguage called, confInstInfo=" + confInstInfo, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnASRIdentifiedSpeakingLanguage$1(confInstInfo, i));
        }

    }

    /**
     * Forwards both language values, configured first, to onLanguagePairChanged.
     */
    public final void OnEventSpeakingLanguageIncorrect(byte[] args, int configuredLanguage, int potentialLanguage) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo decode = decode(args);
        if (decode != null) {
            LogHelper.log(TAG, "OnEventSpeakingLanguageIncorrect called, confInstInfo=" + decode + ", configuredLanguage=" + configuredLanguage + ", potentialLanguage=" + potentialLanguage, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnEventSpeakingLanguageIncorrect$1(decode, configuredLanguage, potentialLanguage));
        }
    }

    /**
     * Both arrays must be non-null; only args is decoded, while contentArray goes to observers as
     * the same reference and is not logged.
     */
    public final void OnLTTTextMessageReceived(byte[] args, byte[] contentArray, int i) {
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(contentArray, "contentArray");
        ConfInstInfo confInstInfo = decode(args);
        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnLTTTextMessageReceived called, confInstInfo=" + confInstInfo + ", op=" + i, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnLTTTextMessageReceived$1(confInstInfo, contentArray, i));
        }

    }

    /**
     * Example: (args, 5, 3) with a decodable args logs newLanguage=5, oldLanguage=3 and delivers
     * onLanguageRoleChanged(info, 5, 3).
     */
    public final void OnMeetingSpeakingLanguageUpdated(byte[] args, int i, int i2) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);
        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnMeetingSpeakingLanguageUpdated called, confInstInfo=" + confInstInfo + ", newLanguage=" + i + ", oldLanguage=" + i2, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnMeetingSpeakingLanguageUpdated$1(confInstInfo, i, i2));
        }

    }

    /**
     * Same flow as the user variant below, but observers get
     * OnMeetingSpeakingLanguageUpdatedByRoster and the language is not logged.
     */
    public final void OnMeetingSpeakingLanguageUpdatedByRoster(byte[] args, int i) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);
        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnMeetingSpeakingLanguageUpdatedByRoster called, confInstInfo=" + confInstInfo, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnMeetingSpeakingLanguageUpdatedByRoster$1(confInstInfo, i));
        }

    }

    /**
     * Observers get onLanguageSelected with the decoded info and the new language value.
     */
    public final void OnMeetingSpeakingLanguageUpdatedByUser(byte[] args, int i) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnMeetingSpeakingLanguageUpdatedByUser called, confInstInfo=" + confInstInfo + ", newLanguage=" + i, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnMeetingSpeakingLanguageUpdatedByUser$1(confInstInfo, i));
        }
    }

    /**
     * Carries no values beyond the conference info; observers get onLttStarted.
     */
    public final void OnStartLTTRequestApproved(byte[] args) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnStartLTTRequestApproved called, confInstInfo=" + confInstInfo, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnStartLTTRequestApproved$1(confInstInfo));
        }
    }

    /**
     * The long value travels as userFrom to onLttUserStatusChanged, together with the translation
     * flag.
     */
    public final void OnStartLTTRequestReceived(byte[] args, long l, boolean enableTranslation) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        if (confInstInfo != null) {
            LogHelper.log(TAG, "OnStartLTTRequestReceived called, confInstInfo=" + confInstInfo + ", userFrom=" + l + ", enableTranslation=" + enableTranslation, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnStartLTTRequestReceived$1(confInstInfo, l, enableTranslation));
        }
    }

    /**
     * Observers get onLanguageRemoved with the status value unchanged.
     */
    public final void OnStatusUpdated(byte[] args, int i) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        if(confInstInfo != null) {
            LogHelper.log(TAG, "OnStatusUpdated called, confInstInfo=" + confInstInfo + ", status=" + i, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$OnStatusUpdated$1(confInstInfo, i));
        }
    }

    /**
     * The first int is logged and delivered as language, the second as source, followed by the
     * success flag, to onLttSessionChanged.
     */
    public final void SinkSub(byte[] args, int i, int i2, boolean success) {
        Intrinsics.checkNotNullParameter(args, "args");
        ConfInstInfo confInstInfo = decode(args);

        if(confInstInfo != null) {
            LogHelper.log(TAG, "SinkSub called, confInstInfo=" + confInstInfo + ", language=" + i + ", source=" + i2 + ", success=" + success, new Object[0]);
            dispatchToObservers(new ZmLTTTextSink$SinkSub$1(confInstInfo, i, i2, success));
        }

    }

    /**
     * Entry point for every event method above; the function object is applied by the
     * SinkDispatcher, which decides which observers it reaches.
     */
    @Override
    public void dispatchToObservers(Function1 interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        delegate.dispatchToObservers(interceptor);
    }

    /**
     * Throws on a null observer before registration; registration itself is handled by the
     * dispatcher.
     */
    @Override
    public void observe(LttEventSink observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        delegate.observe(observer);
    }

    /**
     * Removal is delegated the same way; a null observer throws first.
     */
    @Override
    public void unobserve(LttEventSink observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        delegate.unobserve(observer);
    }

}
