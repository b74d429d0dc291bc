package us.zoom.zmsg.ptapp.jnibean;

/**
 * Stand-in for the native messaging engine: one message of a session, as the engine stores it
 * once it is sent or received.
 */
public class ZoomMessage {
    private final String messageId;
    private final String senderJid;
    private String body;
    private final long serverSideTime;
    private final int messageType;
    /** For a reply: the message that starts its thread, and that message's server time. */
    private final String threadId;
    private final long threadTime;

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime) {
        this(messageId, senderJid, body, serverSideTime, 0);
    }

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime, int messageType) {
        this(messageId, senderJid, body, serverSideTime, messageType, null, 0);
    }

    /** A reply in the thread that the message threadId (sent at threadTime) starts. */
    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime, int messageType,
            String threadId, long threadTime) {
        this.messageId = messageId;
        this.senderJid = senderJid;
        this.body = body;
        this.serverSideTime = serverSideTime;
        this.messageType = messageType;
        this.threadId = threadId;
        this.threadTime = threadTime;
    }

    private boolean messageAtMe;
    private boolean messageAtEveryone;

    /** The message mentions the user (an @ of the user's name); the engine marks it on receipt. */
    public boolean isMessageAtMe() {
        return messageAtMe;
    }

    public void setMessageAtMe(boolean messageAtMe) {
        this.messageAtMe = messageAtMe;
    }

    /** The message mentions everyone in its chat (@all). */
    public boolean isMessageAtEveryone() {
        return messageAtEveryone;
    }

    public void setMessageAtEveryone(boolean messageAtEveryone) {
        this.messageAtEveryone = messageAtEveryone;
    }

    public String getMessageID() {
        return messageId;
    }

    public String getSenderID() {
        return senderJid;
    }

    public CharSequence getBody() {
        return body;
    }

    /** The text the sender put in place of the message's text (an edit). */
    public void setBody(String body) {
        this.body = body;
    }

    public long getServerSideTime() {
        return serverSideTime;
    }

    /** Text messages are type 0; system notices carry the type they were inserted with. */
    public int getMessageType() {
        return messageType;
    }

    /** A kept message stands in its session, so the thread it starts exists. */
    public boolean isNotExistThread() {
        return false;
    }

    /** Messages are not deleted from the kept sessions. */
    public boolean IsDeletedThread() {
        return false;
    }

    /** 0: every kept message is of a type this client shows. */
    public int getPMCUnsupportMessageType() {
        return 0;
    }

    /** Only messages of types older clients can't show carry the prompt; text has none. */
    public boolean isNeedBackwardCompatibilityPrompt() {
        return false;
    }

    public String getBackwardCompatibilityPromptText() {
        return "";
    }

    /** A reply in another message's thread. */
    /** The session the message is stored in (set when a session stores it). */
    private String groupId;
    /** The replies in the thread this message starts. */
    private int totalCommentsCount;

    public String getGroupID() {
        return groupId;
    }

    public void setGroupID(String groupId) {
        this.groupId = groupId;
    }

    public int getTotalCommentsCount() {
        return totalCommentsCount;
    }

    public void setTotalCommentsCount(int totalCommentsCount) {
        this.totalCommentsCount = totalCommentsCount;
    }

    /** The chat of the meeting a meeting card message stands for, as kept on this device. */
    private final java.util.List<us.zoom.zmsg.model.ChatMessageModel> mccMessages = new java.util.ArrayList<>();
    /** Where the sync of that chat stands; null before the first sync. */
    private us.zoom.zmsg.model.MessageSyncContext mccSyncCtx;

    public java.util.List<us.zoom.zmsg.model.ChatMessageModel> MCCGetMessageVec() {
        return new java.util.ArrayList<>(mccMessages);
    }

    public void MCCAddMessages(java.util.List<us.zoom.zmsg.model.ChatMessageModel> messages) {
        mccMessages.addAll(messages);
    }

    public us.zoom.zmsg.model.MessageSyncContext MCCGetMessageSyncCtx() {
        return mccSyncCtx;
    }

    public void MCCSetMessageSyncCtx(us.zoom.zmsg.model.MessageSyncContext ctx) {
        this.mccSyncCtx = ctx;
    }

    public boolean isComment() {
        return threadId != null;
    }

    /** The message that starts the thread this reply is in; null for a message that is no reply. */
    public String getThreadID() {
        return threadId;
    }

    public long getThreadTime() {
        return threadTime;
    }

    /** Every kept message was stored when sent or received, none while offline. */
    public boolean isOfflineMessage() {
        return false;
    }

    /** 0: the thread is not stored in the cloud. */
    public int commentThreadCloudStoreState() {
        return 0;
    }

    /** The local copy of the message's file at that index; kept messages carry no files. */
    public String getLocalFilePath(int fileIndex) {
        return null;
    }

    /** The message's file at that index lies on this device. */
    public boolean isFileDownloaded(int fileIndex) {
        String path = getLocalFilePath(fileIndex);
        return path != null && new java.io.File(path).exists();
    }

    private String receiverId;

    /** The jid the message was sent to; null when the engine kept none with it. */
    public String getReceiverID() {
        return receiverId;
    }

    public void setReceiverID(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Starts downloading the message's file at that index; whether a download started. The
     * stand-in has no file server, so none starts.
     */
    public boolean downloadFile(int fileIndex) {
        return false;
    }

    private boolean e2eMessage;
    private int messageState = 7;

    /** Whether the message was sent end-to-end encrypted. */
    public boolean isE2EMessage() {
        return e2eMessage;
    }

    public void setE2EMessage(boolean e2eMessage) {
        this.e2eMessage = e2eMessage;
    }

    /** The engine's delivery state (1, 4 and 6 not yet sent; 2, 3 and 7 sent); 7 for the stand-in's delivered messages. */
    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    private long audioLength;

    /** The engine can show every part of the message (the stand-in only keeps kinds it knows). */
    public boolean couldReallySupport() {
        return true;
    }

    /** An encrypted meeting chat message moved to team chat (none in the stand-in). */
    private int meetChatMsgType;
    private int msgReceiveType;
    private String senderConfUserId;
    private String receiverConfUserId;
    private String senderGuid;
    private String receiverGuid;

    /** Whom a meeting chat message went to: 0 everyone, 3 one user, other values a group of the meeting. */
    public int getMeetChatMsgType() {
        return meetChatMsgType;
    }

    /** How the receiver got a meeting chat message (0: as one of everyone). */
    public int getMsgReceiveType() {
        return msgReceiveType;
    }

    /** The meeting user ids (conf user ids) and the user guids of a meeting chat message's sender and receiver. */
    public String getSenderConfUserId() {
        return senderConfUserId;
    }

    public String getReceiverConfUserId() {
        return receiverConfUserId;
    }

    public String getSenderGuid() {
        return senderGuid;
    }

    public String getReceiverGuid() {
        return receiverGuid;
    }

    /** Sets the meeting chat fields: whom it went to and how, and its sender's and receiver's ids. */
    public void setMeetChatInfo(int meetChatMsgType, int msgReceiveType, String senderConfUserId, String receiverConfUserId,
            String senderGuid, String receiverGuid) {
        this.meetChatMsgType = meetChatMsgType;
        this.msgReceiveType = msgReceiveType;
        this.senderConfUserId = senderConfUserId;
        this.receiverConfUserId = receiverConfUserId;
        this.senderGuid = senderGuid;
        this.receiverGuid = receiverGuid;
    }

    public boolean isMeetChatAceTrans() {
        return false;
    }

    /** The note a user added when forwarding a message (none in the stand-in). */
    public boolean isNoteMsgForForwardedMsg() {
        return false;
    }

    public boolean isNoteMsgForForwardedBotMsg() {
        return false;
    }

    /** A voice message's length in seconds. */
    public long getAudioLength(long fileIndex) {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    /** The app preview cards the message carries (none in the stand-in). */
    public int getAppPreviewCardCount() {
        return 0;
    }

    /** For a meeting card: 1 when the meeting chat was posted to this chat; 0 otherwise. */
    public int getMeetCardChatType() {
        return 0;
    }

    /** A text message without files or cards. */
    public boolean isPureTextMessage() {
        return getMessageType() == 0;
    }

    /** A file of the message as the engine describes it: its name and size in bytes. */
    public static class FileInfo {
        public String name;
        public long size;

        public FileInfo(String name, long size) {
            this.name = name;
            this.size = size;
        }
    }

    private final java.util.List<FileInfo> fileInfos = new java.util.ArrayList<>();
    private com.belrozo.videobox.ptapp.ZMsgProtos.MsgBackwardCompatibilityInfo backwardCompatibilityInfo;
    private com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle fontStyle;

    /** Adds a file to the message (the stand-in's state). */
    public void addFileInfo(FileInfo fileInfo) {
        fileInfos.add(fileInfo);
    }

    /** The message's file at that index; null when it has none there. */
    public FileInfo getFileInfo(long fileIndex) {
        return fileIndex >= 0 && fileIndex < fileInfos.size() ? fileInfos.get((int) fileIndex) : null;
    }

    /** What older clients show for a message kind they don't know; null when none. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.MsgBackwardCompatibilityInfo getBackwardCompatibilityInfo() {
        return backwardCompatibilityInfo;
    }

    public void setBackwardCompatibilityInfo(com.belrozo.videobox.ptapp.ZMsgProtos.MsgBackwardCompatibilityInfo info) {
        this.backwardCompatibilityInfo = info;
    }

    /** The rich-text styles of the body; null for plain text. */
    private String senderName;

    /** The sender's name as the engine kept it with the message (null when it kept none). */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle getFontStyte() {
        return fontStyle;
    }

    public void setFontStyle(com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** A file shared from an integrated storage service; none in the stand-in. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        return null;
    }
    /**
     * The message's files as chat files, in file order: each named as its file info, with its
     * index and this message's id as its web id.
     */
    public java.util.List<us.zoom.zmsg.model.MMZoomFile> getAllMMZoomFiles() {
        java.util.List<us.zoom.zmsg.model.MMZoomFile> files = new java.util.ArrayList<>();
        for (int i = 0; i < fileInfos.size(); i++) {
            us.zoom.zmsg.model.MMZoomFile file = new us.zoom.zmsg.model.MMZoomFile(getMessageID() + "_" + i, fileInfos.get(i).name);
            file.setFileIndex(i);
            file.setFileSize((int) fileInfos.get(i).size);
            file.setLocalPath(getLocalFilePath(i));
            files.add(file);
        }
        return files;
    }

    /** True for a message made only of app preview cards: cards, no text and no file. */
    public boolean isAppPreviewCardMsgWithNoTextAndFile() {
        return getAppPreviewCardCount() > 0 && (getBody() == null || getBody().length() == 0) && fileInfos.isEmpty();
    }

    /** Where a meeting's card was posted; the stand-in has no meeting cards. */
    public us.zoom.zmsg.model.MeetingCardPostInfo getMeetingCardPostInfo() {
        return null;
    }

    /** The summary of a meeting's card; the stand-in has no meeting cards. */
    public us.zoom.zmsg.model.MeetingCardSummaryInfo getMeetingCardSummaryInfo() {
        return null;
    }

    /** The state of a meeting's card (1 = waiting for the post to be confirmed); 0: no card. */
    public int getMeetingCardState() {
        return 0;
    }

    /** The meeting a schedule message is about; the stand-in has no schedule messages. */
    public com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        return null;
    }
    /** The summary of the meeting a meeting chat card message is about; none without a card. */
    public us.zoom.zmsg.model.MeetingCardSummaryInfo MCCGetSummaryInfo() {
        return getMeetingCardSummaryInfo();
    }
    /** The message a link message (type 16) stands for, by its XMPP guid; the stand-in keeps no links. */
    public String getLinkMsgID() {
        return null;
    }

    private boolean forwardedMessage;
    private boolean sharedMessage;

    /** The message carries a file shared into the chat (ZoomMessenger.postFile made it). */
    public boolean isSharedMessage() {
        return sharedMessage;
    }

    public void setSharedMessage(boolean sharedMessage) {
        this.sharedMessage = sharedMessage;
    }

    /** The message was forwarded from another chat (ZoomMessenger.forwardMessage made it). */
    public boolean isForwardedMessage() {
        return forwardedMessage;
    }

    public void setForwardedMessage(boolean forwardedMessage) {
        this.forwardedMessage = forwardedMessage;
    }

    private com.belrozo.videobox.ptapp.ZMsgProtos.OriginalMessageInfo originalMessageInfo;

    /** For a forwarded message: the chat and message it was forwarded from (null for others). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.OriginalMessageInfo getOriginalMessageInfo() {
        return originalMessageInfo;
    }

    public void setOriginalMessageInfo(com.belrozo.videobox.ptapp.ZMsgProtos.OriginalMessageInfo originalMessageInfo) {
        this.originalMessageInfo = originalMessageInfo;
    }
    /**
     * The transfer of one of a message's files: its state (1 uploading, 2 upload failed, 3 upload
     * paused, 4 uploaded, 10 downloading, 11 download failed, 12 download paused, 13 downloaded),
     * the bytes moved so far and the last error.
     */
    public static class FileTransferInfo {
        public int state;
        public long transferredSize;
        public int prevError;
    }

    private final java.util.Map<Long, FileTransferInfo> fileTransferInfos = new java.util.HashMap<>();

    /** The transfer of the file at that index; the stand-in's files start with none (state 0). */
    public FileTransferInfo getFileTransferInfo(long fileIndex) {
        return fileTransferInfos.get(fileIndex);
    }

    public void setFileTransferInfo(long fileIndex, FileTransferInfo info) {
        fileTransferInfos.put(fileIndex, info);
    }

    /** A file of a message by its place in the message and its web file id. */
    public static class FileID {
        public long fileIndex;
        public String fileWebID;
    }

    /** The message's files, in file order, each by its index and its web id (this message's id and the index). */
    public java.util.List<FileID> getAllFiles() {
        java.util.List<FileID> files = new java.util.ArrayList<>();
        for (int i = 0; i < fileInfos.size(); i++) {
            FileID fileID = new FileID();
            fileID.fileIndex = i;
            fileID.fileWebID = getMessageID() + "_" + i;
            files.add(fileID);
        }
        return files;
    }

    private com.belrozo.videobox.ptapp.ZMsgProtos.AtInfoList msgAtInfoList;

    /** Whom the message mentions (@); null when it mentions nobody. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.AtInfoList getMsgAtInfoList() {
        return msgAtInfoList;
    }

    public void setMsgAtInfoList(com.belrozo.videobox.ptapp.ZMsgProtos.AtInfoList atInfoList) {
        this.msgAtInfoList = atInfoList;
    }

    /** The message carries a video file that plays in the chat (by its file name's extension). */
    public boolean isPlayableVideo() {
        for (FileInfo info : fileInfos) {
            String name = info.name == null ? "" : info.name.toLowerCase(java.util.Locale.ROOT);
            if (name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".3gp") || name.endsWith(".webm")) {
                return true;
            }
        }
        return false;
    }

    /** The message's file at that index as a file object (web id: this message's id and the index); null when it has none there. */
    public ZoomFile getFileWithFileIndex(long fileIndex) {
        FileInfo info = getFileInfo(fileIndex);
        if (info == null) {
            return null;
        }
        return new ZoomFile(getMessageID() + "_" + fileIndex, groupId, getMessageID(), info.name, senderJid, info.size,
                serverSideTime);
    }

    /** The ids of the link previews (unfurlings) the engine made for the links in the body, in link order; none in the stand-in. */
    private final java.util.List<String> linkUnfurlings = new java.util.ArrayList<>();
    private String linkUrl;

    public java.util.List<String> getLinkUnfurlings() {
        return linkUnfurlings;
    }

    /** For a link preview: the link it previews; null for other messages. */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * What the AI Companion's panel opens with when a setting of this message's AI menu is picked:
     * the stand-in gives the setting's title (the request the panel runs); null without a setting.
     */
    public String openAICPanelFromAIMenuClick(com.belrozo.videobox.ptapp.ZMsgProtos.AICConfSetting setting) {
        return setting == null ? null : setting.getTitle();
    }
}
