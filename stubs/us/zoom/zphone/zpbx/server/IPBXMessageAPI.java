// Stand-in for the native phone engine's SMS requests (IPBXMessageAPI): the engine sends sync,
// download and delete requests to the phone server and answers through IPBXMessageEventSinkUI.
// Without the engine there is no server: no request is sent and no job id is returned; a delete is
// done on the data store kept here, and a session's first sync is done at once (its messages are here).
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class IPBXMessageAPI {
    private final IPBXMessageDataAPI dataAPI;

    public IPBXMessageAPI(IPBXMessageDataAPI dataAPI) {
        this.dataAPI = dataAPI;
    }

    public IPBXMessageDataAPI getDataAPI() {
        return dataAPI;
    }

    public IPBXMessageDataAPI getMessageDataStorage() {
        return dataAPI;
    }

    /**
     * Deletes the given messages of a session (a local one by local_sid, a server one by
     * session_id). The server's answer is the ids deleted; here the data store removes them and
     * answers with those it had. Null when the request names no session the store has.
     */
    @Nullable
    public PhoneProtos.DeleteMessageOutput deleteMessages(@Nullable PhoneProtos.DeleteMessageParamInput input) {
        if (input == null) {
            return null;
        }
        String sessionId = input.hasLocalSid() ? input.getLocalSid() : input.getSessionId();
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        PhoneProtos.DeleteMessageOutput.Builder output = PhoneProtos.DeleteMessageOutput.newBuilder();
        for (String messageId : input.getMessageIdsList()) {
            if (session.removeMessage(messageId) != null) {
                output.addDeletedMessages(messageId);
            }
        }
        return output.build();
    }

    @Nullable
    public String requestDownloadFile(String sessionId, String recordId, String fileId, String fileName, boolean isDownloadOriginal, boolean isThumbnail) {
        return null;
    }

    @Nullable
    public String requestDownloadToken(String token) {
        return null;
    }

    public boolean cancelDownload(@Nullable String downloadToken) {
        return false;
    }

    @Nullable
    public String syncMessages(String sessionId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null || !android.text.TextUtils.isEmpty(session.getSyncToken())) {
            return null;
        }
        // The messages are all kept here: a session never synced is synced at once. It gets its
        // sync token, and the message listeners hear the sync done (result 0, the session id) on
        // the main thread, after the request id is returned.
        String requestId = java.util.UUID.randomUUID().toString();
        session.setSyncToken(requestId);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (Object listener : IPBXMessageEventSinkUI.getInstance().getMListenerList().getAll()) {
                if (listener instanceof IPBXMessageEventSinkUI.Listener) {
                    ((IPBXMessageEventSinkUI.Listener) listener).onSessionError(0, sessionId);
                }
            }
        });
        return requestId;
    }

    @Nullable
    public String syncMessages(String sessionId, long fromTime, boolean older) {
        return null;
    }

    @Nullable
    public String syncOldMessages(String sessionId, int count) {
        return null;
    }

    @Nullable
    public String requestFullSync(boolean clear, int count) {
        return null;
    }

    @Nullable
    public String requestIncrementalSync(boolean clear, int count) {
        return null;
    }

    /** Asks the phone server for a group session's members (answered by onRequestSessionMembersResult); none is sent. */
    @Nullable
    public String requestSessionMembers(@Nullable String sessionId) {
        return null;
    }

    /** The engine's key of a session member (jid) for the typed input; none without the engine. */
    @Nullable
    public String getContactKey(@Nullable String input, @Nullable String jid) {
        return null;
    }
}
