package us.zoom.zmsg.view.mm;

/**
 * A message as the chat list shows it: ids, sender, text, file and the flags that decide which
 * actions it offers.
 */
public class MessageItem implements us.zoom.zmsg.dataflow.KeyedItem<String> {

    public String sessionId;
    public String messageId;
    public String threadId;
    public String senderJid;
    public CharSequence messageText;
    public String fileName;
    /** The server's id of the message's file (null without a file). */
    public String webFileId;
    public long serverSideTime;
    /** The time the list sorts and groups this item by (a date marker holds its day's start). */
    public long timestamp;
    /** 1, 4 and 6 for a message not (yet) sent; 2, 3 and 7 for a sent one. */
    public int messageState;
    public boolean restricted;
    public boolean bookmarkDisabled;
    public boolean canOpenWithApp;
    public boolean isEditDisabled;
    public boolean readOnly;
    public int messageType;
    /** The message's own id in the engine (its guid); messageId is the id the list knows it by. */
    public String messageGuid;
    /** The body as typed, with its format marks, where messageText is the text shown. */
    public String rawBody;
    /** The chat kind the message belongs to (meeting, group, one-to-one), as the chat options number it. */
    public int chatType;
    /** The styles (bold, links, ...) of messageText's ranges, as the engine keeps them (null: plain text). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle fontStyle;
    /** The message starts a thread (it is no reply). */
    public boolean isThread;
    /** The message is a reply in a thread: threadId names the thread's first message. */
    public boolean isComment;
    /** For a reply: the server time of the thread's first message. */
    public long threadServerTime;
    /** The app invitation the message carries (null for other messages). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.ZappMessageData zappMessageData;
    /** What older clients show in place of a message kind they don't know (null when none). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.MsgBackwardCompatibilityInfo backwardCompatibilityInfo;
    public boolean isE2E;
    /** The message is being edited in the input. */
    public boolean isEditing;
    public boolean isShortcutDisabled;
    /** The message a deep link opened the thread at. */
    public String deepLinkMessageId;
    /** The message may be replied to (a thread is started under it). */
    public boolean replyAllowed = true;
    /** Follow and reply stay offered even in a session whose threads are off. */
    public boolean forceThreadActions;
    /** The message is a shared link to another message: it can be forwarded but not copied. */
    public boolean isDeepLinkMessage;
    /** The item is listed in the starred messages list. */
    public boolean isStarredItem;
    /** The message carries a meeting (an invitation): its number is in meetingInfo. */
    public boolean hasMeetingInfo;
    public com.belrozo.videobox.ptapp.IMProtos.MeetingInfoForMessage meetingInfo;

    /** The meeting the message carries, or null: its number (the engine's info holds no topic or count). */
    public us.zoom.zmsg.model.MeetingInfo getMeetingInfo() {
        if (!hasMeetingInfo || meetingInfo == null) {
            return null;
        }
        return new us.zoom.zmsg.model.MeetingInfo(String.valueOf(meetingInfo.getMeetingNumber()), null, 0);
    }
    /** The message is kept on this device only: it has not reached the server. */
    public boolean isLocal;
    /** The previews of the links in the message, in the order of the links. */
    public java.util.List<MessageItemData> linkPreviewItems = new java.util.ArrayList<>();
    /** The parts of a message whose body is texts and images (types 59 and 60), in order. */
    public java.util.List<MessageItemData> contentItems = new java.util.ArrayList<>();
    /** How many files the message carries, as the engine counts them. */
    public int fileCount;
    /** The Giphy id of a Giphy message (null for other messages). */
    public String giphyWebId;
    /** The message has an attachment preview (a file's first page) to show; it is kept at previewAttachmentPath. */
    public boolean hasPreviewAttachment;
    public String previewAttachmentPath;
    /** The Giphy ids of a message with several Giphy images (types 59 and 60), in file order. */
    public java.util.List<String> giphyWebIds = new java.util.ArrayList<>();
    /** The Giphy image could not be downloaded. */
    public boolean giphyDownloadFailed;
    /** The message's files, in file index order. */
    public java.util.List<us.zoom.zmsg.model.MMZoomFile> zoomFiles = new java.util.ArrayList<>();
    /** Sending failed: errorCode is the engine's result. */
    public boolean hasError;
    public int errorCode;
    /** For a send blocked by the file transfer policy (5063): the engine's check of the message's files. */
    public int fileCheckResult;

