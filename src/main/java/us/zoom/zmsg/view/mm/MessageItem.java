package us.zoom.zmsg.view.mm;

/**
 * A message as the chat list shows it: ids, sender, text, file and the flags that decide which
 * actions it offers.
 */
public class MessageItem {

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
    /** The message is kept on this device only: it has not reached the server. */
    public boolean isLocal;
    /** The previews of the links in the message, in the order of the links. */
    public java.util.List<MessageItemData> linkPreviewItems = new java.util.ArrayList<>();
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
    }
}
