// Stand-in for the native phone engine's SMS search (IPBXMessageSearchAPI): the engine searches a
// session's files and messages on the server and keeps the download tokens it got for them. Without
// the engine it searches the sessions kept by the data store and keeps the tokens handed to it.
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IPBXMessageSearchAPI {
    private final IPBXMessageDataAPI dataAPI;
    private final Map<String, String> downloadTokens = new HashMap<>();
    private final Set<String> searchedSessions = new HashSet<>();
    private final Map<String, Integer> contextCounts = new HashMap<>();

    public IPBXMessageSearchAPI(IPBXMessageDataAPI dataAPI) {
        this.dataAPI = dataAPI;
    }

    public synchronized boolean hasDownloadToken(@Nullable String sessionId) {
        return sessionId != null && downloadTokens.containsKey(sessionId);
    }

    @Nullable
    public synchronized String getDownloadToken(@Nullable String sessionId) {
        return sessionId == null ? null : downloadTokens.get(sessionId);
    }

    public synchronized void setDownloadToken(String sessionId, @Nullable String token) {
        downloadTokens.put(sessionId, token);
    }

    public synchronized boolean isSessionFilesSearched(@Nullable String sessionId) {
        return sessionId != null && searchedSessions.contains(sessionId);
    }

    /**
     * The files of the kept sessions are all at hand, so the search is done at once; there is no
     * server job to wait for, so no job id is returned.
     */
    @Nullable
    public synchronized String searchSessionFiles(@Nullable List<String> sessionIds) {
        if (sessionIds != null) {
            searchedSessions.addAll(sessionIds);
        }
        return null;
    }

    @Nullable
    public PhoneProtos.PBXFile searchFile(@Nullable String sessionId, @Nullable String fileId, @Nullable String messageId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        return session == null || fileId == null ? null : session.getFileById(fileId);
    }

    @Nullable
    public PhoneProtos.PBXFile getFileItem(@Nullable String sessionId, @Nullable String fileId, @Nullable String fileName) {
        return searchFile(sessionId, fileId, null);
    }

    /**
     * Asks for the messages around messageId; the messages are all kept here, so getContextMessages answers at once
     * and no reply follows. Returns the request id.
     */
    public String requestContextMessages(@Nullable String sessionId, @Nullable String messageId, int count) {
        contextCounts.put(sessionId + "/" + messageId, count);
        return "context-" + sessionId + "-" + messageId;
    }

    /** The messages around messageId (count as last asked for), with it, oldest first; empty when unknown. */
    public java.util.List<PhoneProtos.PBXMessage> getContextMessages(@Nullable String sessionId, @Nullable String messageId) {
        java.util.List<PhoneProtos.PBXMessage> result = new java.util.ArrayList<>();
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        Integer count = contextCounts.get(sessionId + "/" + messageId);
        PhoneProtos.CmmPBXMessageContextResult context = session == null || messageId == null || count == null ? null
                : session.getMessageContext(messageId, count);
        if (context != null) {
            result.addAll(context.getAboveMessagesList());
            result.add(session.getMessageProto(messageId));
            result.addAll(context.getBelowMessagesList());
        }
        return result;
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessage(@Nullable String sessionId, @Nullable String messageId) {
        return dataAPI.getMessage(sessionId, messageId);
    }
}