    /** A voice message: its length in seconds. */
    public long voiceLength;
    /** The state of the message's file in the list (1: being sent from this device, 6: canceled). */
    public int fileStatus;
    /** The transfer of the message's files, by file index. */
    private final java.util.Map<Long, us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileTransferInfo> fileTransferInfos = new java.util.HashMap<>();

    /** A voice message (types 34 and 35). */
    public boolean isVoiceMessage() {
        return messageType == 34 || messageType == 35;
    }

    /** Left out of what the chat shows by a filter; such items are not opened with the images. */
    public boolean isFiltered;

    /** A message whose content opens as images: pictures (4, 5, 27, 28) and multi-file messages (59, 60). */
    public boolean isImageMessage() {
        return messageType == 4 || messageType == 5 || messageType == 27 || messageType == 28
                || messageType == 59 || messageType == 60;
    }

    /** A file message: a file (10) or a file of a cloud storage shared in the chat (85). */
    public boolean isFileMessage() {
        return messageType == 10 || messageType == 85;
    }

    /** The message carries text alone: no file, no file count and no image part. */
    public boolean isTextOnly() {
        if (fileCount > 0 || !zoomFiles.isEmpty()) {
            return false;
        }
        for (MessageItemData part : contentItems) {
            if (part != null && part.isImage()) {
                return false;
            }
        }
        return true;
    }

    /** A chat app's message (32, 33): a card an app posted. */
    public boolean isChatAppMessage() {
        return messageType == 32 || messageType == 33;
    }

    /** The message's files (name and size), by file index. */
    private final java.util.Map<Long, us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileInfo> fileInfos = new java.util.HashMap<>();

    /** The file at that index; null when the message has none there. */
    public us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileInfo getFileInfo(long fileIndex) {
        return fileInfos.get(fileIndex);
    }

    public void setFileInfo(long fileIndex, us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileInfo info) {
        if (info == null) {
            fileInfos.remove(fileIndex);
        } else {
            fileInfos.put(fileIndex, info);
        }
    }

    /** The transfer of the file at that index; null when none is known. */
    public us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileTransferInfo getFileTransferInfo(long fileIndex) {
        return fileTransferInfos.get(fileIndex);
    }

