// Stand-in for the native phone engine's SMS message sink (IPBXMessageEventSinkUI). The engine
// reports SMS session, message and file transfer events to the listeners kept here; without the
// engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXMessageEventSinkUI extends ISIPBaseListenerUI {
    private static IPBXMessageEventSinkUI instance;

    public static synchronized IPBXMessageEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXMessageEventSinkUI();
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
        public static IPBXMessageEventSinkUI getInstance() {
            return IPBXMessageEventSinkUI.getInstance();
        }
    }

    /** The SMS events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        default void onSessionAdded(String sessionId) {}
        default void onSessionUpdated(String sessionId) {}
        default void onSessionClosed(String sessionId) {}
        default void onSessionRemoved(String sessionId) {}
        default void onSessionDeletedRemote(String sessionId) {}
        default void onSessionsRemoved(List<String> sessionIds) {}
        default void onSessionsReset(int result) {}
        default void onSessionsChanged(List<String> numbers) {}
        default void onSessionsUpdated(int reason, String sessionId, List<String> added, List<String> updated, List<String> removed) {}
        default void onSessionListChanged(String sessionId, List<String> list) {}
        default void onSessionListResult(int errorCode, String sessionId, List<String> added, List<String> updated, List<String> removed) {}
        default void onSessionRequestDone(int result, String requestId, List<String> sessionIds) {}
        default void onSessionsDeleteDone(int result, String requestId, List<String> sessionIds) {}
        default void onSessionRefreshRequested(String sessionId) {}
        default void onReloadRequested() {}
        default void onSessionRead(String status, String sessionId) {}
        default void onSessionStatus(int state, String sessionId) {}
        default void onSessionStatusChanged(String sessionId, String status) {}
        default void onSessionInfoUpdated(String sessionId, String status) {}
        default void onSessionMetaChanged(int result, String sessionId, String status) {}
        default void onSessionExtraUpdated(int result, String sessionId, String status, String extraSessionId, String extraPhoneNumber) {}
        default void onSessionGroupChanged(int result, String sessionId, String status, List<String> list) {}
        default void onSessionGroupUpdated(int result, String sessionId, String status, List<String> list) {}
        default void onSessionParticipantsChanged(String sessionId, List<String> list) {}
        default void onSessionPairChanged(String sessionId, String value) {}
        default void onSessionMessage(String sessionId, String eventType) {}
        default void onSessionNumberEvent(String number) {}
        default void onSessionEvent(int code, String sessionId) {}
        default void onSessionEventWithExtra(int code, String sessionId, String extra) {}
        default void onSessionError(int errorCode, String errorMessage) {}
        default void onSessionAlertResult(int errorCode, String sessionId, String errorMessage, List<String> errorList) {}
        default void onSessionEngagedChanged(String sessionId, PhoneProtos.PBXSessionEngaged before, PhoneProtos.PBXSessionEngaged after) {}
        default void onEngagedSessionsChanged() {}
        default void onSessionTransferChanged(String sessionId, int type, PhoneProtos.SessionTransfer before,
                PhoneProtos.SessionTransfer after, boolean success) {}
        default void onRequestSessionMembersResult(int reqId, String sessionId, PhoneProtos.PBXMessageContactList members) {}
        default void onUnreadCountChanged(PhoneProtos.PBXSessionUnreadCountList unreadCountList) {}
        default boolean isSessionMatched(String before, String after) {
            return false;
        }
        default void onMessageResult(int errorCode, String sessionId, String errorMessage) {}
        default void onMessageAlert(int code, String sessionId, String errorMessage, String title, String detail) {}
        default void onMessageDetailResult(int code, String sessionId, String result) {}
        default void onMessageUpdateResult(int code, String sessionId, String result) {}
        default void onMessageOperationResult(boolean success, String sessionId, int errorCode, String message) {}
        default void onMessageIdsResult(int code, String message, List<String> numbers) {}
        default void onMessageListIdsResult(int code, String sessionId, String type, List<String> results) {}
        default void onMessageListResult(int code, String sessionId, String dataType, PhoneProtos.PBXMessageList messageList) {}
        default void onDeletedMessageListResult(int code, String sessionId, String errorMessage, PhoneProtos.PBXMessageList messageList) {}
        default void onMessagesBatchResult(int code, String message, String sessionId, List<String> added, List<String> removed, List<String> updated) {}
        default void onMessagePairChanged(String first, String second) {}
        default void onMessageRemoved(String messageId) {}
        default void onSyncRequest(long messageId, boolean hasMore) {}
        default void onRequestDone(int result, String requestId, String sessionId, int type) {}
        default void onRequestDoneForTemplates(int code, String sessionId, String fromExtension, PhoneProtos.PBXMessageTemplateList templates) {}
        default void onAutoReplyPoliciesResult(int state, String sessionId, String detail, PhoneProtos.AutoReplyPoliciesMapList list) {}
        default void onFileDownloaded(PhoneProtos.WebFileIndex fileIndex, int resultCode) {}
        default void onFileDownloadCanceled(PhoneProtos.WebFileIndex fileIndex) {}
        default void onFileDownloadTokenUpdated(int result, String requestId, PhoneProtos.PBXFileDownloadToken downloadToken) {}
        default void onFileTransferDownloaded(PhoneProtos.WebFileIndex fileIndex, int result) {}
        default void onFileTransferUploaded(PhoneProtos.WebFileIndex fileIndex, int result) {}
        default void onFileTransferProgress(PhoneProtos.WebFileIndex fileIndex, int ratio, int completeSize, int bitPerSecond) {}
        default void onFileTransferDownloadTimeout(PhoneProtos.WebFileIndex fileIndex) {}
        default void onFileTransferUploadTimeout(PhoneProtos.WebFileIndex fileIndex) {}
        default void onWebFileDownloaded(PhoneProtos.WebFileIndex fileIndex) {}
        default void onWebFileReady(PhoneProtos.WebFileIndex fileIndex) {}
        default void onWebFileProgress(PhoneProtos.WebFileIndex fileIndex, int start, int end, int total) {}
        default void onWebFileStatus(PhoneProtos.WebFileIndex fileIndex, int action) {}
        default void onWebFileTypeResult(PhoneProtos.WebFileIndex fileIndex, int action) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
