// Stand-in for the native phone engine's SMS session handle (IPBXMessageSession). The engine keeps
// each session's messages, files, sync token and stored record; without the engine the handle keeps
// what the code sets on it and answers from that.
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.LinkedHashMap;
import java.util.Map;

public class IPBXMessageSession {
    private final String id;
    private final Map<String, PhoneProtos.PBXMessage> messages = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.PBXFile> files = new LinkedHashMap<>();
    @Nullable
    private String recordJson;
    @Nullable
    private String syncToken;
    private int notificationOption;
    @Nullable
    private PhoneProtos.PBXExtension contactInfo;
    @Nullable
    private PhoneProtos.PBXExtension extension;
    private int inputMode;
    private final java.util.List<PhoneProtos.PBXMessageContact> contacts = new java.util.ArrayList<>();
    private int unreadCount;
    @Nullable
    private PhoneProtos.PBXExtension forward;
    @Nullable
    private PhoneProtos.PBXSessionEngaged engaged;
    /** The session's hand-over to another member, while the engine reports one (from whom, to whom). */
    @Nullable
    private PhoneProtos.SessionTransfer sessionTransfer;
    /** The user's own side of the session: the number the user's messages in it go from. */
    @Nullable
    private PhoneProtos.PBXMessageContact selfContact;

    public IPBXMessageSession(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    @Nullable
    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(@Nullable String recordJson) {
        this.recordJson = recordJson;
    }

    @Nullable
    public String getSyncToken() {
        return syncToken;
    }

    public void setSyncToken(@Nullable String syncToken) {
        this.syncToken = syncToken;
    }

    public int getNotificationOption() {
        return notificationOption;
    }

    public void setNotificationOption(int notificationOption) {
        this.notificationOption = notificationOption;
    }

    /** The extension the session's messages go through (its id asks for download tokens). */
    @Nullable
    public PhoneProtos.PBXExtension getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(@Nullable PhoneProtos.PBXExtension contactInfo) {
        this.contactInfo = contactInfo;
    }

    /** The user's own extension in this session (the line its messages are sent from). */
    @Nullable
    public PhoneProtos.PBXExtension getExtension() {
        return extension;
    }

    public void setExtension(@Nullable PhoneProtos.PBXExtension extension) {
        this.extension = extension;
    }

    /** How the session may be answered (0: freely; other values restrict the input). */
    public int getInputMode() {
        return inputMode;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    /** The extension (a call queue or shared line, by its level) that the session was forwarded to; null when none. */
    @Nullable
    public PhoneProtos.PBXExtension getForward() {
        return forward;
    }

    public void setForward(@Nullable PhoneProtos.PBXExtension forward) {
        this.forward = forward;
    }

    /** Who has taken the (shared) session to answer it and until when; null when no one has. */
    @Nullable
    public PhoneProtos.PBXSessionEngaged getEngaged() {
        return engaged;
    }

    public void setEngaged(@Nullable PhoneProtos.PBXSessionEngaged engaged) {
        this.engaged = engaged;
    }

    /** Keeps a message of this session under its id. */
    public void putMessage(String messageId, PhoneProtos.PBXMessage message) {
        messages.put(messageId, message);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageProto(String messageId) {
        return messages.get(messageId);
    }

    @Nullable
    public PhoneProtos.PBXMessage removeMessage(String messageId) {
        return messages.remove(messageId);
    }

    /** The engine's handle on one message of the session; null when there is no such message. */
    @Nullable
    public IPBXMessage getMessage(String messageId) {
        PhoneProtos.PBXMessage message = messages.get(messageId);
        return message == null ? null : new IPBXMessage(message);
    }

    /**
     * Up to count messages on either side of messageId, oldest first, by time; null when the session has no such
     * message.
     */
    @Nullable
    public PhoneProtos.CmmPBXMessageContextResult getMessageContext(String messageId, int count) {
        PhoneProtos.PBXMessage target = messages.get(messageId);
        if (target == null) {
            return null;
        }
        java.util.List<PhoneProtos.PBXMessage> sorted = new java.util.ArrayList<>(messages.values());
        sorted.sort((a, b) -> Long.compare(a.getCreateTime(), b.getCreateTime()));
        int index = sorted.indexOf(target);
        return PhoneProtos.CmmPBXMessageContextResult.newBuilder()
                .addAllAboveMessages(sorted.subList(Math.max(0, index - count), index))
                .addAllBelowMessages(sorted.subList(index + 1, Math.min(sorted.size(), index + 1 + count))).build();
    }

    public int getMessageCount() {
        return messages.size();
    }

    public PhoneProtos.PBXMessageList getMessageList() {
        return PhoneProtos.PBXMessageList.newBuilder().addAllMessages(messages.values()).build();
    }

    /** Keeps a file of this session under its id. */
    public void putFile(String fileId, PhoneProtos.PBXFile file) {
        files.put(fileId, file);
    }

    @Nullable
    public PhoneProtos.PBXFile getFileById(String fileId) {
        return files.get(fileId);
    }

    /** The engine loads older history from the server; the sessions kept here have none. */
    public boolean hasMoreHistory() {
        return false;
    }

    /** The people the session is with (not the user). */
    public java.util.List<PhoneProtos.PBXMessageContact> getContacts() {
        return new java.util.ArrayList<>(contacts);
    }

    public void setContacts(@Nullable java.util.List<PhoneProtos.PBXMessageContact> contacts) {
        this.contacts.clear();
        if (contacts != null) {
            this.contacts.addAll(contacts);
        }
    }

    /**
     * The user's own side of the session (the number the user sends from): as the session was
     * opened, else as its latest message shows it (the sender of the user's message, or the number
     * a received one came to); null when neither tells.
     */
    @Nullable
    public PhoneProtos.PBXMessageContact getSelfContact() {
        if (selfContact != null) {
            return selfContact;
        }
        PhoneProtos.PBXMessage last = getLastMessage();
        if (last == null) {
            return null;
        }
        if (last.getDirection() == 2) {
            return last.hasFromContact() ? last.getFromContact() : null;
        }
        return last.getToContactsCount() > 0 ? last.getToContacts(0) : null;
    }

    public void setSelfContact(@Nullable PhoneProtos.PBXMessageContact selfContact) {
        this.selfContact = selfContact;
    }

    @Nullable
    public PhoneProtos.SessionTransfer getSessionTransfer() {
        return sessionTransfer;
    }

    public void setSessionTransfer(@Nullable PhoneProtos.SessionTransfer sessionTransfer) {
        this.sessionTransfer = sessionTransfer;
    }

    /** How many of the session's messages the user has not read. */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The latest message of the session (by its time); null when it has none. */
    @Nullable
    public PhoneProtos.PBXMessage getLastMessage() {
        PhoneProtos.PBXMessage last = null;
        for (PhoneProtos.PBXMessage message : messages.values()) {
            if (last == null || message.getCreateTime() >= last.getCreateTime()) {
                last = message;
            }
        }
        return last;
    }
}
