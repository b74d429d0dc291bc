/*
 * Stand-in for the native client engine's meeting chat helper (JNI; the engine and the meeting
 * servers can't be had). It keeps who may chat with whom in the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device. Only a host or co-host changes that, and that
 * conference has none, so the privileges keep the meeting's defaults: attendees chat with
 * everyone (1), panelists with all panelists (1). It keeps the meeting's chat messages, the ones
 * this user sends, and reports each sent message back through the chat sink as the engine does;
 * this user may delete its own messages. Files go through the file servers, which can't be had, so
 * file transfer is off; the meeting shows no chat legal notice and its chat is not shared.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.jni.bean.MessageRevokeInfo;
import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKChatHelper {

    private static final ZoomMeetingSDKChatHelper instance = new ZoomMeetingSDKChatHelper();

    private int attendeeChatPrivilege = 1;
    private int panelistChatPrivilege = 1;
    /** The meeting's chat messages by id, oldest first. */
    private final Map<String, ChatMessage> messages = new LinkedHashMap<>();
    /** The meeting the kept messages belong to. */
    private String meetingNumber;
    private int nextMessageId = 1;

    /** A chat message as the engine keeps it. */
    private static final class ChatMessage {
        int type;
        long senderId;
        String senderName;
        long receiverId;
        String receiverName;
        String content;
        long time;
        String threadId;
        Map<Integer, List<StyleOffset>> styles = new HashMap<>();
    }

    public static ZoomMeetingSDKChatHelper getInstance() {
        return instance;
    }

    /** 1 everyone, 2 all panelists, 3 host only, 4 no one, 5 everyone publicly. */
    public synchronized int getAttendeeChatPrivilege() {
        return attendeeChatPrivilege;
    }

    /** Returns the result as the SDK error's ordinal. */
    public synchronized int setAttendeeChatPrivilege(int privilege) {
        int result = checkHostChange(privilege >= 1 && privilege <= 5);
        if (result == MobileRTCSDKError.SDKERR_SUCCESS.ordinal()) {
            attendeeChatPrivilege = privilege;
        }
        return result;
    }

    /** 1 all panelists, 2 all panelists and attendees. */
    public synchronized int getPanelistChatPrivilege() {
        return panelistChatPrivilege;
    }

    /** Returns the result as the SDK error's ordinal. */
    public synchronized int setPanelistChatPrivilege(int privilege) {
        int result = checkHostChange(privilege == 1 || privilege == 2);
        if (result == MobileRTCSDKError.SDKERR_SUCCESS.ordinal()) {
            panelistChatPrivilege = privilege;
        }
        return result;
    }

    private int checkHostChange(boolean validValue) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        if (!validValue) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        if (!ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId())) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
        }
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** Whether this user may chat in the running meeting: unless chat is open to no one (4). */
    public synchronized boolean isChatEnabled() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() && attendeeChatPrivilege != 4;
    }

    /** Whether a meeting runs; the messages of an earlier meeting are dropped first. */
    private boolean inMeeting() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting()) {
            return false;
        }
        String number = meeting.getMeetingNumber();
        if (number != null && !number.equals(meetingNumber)) {
            meetingNumber = number;
            messages.clear();
        }
        return true;
    }

    /**
     * Sends this user's message to the receiver (0: everyone the type names) and reports it through
     * the chat sink; returns the SDK error's ordinal.
     */
    public int sendChatMessage(ZMBNewChatContext context) {
        String messageId;
        synchronized (this) {
            if (!inMeeting()) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
            }
            if (context == null || context.content == null || context.content.isEmpty()) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
            }
            if (!isChatEnabled() || (context.receiver != 0 && attendeeChatPrivilege != 1)) {
                return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
            }
            ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
            String receiverName = "";
            if (context.receiver != 0) {
                com.belrozo.videobox.confapp.CmmUser receiver = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(context.receiver);
                if (receiver == null) {
                    return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
                }
                receiverName = receiver.getScreenName();
            }
            ChatMessage message = new ChatMessage();
            message.type = context.chatMessageType;
            message.senderId = meeting.getMyUserId();
            message.senderName = meeting.getMyName();
            message.receiverId = context.receiver;
            message.receiverName = receiverName;
            message.content = context.content;
            message.time = System.currentTimeMillis() / 1000;
            message.threadId = context.threadId;
            if (context.styleOffsetMap != null) {
                for (Map.Entry<Integer, ArrayList<StyleOffset>> entry : context.styleOffsetMap.entrySet()) {
                    message.styles.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                }
            }
            messageId = "msg-" + nextMessageId++;
            messages.put(messageId, message);
        }
        SDKChatEventSinkHandler.getInstance().dispatchMessageReceived(messageId);
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** Deletes one of this user's messages and reports the deletion through the chat sink. */
    public int deleteChatMessage(String messageId) {
        synchronized (this) {
            if (!inMeeting()) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
            }
            if (!isChatMessageCanBeDeleted(messageId)) {
                return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
            }
            messages.remove(messageId);
        }
        SDKChatEventSinkHandler.getInstance().dispatchRevokeMessageResult(
            new MessageRevokeInfo(messageId, ChatMessageDeleteType.SDK_CHAT_DELETE_BY_SELF.ordinal()), true);
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** A message can be deleted by the user who sent it. */
    public synchronized boolean isChatMessageCanBeDeleted(String messageId) {
        ChatMessage message = inMeeting() ? messages.get(messageId) : null;
        return message != null && message.senderId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
    }

    public synchronized List<String> getAllChatMessageIds() {
        return inMeeting() ? new ArrayList<>(messages.keySet()) : new ArrayList<>();
    }

    private ChatMessage find(String messageId) {
        return inMeeting() ? messages.get(messageId) : null;
    }

    /** The native message type, as SDKTypeConverter numbers them; 0 for an unknown message. */
    public synchronized int getChatMessageType(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? 0 : message.type;
    }

    public synchronized long getChatMessageSenderId(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? 0 : message.senderId;
    }

    public synchronized String getChatMessageSenderName(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? "" : message.senderName;
    }

    public synchronized long getChatMessageReceiverId(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? 0 : message.receiverId;
    }

    public synchronized String getChatMessageReceiverName(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? "" : message.receiverName;
    }

    public synchronized String getChatMessageContent(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? "" : message.content;
    }

    /** When the message was sent, in seconds since 1970. */
    public synchronized long getChatMessageTime(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? 0 : message.time;
    }

    /** A comment answers an earlier message, its thread. */
    public synchronized boolean isChatMessageComment(String messageId) {
        ChatMessage message = find(messageId);
        return message != null && message.threadId != null && !message.threadId.isEmpty();
    }

    /** A thread is a message that starts one: every message that is not a comment. */
    public synchronized boolean isChatMessageThread(String messageId) {
        ChatMessage message = find(messageId);
        return message != null && !isChatMessageComment(messageId);
    }

    public synchronized String getChatMessageThreadId(String messageId) {
        ChatMessage message = find(messageId);
        return message == null || message.threadId == null ? "" : message.threadId;
    }

    /** The message's style ranges by the style's ordinal. */
    public synchronized Map<Integer, List<StyleOffset>> getChatMessageStyleMap(String messageId) {
        ChatMessage message = find(messageId);
        return message == null ? new HashMap<>() : message.styles;
    }

    public boolean isFileTransferEnable() {
        return false;
    }

    /** The largest file that may be sent, in bytes; none while file transfer is off. */
    public long getMaxTransferFileSize() {
        return 0;
    }

    /** The file types that may be sent; none while file transfer is off. */
    public String getTransferFileTypeAllowList() {
        return "";
    }

    public int transferFile(long receiverId, String filePath, int type) {
        return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal();
    }

    /** Cancels a file this user sends; with file transfer off there is no such transfer. */
    public int cancelFileSend(String transferId) {
        return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    /** Saves a file sent to this user at the path; with file transfer off there is no such transfer. */
    public int startReceiveFile(String transferId, String filePath) {
        return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    /** Cancels a file sent to this user; with file transfer off there is no such transfer. */
    public int cancelReceiveFile(String transferId) {
        return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    public boolean isMeetingChatLegalNoticeAvailable() {
        return false;
    }

    public boolean isShareMeetingChatLegalNoticeAvailable() {
        return false;
    }

    public boolean isShareMeetingChatStarted() {
        return false;
    }
}
