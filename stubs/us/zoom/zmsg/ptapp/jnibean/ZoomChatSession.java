package us.zoom.zmsg.ptapp.jnibean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native messaging engine: a chat session (a one-to-one chat or a group) with
 * the messages sent to it, in the order they arrived.
 */
public class ZoomChatSession {
    private final String sessionId;
    private final boolean group;
    private final List<ZoomMessage> messages = new ArrayList<>();
    private int unreadMessageCount;
    private ZoomGroup sessionGroup;
    private ZoomBuddy sessionBuddy;
    /** The server times of the messages the user starred (bookmarked) here. */
    private final java.util.Set<Long> starredMessages = new java.util.HashSet<>();

    public ZoomChatSession(String sessionId, boolean group) {
        this.sessionId = sessionId;
        this.group = group;
    }

    /** The session of a group chat, or of a one-to-one chat with that contact. */
    public ZoomChatSession(String sessionId, ZoomGroup sessionGroup, ZoomBuddy sessionBuddy) {
        this(sessionId, sessionGroup != null);
        this.sessionGroup = sessionGroup;
        this.sessionBuddy = sessionBuddy;
    }

    /** The group of a group chat, else null. */
    public ZoomGroup getSessionGroup() {
        return sessionGroup;
    }

    /** The contact of a one-to-one chat, else null. */
    public ZoomBuddy getSessionBuddy() {
        return sessionBuddy;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Stars (bookmarks) the message of that server time; false when it already was. */
    public boolean starMessage(long serverTime) {
        return starredMessages.add(serverTime);
    }

    /** Unstars the message of that server time; false when it was not starred. */
    public boolean discardStarMessage(long serverTime) {
        return starredMessages.remove(serverTime);
    }

    /** Unstars the message from the starred messages list; the same as discardStarMessage. */
    public boolean discardStarMessageForStarred(long serverTime) {
        return discardStarMessage(serverTime);
    }

    /**
     * Asks the server to remove the message from the pin history: the request id, or null when
     * the message is not in this session. The stand-in keeps no pin history, so there is nothing
     * more to remove.
     */
    public String removePinMessage(String messageGuid) {
        if (messageGuid == null || getMessageById(messageGuid) == null) {
            return null;
        }
        return java.util.UUID.randomUUID().toString();
    }

    public boolean isStarMessage(long serverTime) {
        return starredMessages.contains(serverTime);
    }

    /** The server times of the starred messages of this session. */
    public java.util.List<Long> getStarMessages() {
        return new java.util.ArrayList<>(starredMessages);
    }

    /** The user may post in the chat: not in an archived channel. */
    public boolean canSendMessage() {
        return sessionGroup == null || !sessionGroup.isArchiveChannel();
    }

    /** The user may reply in the chat's threads (as they may post in it). */
    public boolean canReplyInThread() {
        return canSendMessage();
    }

    public boolean isGroup() {
        return group;
    }

    private final java.util.List<String[]> sentAddonCommands = new java.util.ArrayList<>();

    /**
     * Sends a slash command to the chat app (bot) whose jid is given; the stand-in keeps the
     * command and the app. True when it went out.
     */
    public boolean sendAddonCommand(String command, String jid) {
        if (command == null || command.isEmpty()) {
            return false;
        }
        sentAddonCommands.add(new String[] {command, jid});
        return true;
    }

    /** The slash commands sent in this session, each as {command, app jid}. */
    public java.util.List<String[]> getSentAddonCommands() {
        return new java.util.ArrayList<>(sentAddonCommands);
    }

    /** Puts a new text in place of a message's text (the sender's edit). True when the message is here. */
    public boolean editMessage(String messageId, String text) {
        ZoomMessage message = getMessageById(messageId);
        if (message == null || text == null) {
            return false;
        }
        message.setBody(text);
        return true;
    }

    /**
     * Sends a message of this session again (the stand-in delivers at once: it is sent, state 7).
     * The e2e text and the file flag change nothing here. False when the message is not here.
     */
    public boolean resendPendingMessage(String messageId, String e2eFakeText, boolean isFile) {
        ZoomMessage message = getMessageById(messageId);
        if (message == null) {
            return false;
        }
        message.setMessageState(7);
        return true;
    }

    /** The same for an encrypted image message, whose file is at localPath. */
    public boolean resendPendingE2EImageMessage(String messageId, String e2eFakeText, String localPath, boolean isFile) {
        return resendPendingMessage(messageId, e2eFakeText, isFile);
    }

    public ZoomMessage getMessageById(String messageId) {
        for (ZoomMessage message : messages) {
            if (message.getMessageID().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /** The message of that XMPP guid; the stand-in's message ids are their guids. */
    public ZoomMessage getMessageByXMPPGuid(String guid) {
        return getMessageById(guid);
    }

    public int getMessageCount() {
        return messages.size();
    }

    public ZoomMessage getMessageAt(int index) {
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    public ZoomMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean cleanUnreadMessageCount() {
        unreadMessageCount = 0;
        return true;
    }

    /**
     * Messages pulled in before the messenger signed in don't count as unread: the read time moves
     * past them.
     */
    public void resetReadedTimeOnPreXmppLoginMessageDrag() {
        unreadMessageCount = 0;
    }

    /** The unread replies (sub-session messages) among the session's unread messages. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.UnreadSubSessionMessagesAndInfo getUnreadSubSessionMessagesAndInfo() {
        com.belrozo.videobox.ptapp.ZMsgProtos.UnreadSubSessionMessagesAndInfo.Builder info =
                com.belrozo.videobox.ptapp.ZMsgProtos.UnreadSubSessionMessagesAndInfo.newBuilder();
        for (int i = Math.max(0, messages.size() - unreadMessageCount); i < messages.size(); i++) {
            ZoomMessage message = messages.get(i);
            if (message.isComment()) {
                info.addUnreadSubSessionMessage(com.belrozo.videobox.ptapp.ZMsgProtos.UnreadSubSessionMessage.newBuilder()
                        .setMessageId(message.getMessageID()).setMessageSSTime(message.getServerSideTime()));
            }
        }
        return info.build();
    }

    /** The same; the stand-in keeps no marked-unread messages for the flag to spare. */
    public boolean cleanUnreadMessageCount(boolean keepMarkedUnread) {
        return cleanUnreadMessageCount();
    }

    private com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo topPinMessage;

    /** Marks the message unread again: it counts as unread; false when the session has no such message. */
    public boolean markMessageAsUnread(String messageId) {
        if (messageId == null || getMessageById(messageId) == null) {
            return false;
        }
        unreadMessageCount++;
        return true;
    }

    /** The top pin is hidden from this user (by an admin's policy); the stand-in hides none. */
    public boolean isNeedHideTopPinMessage() {
        return false;
    }

    /** The message pinned at the top of the session, as the code set it; null when none is. */
    public com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo getTopPinMessage() {
        return topPinMessage;
    }

    public void setTopPinMessage(com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo info) {
        topPinMessage = info;
    }

    private final java.util.Set<String> autoDownloadChecked = new java.util.HashSet<>();
    private final java.util.Set<String> previewAttachmentRequests = new java.util.HashSet<>();

    /** Downloads the files of the message that the auto-download settings allow; the stand-in keeps the ids asked for. */
    public void checkAutoDownloadForMessage(String messageId) {
        autoDownloadChecked.add(messageId);
    }

    public boolean isAutoDownloadChecked(String messageId) {
        return autoDownloadChecked.contains(messageId);
    }

    /** Downloads the attachment preview of the message; the stand-in keeps the ids asked for. */
    public void downloadPreviewAttachmentForMessage(String messageId) {
        previewAttachmentRequests.add(messageId);
    }

    public boolean isPreviewAttachmentRequested(String messageId) {
        return previewAttachmentRequests.contains(messageId);
    }

    /** Stores a message; one that someone else sent counts as unread. */
    public void addMessage(ZoomMessage message, boolean fromMyself) {
        messages.add(message);
        if (fromMyself) {
            myMessageIds.add(message.getMessageID());
        }
        message.setGroupID(sessionId);
        ZoomMessage threadRoot = message.isComment() ? getMessageById(message.getThreadID()) : null;
        if (threadRoot != null) {
            threadRoot.setTotalCommentsCount(threadRoot.getTotalCommentsCount() + 1);
        }
        if (!fromMyself) {
            unreadMessageCount++;
        }
    }

    /** The ids of the messages the user sent here, and who read each of the user's messages. */
    private final java.util.Set<String> myMessageIds = new java.util.HashSet<>();
    private final java.util.Map<String, java.util.Set<String>> readers = new java.util.HashMap<>();

    /** The other side read one of the user's messages here (the server's read receipt). */
    public void markMessageRead(String messageId, String readerJid) {
        if (myMessageIds.contains(messageId)) {
            readers.computeIfAbsent(messageId, id -> new java.util.LinkedHashSet<>()).add(readerJid);
        }
    }

    /** The id of the last message (not a reply) the user sent here; null when there is none. */
    public String getMyLastMessageId() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            ZoomMessage message = messages.get(i);
            if (!message.isComment() && myMessageIds.contains(message.getMessageID())) {
                return message.getMessageID();
            }
        }
        return null;
    }

    /**
     * The read receipt of one of the user's messages as JSON: reqId (empty: the counts are final,
     * the stand-in keeps them all), readCount and totalCount (the other members: one in a chat with
     * a contact). Empty for a message that is not the user's.
     */
    public String getReadReceiptCount(String messageId) {
        if (!myMessageIds.contains(messageId)) {
            return "";
        }
        int total = sessionGroup != null ? Math.max(sessionGroup.getMemberCount() - 1, 0) : 1;
        try {
            return new org.json.JSONObject().put("reqId", "").put("readCount", getReadReceiptList(messageId).size())
                    .put("totalCount", total).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** The JIDs of those who read the user's message, in the order they read it. */
    public java.util.List<String> getReadReceiptList(String messageId) {
        java.util.Set<String> read = readers.get(messageId);
        return read == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(read);
    }

    /** Deletes a stored message; false when the session has no message with that id. */
    public boolean deleteMessage(String messageId) {
        ZoomMessage message = getMessageById(messageId);
        return message != null && messages.remove(message);
    }
    /**
     * The guids of the messages pinned in this session before the given server time (0: from the
     * newest), newest first, at most count of them. The stand-in keeps no pin history.
     */
    public java.util.List<String> getPinMessageHistory(long beforeServerTime, int count) {
        return new java.util.ArrayList<>();
    }
    /**
     * The last message; the flag asks the engine to look past messages it has not loaded yet. The
     * stand-in keeps every message loaded, so it is the same as getLastMessage().
     */
    public ZoomMessage getLastMessage(boolean includeUnloaded) {
        return getLastMessage();
    }

    /** The server time of the last message (see getLastMessage(boolean)); 0 without messages. */
    public long getLastMessageTime(boolean includeUnloaded) {
        ZoomMessage last = getLastMessage(includeUnloaded);
        return last == null ? 0L : last.getServerSideTime();
    }

    /** The unread messages of the session, thread replies included (the stand-in counts them alike). */
    public int getTotalUnreadMessageCount() {
        return getUnreadMessageCount();
    }

    /** The messages the user marked unread; the stand-in counts them as plain unread, so none here. */
    public int getMarkUnreadMessageCount() {
        return 0;
    }

    /** When the user last opened the session from search; the stand-in keeps no search history: 0. */
    public long getLastSearchAndOpenSessionTime() {
        return 0L;
    }

    /**
     * Asks the server to unpin the message of that server time from the top of the session: the
     * request id, or null when that message is not the one pinned at the top. The stand-in clears
     * the top pin at once.
     */
    public String unTopPinMessage(long serverTime) {
        com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo top = topPinMessage;
        if (top == null || !top.hasMessage() || top.getMessage().getSvrTime() != serverTime) {
            return null;
        }
        topPinMessage = null;
        return java.util.UUID.randomUUID().toString();
    }
}