    public void setFileTransferInfo(long fileIndex, us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileTransferInfo info) {
        if (info == null) {
            fileTransferInfos.remove(fileIndex);
        } else {
            fileTransferInfos.put(fileIndex, info);
        }
    }
    /** The sender's name as the chat shows it. */
    public String senderName;
    /** The text to show in place of the built body (useDisplayText says it is set). */
    public boolean useDisplayText;
    public CharSequence displayText;
    /** The signed-in user sent the message. */
    public boolean fromMe;
    /** In a meeting's chat: whom the message went to (0 everyone, 3 one user, other values a group of the meeting). */
    public int meetChatMsgType;
    /** In a meeting's chat: how the receiver got the message (0: as one of everyone). */
    public int msgReceiveType;
    /** In a meeting's chat: the meeting user ids (conf user ids) of the sender and the receiver. */
    public String senderConfUserId;
    public String receiverConfUserId;
    /**
     * In a meeting's chat: the chat JID of the meeting user the message went to, and that user's
     * name as the messenger knows it (null when it does not).
     */
    public String receiverJid;
    public String receiverName;
    /** In a meeting's chat: the user guids of the sender and the receiver. */
    public String senderGuid;
    public String receiverGuid;
    /** Where the message's (first) file is kept on this device; null when it is not downloaded. */
    public String localFilePath;
    /** The message's (first) file is downloaded to this device. */
    public boolean isFileDownloaded;
    /** The message's files by index and web file id; null when the message has none. */
    public java.util.List<us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID> fileIds;
    /** The message's file is a screenshot / a whiteboard. */
    public boolean isScreenShot;
    public boolean isWhiteboard;
    /** The message's file is a video that plays in the chat; its preview image and that image's size. */
    public boolean isPlayableVideo;
    public String previewPath;
    public int previewWidth;
    public int previewHeight;
    /** For a row that shows one file of a message: that file's index in the message. */
    public long fileIndex;
    /** The engine's kind of the message's file (ZoomFile.getFileType). */
    public int fileType;
    /** The message this one quotes (a reply's original), when it is shown with it; else null. */
    public MessageItem quotedMessage;
    /** The items shown along with this message in the list (its parts that get rows of their own). */
    public java.util.List<MessageItem> extraItems = new java.util.ArrayList<>();
    /** The message may be pinned to the top of its chat. */
    public boolean pinAllowed = true;
    /** The message heads a thread that has replies: threadReplyCount of them. */
    public boolean isReplyRoot;
    public int threadReplyCount;
    /** The message heading a thread was deleted; its replies stay (shown as type 48). */
    public boolean isDeletedThread;
    /** How the item last changed (2: what it shows changed in place). */
    public int updateType;
    /** The replies loaded for the message's thread: commentCount of them, in comments. */
    public int commentCount;
    public java.util.List<MessageItem> comments = new java.util.ArrayList<>();
    /** The state of the message's thread (1: it has a thread). */
    public int threadState;
    /** The message is in a group chat. */
    public boolean isGroup;
    /** Replies and reactions are on for the message. */
    public boolean commentEnabled = true;
    public boolean reactionEnabled = true;
    /** The reactions the message has, in the order they were given (the labels under it). */
    public java.util.List<MessageSegment> reactions = new java.util.ArrayList<>();
    /** The chat app shortcuts the message offers (null: it is no chat app message). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.OneChatAppShortcuts chatAppData;
    /** The message is shown inside another message (the preview of a link to it), not as a row of its own. */
    public boolean childItem;
    /** The tag the chat's access policy checks the message by: its sender's JID. */
    public String accessTag;
    /** The mention groups the message mentions (null: none). */
    public java.util.List<String> mentionGroupIds;
    /** The message mentions @all; atAllExtraData is the mention as written. */
    public boolean atAllData;
    public String atAllExtraData;
    /** The sender's name is kept as read: updates of the sender's contact don't rename it. */
    public boolean skipSessionBuddyName;
    /** The sender's contact (its name and avatar as the row shows them). */
    public us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo;
    /** The message is the one pinned in its chat: pinner is the JID of who pinned it. */
    public boolean isPinned;

    /** Extra data a chat app attached to the message (its menus leave out sharing it); null for plain messages. */
    public String extraInfo;
    public String pinner;
    /** The row shows the sender's avatar / name. */
    public boolean showAvatar = true;
    public boolean showSenderName = true;
    /** The user has read the message. */
    public boolean isRead;
    /** The item is out of date: it is read again from the engine at its next file event. */
    public boolean needRefresh;
    /** The message card (template) of a chat app message; null for other messages. */
    public us.zoom.zmsg.tempbean.MessageTemplate template;
    /** A star (bookmark) action was started on the item from its star button. */
    public boolean starActionTriggered;
    /** Read receipts are kept for the message: readReceiptReadCount of readReceiptTotalCount members read it. */
    public boolean isReadReceiptEnabled;
    public long readReceiptTotalCount;
    public long readReceiptReadCount;
    /** The JIDs of the members who read the message, for its read receipt. */
    public java.util.List<String> readReceiptList = new java.util.ArrayList<>();
    /** The item was read from the session's stored messages, not sent or received while its list showed. */
    public boolean isHistory;
    /** The message is shown compact, under the one before it from the same sender. */
    public boolean isCompact;
    /** What the message's header shows, by part ("title": its TitleMetaInfo). */
    private final java.util.Map<String, us.zoom.zmsg.view.mm.messageitem.MessageMetaInfo> metaInfoMap = new java.util.HashMap<>();

