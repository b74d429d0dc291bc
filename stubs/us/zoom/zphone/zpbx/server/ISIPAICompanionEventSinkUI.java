// Stand-in for the native phone engine's AI companion sink (ISIPAICompanionEventSinkUI). The engine
// reports call summary and voicemail intent results to the listeners kept here; without the
// engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPAICompanionEventSinkUI extends ISIPBaseListenerUI {
    private static ISIPAICompanionEventSinkUI instance;

    public static synchronized ISIPAICompanionEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPAICompanionEventSinkUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    public static final class Companion {
        public static ISIPAICompanionEventSinkUI getInstance() {
            return ISIPAICompanionEventSinkUI.getInstance();
        }
    }

    /** The AI companion events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        default void onSummaryDetailReceived(int result, String summaryId, PhoneProtos.CallSummaryDetailProto detail) {}
        default void onCallSummaryUpdated(int errorCode, String id, String callSummaryId) {}
        default void onUpdateCallSummaryResult(int errorCode, String taskId, String summaryId) {}
        default void onVoteCallSummaryResult(int errorCode, String id, String callSummaryId) {}
        default void onDeleteCallSummaryResult(int errorCode, String id, String callSummaryId) {}
        default void onCallSummaryShareResult(int errorCode, String errorCodeDesc, String callSummaryId,
                PhoneProtos.CallSummaryShareRecipientProtoList newRecipients) {}
        default void onAICompanionItemUpdated(int result, String voicemailId, List<String> topicIds, String extra) {}
        default void onAICompanionSettingsUpdated(int result, List<String> ids, String extra) {}
        default void onLoadIntentsResult(int errorCode, PhoneProtos.CmmSIPCallVoicemailIntentProtoList intents, String errorDesc) {}
        default void onSaveIntentsResult(int errorCode, PhoneProtos.CmmSIPCallVoicemailIntentProtoList intents, String extra) {}
        default void onDeleteIntentsResult(int errorCode, List<String> ids, String errorDesc) {}
        default void onIntentChanged(int errorCode, PhoneProtos.CmmSIPCallVoicemailIntentProto intent, String errorDesc) {}
        default void onBuildIntentResult(int errorCode, PhoneProtos.CmmSIPCallVoicemailIntentProtoList intents, String voicemailId) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class EventListener implements Listener {
    }
}
