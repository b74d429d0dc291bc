/*
 * Stand-in for the native conference engine's live-transcription (LTT) event sink base (JNI; the engine can't
 * be had). The engine reports transcription events of one conference instance to its sink (LttTextCallbackCompat
 * hands them on by instance type), which tells the listeners added here, with its instance type.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage;
import us.zoom.core.helper.LogHelper;

public abstract class ZmAbsCmmConfLTTEventSinkUI extends ConfInstSession {

    /** Hears the transcription events of the sink's conference instance. */
    public interface ICmmLTTTextSinkListener {
        void onASRIdentifiedSpeakingLanguage(int confInstType, int speakingLanguage);

        void onEventSpeakingLanguageIncorrect(int confInstType, int configuredLang, int potentialLang);

        void onLTTTextMessageReceived(int confInstType, @Nullable ZmLiveTranscriptMessage message);

        void onMeetingSpeakingLanguageUpdated(int confInstType, int speakingLanguage, int type);

        void onMeetingSpeakingLanguageUpdatedByRoster(int confInstType, int speakingLanguage);

        void onMeetingSpeakingLanguageUpdatedByUser(int confInstType, int speakingLanguage);

        void onStartLTTRequestApproved(int confInstType);

        void onStartLTTRequestReceived(int confInstType, long userId, boolean bEnableTranslation);

        void onStatusUpdated(int confInstType, int lttTextStatus);
    }

    private final List<ICmmLTTTextSinkListener> listeners = new CopyOnWriteArrayList<>();

    protected ZmAbsCmmConfLTTEventSinkUI(int confinstType) {
        super(confinstType);
    }

    public void addListener(@Nullable ICmmLTTTextSinkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable ICmmLTTTextSinkListener listener) {
        listeners.remove(listener);
    }

    public void onASRIdentifiedSpeakingLanguage(int speakingLanguage) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onASRIdentifiedSpeakingLanguage(mConfinstType, speakingLanguage);
        }
    }

    /** The engine sends the caption as an encoded CCMessage; one that does not decode is logged and dropped. */
    public void onLTTTextMessageReceived(byte[] data, int operType) {
        ZmLiveTranscriptMessage message;
        try {
            message = new ZmLiveTranscriptMessage(operType, ConfAppProtos.CCMessage.parseFrom(data));
        } catch (Exception e) {
            LogHelper.warn(getTag(), "onLTTTextMessageReceived: cannot decode the message");
            return;
        }
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onLTTTextMessageReceived(mConfinstType, message);
        }
    }

    public void onMeetingSpeakingLanguageUpdatedByRoster(int speakingLanguage) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onMeetingSpeakingLanguageUpdatedByRoster(mConfinstType, speakingLanguage);
        }
    }

    public void onStatusUpdated(int lttTextStatus) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onStatusUpdated(mConfinstType, lttTextStatus);
        }
    }

    public void onMeetingSpeakingLanguageUpdated(int speakingLanguage, int type) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onMeetingSpeakingLanguageUpdated(mConfinstType, speakingLanguage, type);
        }
    }

    /** The transcription session changed; no listener event carries it, so the sink only logs it. */
    public void sinkSub(int first, int second, boolean flag) {
        LogHelper.info(getTag(), "sinkSub: " + first + ", " + second + ", " + flag);
    }

    public void onMeetingSpeakingLanguageUpdatedByUser(int speakingLanguage) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onMeetingSpeakingLanguageUpdatedByUser(mConfinstType, speakingLanguage);
        }
    }

    public void onEventSpeakingLanguageIncorrect(int configuredLang, int potentialLang) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onEventSpeakingLanguageIncorrect(mConfinstType, configuredLang, potentialLang);
        }
    }

    public void onStartLTTRequestReceived(long userId, boolean bEnableTranslation) {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onStartLTTRequestReceived(mConfinstType, userId, bEnableTranslation);
        }
    }

    public void onStartLTTRequestApproved() {
        for (ICmmLTTTextSinkListener listener : listeners) {
            listener.onStartLTTRequestApproved(mConfinstType);
        }
    }
}