    public java.util.Map<String, us.zoom.zmsg.view.mm.messageitem.MessageMetaInfo> getMetaInfoMap() {
        return metaInfoMap;
    }

    /** Lists know the item by its message key. */
    @Override
    public String getKey() {
        return getMessageKey();
    }

    /** Unchanged until it is marked out of date. */
    @Override
    public boolean isUnchanged() {
        return !needRefresh;
    }

    public boolean isChildItem() {
        return childItem;
    }

    /** An E2E message the engine has not decrypted yet: it has no text to show. */
    public boolean needsDecryption() {
        return isE2E && (messageText == null || messageText.length() == 0);
    }

    /** In a one-to-one chat the other side's contact names a sender the messenger knows no name for. */
    public boolean needsSessionBuddyName() {
        return !isGroup && !fromMe;
    }
    /** The time a thread list orders the item by (a marker row holds the time it marks). */
    public long sortTime;
    /** The time the message shows at in the list (its server time). */
    public long visibleTime;
    /** A reply to this thread is still on its way to the server. */
    public boolean hasPendingReply;
    /** The list is to scroll to this message once it is loaded (a jump to it is pending). */
    public boolean isPending;
    /** The translation of the message kept for its chosen language; null when none is kept. */
    public String translatedString;
    /** The text shown with its translation action (show original / show translation) appended. */
    public CharSequence translationSpan;

    /**
     * A row that stands for no message of the session: the new-messages and new-replies markers
     * (36, 49), the replies divider (42) and the loading row (95).
     */
    public boolean isPlaceholder() {
        return messageType == 36 || messageType == 49 || messageType == 42 || messageType == 95;
    }

    /** The messaging context the item was read for. */
    private us.zoom.zmsg.msgapp.MessengerInstance messengerInst;

    public us.zoom.zmsg.msgapp.MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    public java.util.List<MessageItem> getComments() {
        return comments;
    }

    /**
     * The ids of the template (card) messages this message holds, in card order; a card's template
     * is looked up by its id there, and by the message's own id past the list's end.
     */
    public java.util.List<String> templateMessageIds = new java.util.ArrayList<>();

    public java.util.List<String> getTemplateMessageIds() {
        return templateMessageIds;
    }

    /** The key the item is known by in its session: its message id. */
    public String getMessageKey() {
        return messageId;
    }

    /** A message kind this client can't show: it carries what older clients show in its place. */
    public boolean isUnsupported() {
        return backwardCompatibilityInfo != null;
    }

    public String getSenderName() {
        return senderName;
    }

    /** A message someone else sent. */
    public boolean isReceivedMessage() {
        return !fromMe;
    }

    /** A message the signed-in user sent. */
    public boolean isSelfSent() {
        return fromMe;
    }

