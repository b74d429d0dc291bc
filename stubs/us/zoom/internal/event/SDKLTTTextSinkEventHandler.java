/*
 * Stand-in for the native client engine's live transcription and caption sink (the engine calls
 * into it from its libraries, which can't be had). It keeps the listeners the code registers while
 * the SDK's meeting module is shut down; the engine stand-in raises none of these events.
 */
package us.zoom.internal.event;

import us.zoom.sdk.ILiveTranscriptionMessageInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKLTTTextSinkEventHandler {

    private static final SDKLTTTextSinkEventHandler instance = new SDKLTTTextSinkEventHandler();

    private final CopyOnWriteArrayList<ISDKLTTTextSinkEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKLTTTextSinkEventHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    public void addListener(ISDKLTTTextSinkEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKLTTTextSinkEventListener listener) {
        listeners.remove(listener);
    }

    public interface ISDKLTTTextSinkEventListener {
        void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo message);
        void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo message);
        void onLiveTranscriptionMsgError(int spokenLanguage, int transcriptionLanguage);
        void onClosedCaptionMessageReceived(String message, long senderId);
        void onSpokenLanguageChanged(int language);
        void onStartCaptionsRequestReceived(long senderUserId, boolean requestTranslationOn);
        void onStartCaptionsRequestApproved();
        void onStatusUpdated(int status);
        void onCaptionsEnabledStatusChanged(boolean enabled);
        void onCaptionsEnabledDisclaimerShow();
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleSDKLTTTextSinkEventListener implements ISDKLTTTextSinkEventListener {
        @Override
        public void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo message) {}

        @Override
        public void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo message) {}

        @Override
        public void onLiveTranscriptionMsgError(int spokenLanguage, int transcriptionLanguage) {}

        @Override
        public void onClosedCaptionMessageReceived(String message, long senderId) {}

        @Override
        public void onSpokenLanguageChanged(int language) {}

        @Override
        public void onStartCaptionsRequestReceived(long senderUserId, boolean requestTranslationOn) {}

        @Override
        public void onStartCaptionsRequestApproved() {}

        @Override
        public void onStatusUpdated(int status) {}

        @Override
        public void onCaptionsEnabledStatusChanged(boolean enabled) {}

        @Override
        public void onCaptionsEnabledDisclaimerShow() {}
    }
}
