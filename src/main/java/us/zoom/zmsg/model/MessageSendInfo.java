package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

/**
 * A message as handed to the messenger to send: its session, text and kind, the thread it replies
 * to, whom it goes to in a meeting, and the files, styles and mentions that go with it.
 */
public class MessageSendInfo {

    /** The session (chat) the message goes to. */
    @Nullable
    private String sessionId;
    /** The message's text. */
    @Nullable
    private String message;
    /** The kind of message: text, image, file, a shared cloud file, a rich-text message, ... */
    private int messageType;
    /** 1 for a message of its own, 2 for a reply in a thread. */
    private int threadType;
    /** The thread a reply belongs to. */
    @Nullable
    private ZMsgProtos.CommentInfo commentInfo;
    /** The text shown by clients that can't show this message in full. */
    @Nullable
    private String compatibleMessage;
    /** The message is end-to-end encrypted. */
    private boolean e2EMessage;
    /** The text shown in place of an encrypted message that can't be decrypted. */
    @Nullable
    private String e2EFakeMessage;
    /** The message is sent in a meeting's chat. */
    private boolean meetChat;
    /** Whom a meeting chat message goes to: everyone, one user, a group of the meeting. */
    private int meetChatMsgType;
    /** The receiver of a private meeting chat message. */
    @Nullable
    private String directMsgRecvJid;
    /** The meeting node id of the receiver of a private message. */
    private long directMsgRecvNodeId;
    /** The message mentions everyone. */
    private boolean atAll;
    /** The mentions in the text. */
    @Nullable
    private ZMsgProtos.AtInfoList atInfoList;
    /** The text's styles (rich text, emojis, files in the text). */
    @Nullable
    private ZMsgProtos.FontStyle fontStyle;
    /** The chat app previews sent with the text. */
    @Nullable
    private List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppPreviews;
    /** The sender chats in restricted mode. */
    private boolean restrictedMode;
    /** The file sent with the message. */
    @Nullable
    private String localFilePath;
    /** The still picture of a sent video. */
    @Nullable
    private String previewImagePath;
    /** The message is a video with a still picture. */
    private boolean videoPreview;
    /** Width (x) and height (y) of the still picture. */
    @Nullable
    private ZMsgProtos.PreviewDimension previewDimension;
    /** The cloud file (one of the file integrations) the message shares. */
    @Nullable
    private ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo;
    /** The cloud file as shared with the message's receivers. */
    @Nullable
    private ZMsgProtos.FileIntegrationShareInfo sharedFileIntegrationInfo;

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getThreadType() {
        return threadType;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    @Nullable
    public ZMsgProtos.CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(@Nullable ZMsgProtos.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Nullable
    public String getCompatibleMessage() {
        return compatibleMessage;
    }

    public void setCompatibleMessage(@Nullable String compatibleMessage) {
        this.compatibleMessage = compatibleMessage;
    }

    public boolean isE2EMessage() {
        return e2EMessage;
    }

    public void setE2EMessage(boolean e2EMessage) {
        this.e2EMessage = e2EMessage;
    }

    @Nullable
    public String getE2EFakeMessage() {
        return e2EFakeMessage;
    }

    public void setE2EFakeMessage(@Nullable String e2EFakeMessage) {
        this.e2EFakeMessage = e2EFakeMessage;
    }

    public boolean isMeetChat() {
        return meetChat;
    }

    public void setMeetChat(boolean meetChat) {
        this.meetChat = meetChat;
    }

    public int getMeetChatMsgType() {
        return meetChatMsgType;
    }

    public void setMeetChatMsgType(int meetChatMsgType) {
        this.meetChatMsgType = meetChatMsgType;
    }

    @Nullable
    public String getDirectMsgRecvJid() {
        return directMsgRecvJid;
    }

    public void setDirectMsgRecvJid(@Nullable String directMsgRecvJid) {
        this.directMsgRecvJid = directMsgRecvJid;
    }

    public long getDirectMsgRecvNodeId() {
        return directMsgRecvNodeId;
    }

    public void setDirectMsgRecvNodeId(long directMsgRecvNodeId) {
        this.directMsgRecvNodeId = directMsgRecvNodeId;
    }

    public boolean isAtAll() {
        return atAll;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    @Nullable
    public ZMsgProtos.AtInfoList getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(@Nullable ZMsgProtos.AtInfoList atInfoList) {
        this.atInfoList = atInfoList;
    }

    @Nullable
    public ZMsgProtos.FontStyle getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(@Nullable ZMsgProtos.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Nullable
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getChatAppPreviews() {
        return chatAppPreviews;
    }

    public void setChatAppPreviews(@Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppPreviews) {
        this.chatAppPreviews = chatAppPreviews;
    }

    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }

    @Nullable
    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(@Nullable String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Nullable
    public String getPreviewImagePath() {
        return previewImagePath;
    }

    public void setPreviewImagePath(@Nullable String previewImagePath) {
        this.previewImagePath = previewImagePath;
    }

    public boolean isVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(boolean videoPreview) {
        this.videoPreview = videoPreview;
    }

    @Nullable
    public ZMsgProtos.PreviewDimension getPreviewDimension() {
        return previewDimension;
    }

    public void setPreviewDimension(@Nullable ZMsgProtos.PreviewDimension previewDimension) {
        this.previewDimension = previewDimension;
    }

    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        return fileIntegrationShareInfo;
    }

    public void setFileIntegrationShareInfo(@Nullable ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo) {
        this.fileIntegrationShareInfo = fileIntegrationShareInfo;
    }

    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getSharedFileIntegrationInfo() {
        return sharedFileIntegrationInfo;
    }

    public void setSharedFileIntegrationInfo(@Nullable ZMsgProtos.FileIntegrationShareInfo sharedFileIntegrationInfo) {
        this.sharedFileIntegrationInfo = sharedFileIntegrationInfo;
    }

    /** The message may be forwarded by its receivers. */
    private boolean forwardEnabled;
    /** The text is sent as typed, without markdown. */
    private boolean rawText;
    /** Line breaks of the text are kept when the web client shows it. */
    private boolean webBreakLines;
    /** The text's highlights (numbers, dates, links) were looked for before sending. */
    private boolean styledBody;
    /** The message is shown expanded. */
    private boolean expanded;
    /** The message goes to the user's own chat (notes to self). */
    private boolean saved;
    /** The message is flagged for its receivers. */
    private boolean flagged;
    /** The request a chat app's slash command made, as the app gave it. */
    @Nullable
    private String robotCommandRequestInfo;
    /** The message's sub kind within its kind (15: the link file of a shared third-party storage file). */
    private int msgSubType;

    public boolean isForwardEnabled() {
        return forwardEnabled;
    }

    public void setForwardEnabled(boolean forwardEnabled) {
        this.forwardEnabled = forwardEnabled;
    }

    public boolean isRawText() {
        return rawText;
    }

    public void setRawText(boolean rawText) {
        this.rawText = rawText;
    }

    public boolean isWebBreakLines() {
        return webBreakLines;
    }

    public void setWebBreakLines(boolean webBreakLines) {
        this.webBreakLines = webBreakLines;
    }

    public boolean isStyledBody() {
        return styledBody;
    }

    public void setStyledBody(boolean styledBody) {
        this.styledBody = styledBody;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Nullable
    public String getRobotCommandRequestInfo() {
        return robotCommandRequestInfo;
    }

    public void setRobotCommandRequestInfo(@Nullable String robotCommandRequestInfo) {
        this.robotCommandRequestInfo = robotCommandRequestInfo;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }
}