    /**
     * The item of an engine message, read as the builder says: ids, sender (the builder's sender,
     * else the message's), text, times, kind, state, thread, files (their names and the first
     * file's local path) and, when the builder asks for content, the files as chat files. Null
     * without a message.
     */
    public static MessageItem create(us.zoom.zmsg.msgapp.MessengerInstance messengerInstance,
            us.zoom.zmsg.navigation.NavContext navContext, android.content.Context context,
            us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, us.zoom.zmsg.ptapp.jnibean.ZoomMessage message,
            Builder builder) {
        if (message == null || builder == null) {
            return null;
        }
        MessageItem item = new MessageItem();
        item.messengerInst = messengerInstance;
        item.sessionId = builder.getSessionId();
        item.isGroup = builder.isGroup();
        item.messageId = message.getMessageID();
        item.messageGuid = message.getMessageID();
        item.senderJid = builder.getSenderId() != null ? builder.getSenderId() : message.getSenderID();
        item.accessTag = item.senderJid;
        CharSequence body = message.getBody();
        item.messageText = body;
        item.rawBody = body == null ? null : body.toString();
        item.fontStyle = message.getFontStyte();
        item.serverSideTime = message.getServerSideTime();
        item.timestamp = message.getServerSideTime();
        item.visibleTime = message.getServerSideTime();
        item.messageType = message.getMessageType();
        item.messageState = message.getMessageState();
        item.isE2E = message.isE2EMessage();
        item.isComment = message.isComment();
        item.isThread = !message.isComment();
        item.threadId = message.getThreadID();
        item.threadServerTime = message.getThreadTime();
        item.backwardCompatibilityInfo = message.getBackwardCompatibilityInfo();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        item.fromMe = builder.isFromMe() || (myself != null && item.senderJid != null && item.senderJid.equals(myself.getJid()));
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy sender = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(item.senderJid);
        item.fromZoomRoom = sender != null && sender.isZoomRoom();
        item.buddyMetaInfo = sender != null ? us.zoom.zmsg.model.ZmBuddyMetaInfo.fromZoomBuddy(sender, messengerInstance) : null;
        item.deleted = message.IsDeletedThread();
        item.meetChatMsgType = message.getMeetChatMsgType();
        item.msgReceiveType = message.getMsgReceiveType();
        item.senderConfUserId = message.getSenderConfUserId();
        item.receiverConfUserId = message.getReceiverConfUserId();
        item.senderGuid = message.getSenderGuid();
        item.receiverGuid = message.getReceiverGuid();
        item.receiverJid = zoomMessenger == null ? null : zoomMessenger.getZoomMeetUserJid(item.receiverConfUserId);
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy receiver = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(item.receiverJid);
        item.receiverName = receiver != null ? us.zoom.business.buddy.BuddyDisplayNames.getDisplayName(receiver) : null;
        item.senderName = sender != null ? us.zoom.business.buddy.BuddyDisplayNames.getDisplayName(sender)
                : (builder.getBuddyMetaInfo() != null && !item.fromMe ? builder.getBuddyMetaInfo().getDisplayName() : item.senderJid);
        us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileInfo fileInfo = message.getFileInfo(0);
        if (fileInfo != null) {
            item.fileName = fileInfo.name;
            item.localFilePath = message.getLocalFilePath(0);
            item.setFileTransferInfo(0, message.getFileTransferInfo(0));
            item.setFileInfo(0, fileInfo);
        }
        if (item.isVoiceMessage()) {
            item.voiceLength = message.getAudioLength(0);
        }
        if (builder.isLoadContent()) {
            item.zoomFiles = message.getAllMMZoomFiles();
        }
        item.scheduleMeetingInfo = message.getScheduleMeetingInfo();
        return item;
    }

    /** The item of an engine message from the given parts; see the builder's form. */
    public static MessageItem create(us.zoom.zmsg.msgapp.MessengerInstance messengerInstance,
            us.zoom.zmsg.navigation.NavContext navContext, us.zoom.zmsg.ptapp.jnibean.ZoomMessage message,
            String sessionId, us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, boolean isGroup, boolean isFromMe,
            android.content.Context context, us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo,
            us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr, boolean loadContent) {
        return create(messengerInstance, navContext, context, zoomMessenger, message,
                new Builder().setSessionId(sessionId).setGroup(isGroup).setFromMe(isFromMe)
                        .setBuddyMetaInfo(buddyMetaInfo).setFileContentMgr(fileContentMgr).setLoadContent(loadContent));
    }

