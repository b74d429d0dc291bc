// Stand-in for the native phone engine's SMS data store (IPBXMessageDataAPI): the sessions, their
// messages and the file download tokens the engine has. Without the engine it keeps the sessions
// and tokens handed to it.
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IPBXMessageDataAPI {
    private final Map<String, IPBXMessageSession> sessions = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.PBXFileDownloadToken> downloadTokens = new HashMap<>();

    /** The token of the last session sync with the phone server; none without a server. */
    @Nullable
    public String getSyncToken() {
        return null;
    }

    @Nullable
    public synchronized IPBXMessageSession getSessionById(@Nullable String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    @Nullable
    public IPBXMessageSession getSession(@Nullable String sessionId) {
        return getSessionById(sessionId);
    }

    /** Returns the session under this id, adding an empty one when there is none. */
    public synchronized IPBXMessageSession addSession(String sessionId) {
        IPBXMessageSession session = sessions.get(sessionId);
        if (session == null) {
            session = new IPBXMessageSession(sessionId);
            sessions.put(sessionId, session);
        }
        return session;
    }

    @Nullable
    public synchronized IPBXMessageSession removeSession(@Nullable String sessionId) {
        return sessions.remove(sessionId);
    }

    public synchronized List<String> getSessionIds() {
        return new ArrayList<>(sessions.keySet());
    }

    /** The sessions are all kept in memory, so loading one only tells whether it is there. */
    public boolean loadSession(@Nullable String sessionId) {
        return getSessionById(sessionId) != null;
    }

    /** 0: the session is not loaded (not here), 2: loaded; the sessions kept here never load in the background (1). */
    public int getSessionLoadState(@Nullable String sessionId) {
        return getSessionById(sessionId) == null ? 0 : 2;
    }

    public int getMessageCount(@Nullable String sessionId) {
        IPBXMessageSession session = getSessionById(sessionId);
        return session == null ? 0 : session.getMessageCount();
    }

    public int getLocalMessageCount(@Nullable String sessionId) {
        return getMessageCount(sessionId);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessage(@Nullable String sessionId, @Nullable String messageId) {
        IPBXMessageSession session = getSessionById(sessionId);
        return session == null ? null : session.getMessageProto(messageId);
    }

    @Nullable
    public PhoneProtos.PBXMessageList getMessageList(@Nullable String sessionId) {
        IPBXMessageSession session = getSessionById(sessionId);
        return session == null ? null : session.getMessageList();
    }

    /**
     * Starts a conversation from fromNumber with toNumbers (the engine creates it on the phone server when its first
     * message is sent): a new session with those numbers as its contacts. Returns its id; null without both.
     */
    @Nullable
    public synchronized String createSession(@Nullable String fromNumber, @Nullable List<String> toNumbers) {
        if (fromNumber == null || fromNumber.isEmpty() || toNumbers == null || toNumbers.isEmpty()) {
            return null;
        }
        String sessionId = java.util.UUID.randomUUID().toString();
        List<PhoneProtos.PBXMessageContact> contacts = new ArrayList<>();
        for (String number : toNumbers) {
            contacts.add(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(number).build());
        }
        IPBXMessageSession session = addSession(sessionId);
        session.setContacts(contacts);
        session.setSelfContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(fromNumber).build());
        return sessionId;
    }

    /** The session's message at this position, oldest first; null when there is none. */
    @Nullable
    public PhoneProtos.PBXMessage getMessageByIndex(@Nullable String sessionId, int index) {
        PhoneProtos.PBXMessageList list = getMessageList(sessionId);
        if (list == null || index < 0 || index >= list.getMessagesCount()) {
            return null;
        }
        List<PhoneProtos.PBXMessage> sorted = new ArrayList<>(list.getMessagesList());
        sorted.sort((a, b) -> Long.compare(a.getCreateTime(), b.getCreateTime()));
        return sorted.get(index);
    }

    /** Removes the given messages from the session; true when the session was there. */
    public boolean deleteLocalMessages(@Nullable String sessionId, @Nullable List<String> messageIds) {
        IPBXMessageSession session = getSessionById(sessionId);
        if (session == null || messageIds == null) {
            return false;
        }
        for (String messageId : messageIds) {
            session.removeMessage(messageId);
        }
        return true;
    }

    public synchronized void putFileDownloadToken(String token, PhoneProtos.PBXFileDownloadToken downloadToken) {
        downloadTokens.put(token, downloadToken);
    }

    @Nullable
    public synchronized PhoneProtos.PBXFileDownloadToken getFileDownloadToken(@Nullable String token) {
        return token == null ? null : downloadTokens.get(token);
    }
}
