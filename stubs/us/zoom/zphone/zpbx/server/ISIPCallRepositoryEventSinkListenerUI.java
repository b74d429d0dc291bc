// Stand-in for the native phone engine's call repository sink (ISIPCallRepositoryEventSinkListenerUI).
// The engine reports voicemail, trash, transcript, media file and number blocking results to the
// listeners kept here; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean;

public class ISIPCallRepositoryEventSinkListenerUI extends ISIPBaseListenerUI {
    private static ISIPCallRepositoryEventSinkListenerUI instance;

    public static synchronized ISIPCallRepositoryEventSinkListenerUI getInstance() {
        if (instance == null) {
            instance = new ISIPCallRepositoryEventSinkListenerUI();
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
        public static ISIPCallRepositoryEventSinkListenerUI getInstance() {
            return ISIPCallRepositoryEventSinkListenerUI.getInstance();
        }
    }

    /** Reports a finished sync of more call history (new, past and updated ids) to the listeners. */
    public void OnMoreCallHistorySyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean finished) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onMoreCallHistorySyncFinished(newList, pastList, updateList, finished);
        }
    }

    /** Reports a finished sync of more voicemails (new, past and updated ids) to the listeners. */
    public void OnMoreVoiceMailSyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean finished) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onMoreVoiceMailSyncFinished(newList, pastList, updateList, finished);
        }
    }

    /** Reports voicemails deleted (moved to the trash or gone) to the listeners. */
    public void OnVoiceMailDeleted(List<String> voicemailIds, boolean success, int result) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onVoiceMailDeleted(voicemailIds, success, result);
        }
    }

    /** Reports the result of a trash operation (op 1 recover, 2 remove; status 2 done) to the listeners. */
    public void OnTrashOperationDone(int op, int status, int extraData, int result) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onTrashOperationDone(op, status, extraData, result);
        }
    }

    /** Reports the result of a block (0), unblock (1) or not-spam (2) request to the listeners. */
    void onNumbersResult(int kind, int statusCode, PhoneProtos.CmmSIPCallBlockNumberParamList blocked, PhoneProtos.CmmSIPCallUnblockNumberParamList unblocked) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (!(l instanceof Listener)) continue;
            if (kind == 0) ((Listener) l).onBlockPhoneNumbersResult(statusCode, blocked);
            else if (kind == 1) ((Listener) l).onUnblockPhoneNumbersResult(statusCode, unblocked);
            else ((Listener) l).onMarkPhoneNumbersNotSpamResult(statusCode, unblocked);
        }
    }

    /** The call repository events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        default void onVoiceMailUpdated(PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto content) {}
        default void onVoiceMailDeleted(List<String> voicemailIds, boolean success, int result) {}
        default void onVoiceMailItemUpdated(int result, String voicemailId, String data, boolean success, int ret) {}
        default void onVoiceMailStateRefreshed() {}
        default void onUpdateVoicemailSharedRelationship() {}
        default void onFullSyncVoiceMailFinished(boolean success) {}
        default void onMoreVoiceMailSyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean finished) {}
        default void onRequestVoiceMailByIdDone(int ret, String voicemailId, String requestId) {}
        default void OnRequestDoneForVoicemailPartialInfo(int result, String json, int maskPiiFlag) {}
        default void onFullSyncTrashVoiceMailFinished(boolean success) {}
        default void onMoreTrashVoiceMailSyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean finished) {}
        default void onTrashVoiceMailRemoved(List<String> list, boolean success) {}
        default void onTrashVoiceMailCleared(boolean success) {}
        default void onTrashOperationDone(int op, int status, int extraData, int result) {}
        default void onLineFilterChanged() {}
        default void onMoreCallHistorySyncFinished(List<String> errorCodes, List<String> recordingIds, List<String> callIds, boolean finished) {}
        default void onTranscriptRequestDone(String voicemailId, String requestId, int ret, String extra) {}
        default void onTranscriptTaskUpdated(int result, String callId, PhoneProtos.CmmSIPCallTranscriptTaskProto info, int dataType) {}
        default void onRequestDoneForUpdateTranscript(int result, String recordingId, String transLang, boolean forceRefresh, int transcriptionResult) {}
        default void onRequestRecordingTranscriptDone(int result, String recordingId, CmmRecordingTranscriptBean transcript) {}
        default void OnMediaFileDownloadFinished(String downloadId, PhoneProtos.CmmSIPMediaFileItemProto fileItem, int localResCode, int serverResCode) {}
        default void OnMediaFileDownloadProgress(String requestId, String fileId, int progress, int completedSize) {}
        default void onMediaFileUpdated(String voicemailId, int ret, int reqId, PhoneProtos.CmmSIPMediaFileItemProto fileItem) {}
        default void OnPlayVoicemailURLResult(String voicemailId, String url, int errorCode, String requestId) {}
        default void onBlockPhoneNumbersResult(int statusCode, PhoneProtos.CmmSIPCallBlockNumberParamList params) {}
        default void onUnblockPhoneNumbersResult(int statusCode, PhoneProtos.CmmSIPCallUnblockNumberParamList params) {}
        default void onMarkPhoneNumbersNotSpamResult(int statusCode, PhoneProtos.CmmSIPCallUnblockNumberParamList params) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