    /** The same, a reply shown under its thread (looked up first) when findThreadRoot is set. */
    public static MessageItem create(us.zoom.zmsg.msgapp.MessengerInstance messengerInstance,
            us.zoom.zmsg.navigation.NavContext navContext, us.zoom.zmsg.ptapp.jnibean.ZoomMessage message,
            String sessionId, us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, boolean isGroup, boolean isFromMe,
            android.content.Context context, us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo,
            us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr, boolean loadContent, boolean findThreadRoot) {
        return create(messengerInstance, navContext, context, zoomMessenger, message,
                new Builder().setSessionId(sessionId).setGroup(isGroup).setFromMe(isFromMe)
                        .setBuddyMetaInfo(buddyMetaInfo).setFileContentMgr(fileContentMgr).setLoadContent(loadContent)
                        .setFindThreadRoot(findThreadRoot));
    }

    /** The same without the message's content. */
    public static MessageItem create(us.zoom.zmsg.msgapp.MessengerInstance messengerInstance,
            us.zoom.zmsg.navigation.NavContext navContext, us.zoom.zmsg.ptapp.jnibean.ZoomMessage message,
            String sessionId, us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, boolean isGroup, boolean isFromMe,
            android.content.Context context, us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo,
            us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr) {
        return create(messengerInstance, navContext, message, sessionId, zoomMessenger, isGroup, isFromMe, context,
                buddyMetaInfo, fileContentMgr, false);
    }

    /** Links in an E2E message are not previewed: the server that crawls links can't read it. */
    public boolean shouldSkipLinkPreview() {
        return isE2E;
    }

    public com.belrozo.videobox.ptapp.ZMsgProtos.MsgBackwardCompatibilityInfo getBackwardCompatibilityInfo() {
        return backwardCompatibilityInfo;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * The kind of menu the message gets: its message type, which MessageMenuCreator also keys
     * the menu on.
     */
    public int getMenuScene() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The message was deleted (its thread is gone on the engine's side). */
    public boolean deleted;
    /** The sender is a Zoom Room. */
    public boolean fromZoomRoom;

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFromZoomRoom() {
        return fromZoomRoom;
    }

    /** A message can be acted on (edited, quoted, reacted to) once it is sent and while the chat is writable. */
    public boolean canOperate() {
        return (messageState == 2 || messageState == 3 || messageState == 7) && !readOnly;
    }

    /** Reactions are blocked while the message can't be acted on or the chat is restricted. */
    public boolean isReactionBlocked() {
        return restricted || !canOperate();
    }

    /** Forwarding needs a sent message whose chat is not restricted. */
    public boolean canForward() {
        return canOperate() && !restricted;
    }

    /** A message with a file forwards the file too: it needs a sent message with a file. */
    public boolean isForwardable() {
        return canForward() && fileName != null;
    }

    /** Quoting needs a sent message with text to quote. */
    public boolean isQuoteDisabled() {
        return !canOperate() || messageText == null || messageText.length() == 0;
    }

    /**
     * What a list knows about a message before it is read from the engine: its session, who sent
     * it, the file manager for its files and which of the item's features are on.
     */
    public static class Builder {

        private String sessionId;
        private boolean group;
        private boolean fromMe;
        private us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo;
        private us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr;
        private boolean itemFeatureEnabled;
        private boolean itemExtraModeEnabled;
        private boolean findThreadRoot;
        private boolean loadContent;
        private boolean image;
        private String senderId;
        private boolean forPreview;
        private boolean forThread;
        private boolean forSessionList;

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public String getSessionId() {
            return sessionId;
        }

        public Builder setGroup(boolean group) {
            this.group = group;
            return this;
        }

        public boolean isGroup() {
            return group;
        }

        public Builder setFromMe(boolean fromMe) {
            this.fromMe = fromMe;
            return this;
        }

        public boolean isFromMe() {
            return fromMe;
        }

        /** The other side of a one-to-one session (null in a group). */
        public Builder setBuddyMetaInfo(us.zoom.zmsg.model.ZmBuddyMetaInfo buddyMetaInfo) {
            this.buddyMetaInfo = buddyMetaInfo;
            return this;
        }

        public us.zoom.zmsg.model.ZmBuddyMetaInfo getBuddyMetaInfo() {
            return buddyMetaInfo;
        }

        public Builder setFileContentMgr(us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr) {
            this.fileContentMgr = fileContentMgr;
            return this;
        }

        public us.zoom.zmsg.ptapp.mgr.MMFileContentMgr getFileContentMgr() {
            return fileContentMgr;
        }

        public Builder setItemFeatureEnabled(boolean itemFeatureEnabled) {
            this.itemFeatureEnabled = itemFeatureEnabled;
            return this;
        }

        public boolean isItemFeatureEnabled() {
            return itemFeatureEnabled;
        }

        public Builder setItemExtraModeEnabled(boolean itemExtraModeEnabled) {
            this.itemExtraModeEnabled = itemExtraModeEnabled;
            return this;
        }

        public boolean isItemExtraModeEnabled() {
            return itemExtraModeEnabled;
        }

        /** A reply is shown under the thread it belongs to, which is looked up first. */
        public Builder setFindThreadRoot(boolean findThreadRoot) {
            this.findThreadRoot = findThreadRoot;
            return this;
        }

        public boolean isFindThreadRoot() {
            return findThreadRoot;
        }

        /** The message's content (files, previews) is read along with it. */
        public Builder setLoadContent(boolean loadContent) {
            this.loadContent = loadContent;
            return this;
        }

        public boolean isLoadContent() {
            return loadContent;
        }

        /** The message's file is an image (it is shown as a picture). */
        public Builder setImage(boolean image) {
            this.image = image;
            return this;
        }

        public boolean isImage() {
            return image;
        }

        /** The sender, when the caller knows it already (null: the message's). */
        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public String getSenderId() {
            return senderId;
        }

        /** The item is read for a one-line preview of the message. */
        public Builder setForPreview(boolean forPreview) {
            this.forPreview = forPreview;
            return this;
        }

        public boolean isForPreview() {
            return forPreview;
        }

        /** The item is read for a thread's screen. */
        public Builder setForThread(boolean forThread) {
            this.forThread = forThread;
            return this;
        }

        public boolean isForThread() {
            return forThread;
        }

        /** The item is read for the chat list (its last message). */
        public Builder setForSessionList(boolean forSessionList) {
            this.forSessionList = forSessionList;
            return this;
        }

        public boolean isForSessionList() {
            return forSessionList;
        }
    }

    /** The scheduled meeting a meeting card message shows; null for other messages. */
    @androidx.annotation.Nullable
    private com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo scheduleMeetingInfo;

    @androidx.annotation.Nullable
    public com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        return scheduleMeetingInfo;
    }

    public void setScheduleMeetingInfo(@androidx.annotation.Nullable com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo info) {
        this.scheduleMeetingInfo = info;
    }

    /** Decides the sender's avatar for this message instead of the usual picture; null: the usual one. */
    @androidx.annotation.Nullable
    private us.zoom.zmsg.view.AvatarInterceptor avatarInterceptor;

    @androidx.annotation.Nullable
    public us.zoom.zmsg.view.AvatarInterceptor getAvatarInterceptor() {
        return avatarInterceptor;
    }

    public void setAvatarInterceptor(@androidx.annotation.Nullable us.zoom.zmsg.view.AvatarInterceptor interceptor) {
        this.avatarInterceptor = interceptor;
    }

    /** The message is an event of the chat (members added, a meeting started), not one a user wrote. */
    public boolean isSystemMessage;

    /** The session's title, shown over the message in a list that mixes sessions (null: none shown). */
    public String title;
    /** The day a date marker row shows, as text. */
    public String timeText;

    public MessageItem() {
    }

    /** An item made by a list itself (a date marker row), in that messaging context. */
    public MessageItem(us.zoom.zmsg.msgapp.MessengerInstance messengerInst, us.zoom.zmsg.navigation.NavContext navContext) {
        this.messengerInst = messengerInst;
    }

    /**
     * Deletes this message from its session through its messenger; false when the message or
     * session is no longer there. context: the screen asking.
     */
    public boolean delete(android.content.Context context) {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        return context != null && session != null && session.deleteMessage(messageId);
    }
}
