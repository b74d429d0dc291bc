package us.zoom.zmsg.msgapp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.interfaces.Releasable;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.ptapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One messaging context (Team Chat, or the chat of the meeting in progress). It owns the
 * engine's messenger for that context, opened on first use and dropped by release().
 */
public abstract class MessengerInstance {

    private ZoomMessenger zoomMessenger;
    private final MessengerUIListenerMgr uiListenerMgr = new MessengerUIListenerMgr(this);
    private boolean saveFileEnabled = true;
    private final BuddyProvider buddyProvider = new BuddyProvider(this);
    private final List<Releasable> releasables = new ArrayList<>();

    /** Opens this context's messenger in the engine. */
    protected abstract ZoomMessenger createZoomMessenger();

    /** True for the chat of a meeting, false for Team Chat. */
    public abstract boolean isMeetingChat();

    /** What this context's sessions allow (input, replies). */
    public abstract ChatOption getChatOption();

    /** The engine's contact-list sync of this context. */
    public abstract us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance getBuddySyncInstance();

    /** The engine's mention groups callbacks of this context. */
    public abstract us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI getMentionGroupMgrUI();

    /** The engine's public channel search callbacks of this context. */
    public abstract us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI getPublicRoomSearchUI();

    /** The engine's channel (group) actions callbacks of this context. */
    public abstract us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI getMessengerGroupUI();

    /** The engine's channel invitations callbacks of this context. */
    public abstract us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI getGroupInvitationUI();

    public synchronized ZoomMessenger getZoomMessenger() {
        if (zoomMessenger == null) {
            zoomMessenger = createZoomMessenger();
            if (zoomMessenger != null) {
                zoomMessenger.setUIListenerMgr(uiListenerMgr);
            }
        }
        return zoomMessenger;
    }

    /** The screens of this context add their listeners here to hear the messenger's events. */
    /** The engine's link crawler (favicons and preview images); null without a messenger. */
    public us.zoom.zmsg.ptapp.trigger.CrawlerLinkPreview getCrawlerLinkPreview() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getCrawlerLinkPreview();
    }

    public MessengerUIListenerMgr getMessengerUIListenerMgr() {
        return uiListenerMgr;
    }

    private us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI sharedSpaceHelperUI;
    private us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI messageTemplateUI;
    private us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI normalMessageSinkUI;

    /** The engine's shared spaces callbacks of this context. */
    public synchronized us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI getSharedSpaceHelperUI() {
        if (sharedSpaceHelperUI == null) {
            sharedSpaceHelperUI = new us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI(this);
            sharedSpaceHelperUI.init();
        }
        return sharedSpaceHelperUI;
    }

    /** The engine's message card (template) callbacks of this context. */
    public synchronized us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI getMessageTemplateUI() {
        if (messageTemplateUI == null) {
            messageTemplateUI = new us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI(this);
            messageTemplateUI.init();
        }
        return messageTemplateUI;
    }

    /** The engine's callbacks of messages loaded on request (original messages) of this context. */
    public synchronized us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI getNormalMessageSinkUI() {
        if (normalMessageSinkUI == null) {
            normalMessageSinkUI = new us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI(this);
            normalMessageSinkUI.init();
        }
        return normalMessageSinkUI;
    }

    private us.zoom.zmsg.ptapp.callback.ThreadDataUI threadDataUI;

    /** The engine's thread data callbacks (pages of a session's threads) of this context. */
    public synchronized us.zoom.zmsg.ptapp.callback.ThreadDataUI getThreadDataUI() {
        if (threadDataUI == null) {
            threadDataUI = new us.zoom.zmsg.ptapp.callback.ThreadDataUI(this);
            threadDataUI.init();
        }
        return threadDataUI;
    }

    /** Looks up this context's contacts. */
    public BuddyProvider getBuddyProvider() {
        return buddyProvider;
    }

    public synchronized boolean hasZoomMessenger() {
        return zoomMessenger != null;
    }

    /** The helpers of this context; each is released with it. */
    public synchronized void addReleasable(Releasable releasable) {
        if (releasable != null && !releasables.contains(releasable)) {
            releasables.add(releasable);
        }
    }

    public synchronized void release() {
        for (Releasable releasable : new ArrayList<>(releasables)) {
            releasable.release();
        }
        zoomMessenger = null;
    }

    /** The messenger's table of the card elements it can render; null without a messenger. */
    public ZoomMessageTemplate getZoomMessageTemplate() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null ? messenger.getMessageTemplate() : null;
    }

    /** True when chat is turned off for the account, or there is no messenger to chat with. */
    public boolean isIMDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || messenger.isIMDisabled();
    }

    /** True when the account's policy turns file sharing off, or there is no messenger to share through. */
    public boolean isSharingDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || messenger.isFileSharingDisabled();
    }

    public boolean isE2EChat(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isE2EChat(sessionId);
    }

    /** Whether files (videos among them) may be saved or opened in other apps. */
    public boolean canSaveFile() {
        return saveFileEnabled;
    }

    /** Whether files may be opened (and previewed) in the app or in others: saving a file, so the same setting. */
    public boolean isFileOpenEnabled() {
        return canSaveFile();
    }

    /** Whether message files may be downloaded to the device: saving a file, so the same setting. */
    public boolean canDownloadFile() {
        return canSaveFile();
    }

    /** The account's option forbids copying messages' content (text and images). */
    public boolean isCopyRestricted() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.msgCopyGetOption() != 1;
    }

    public void setSaveFileEnabled(boolean enabled) {
        this.saveFileEnabled = enabled;
    }

    /** The messenger's file content manager, or null when there is no messenger. */
    public us.zoom.zmsg.ptapp.mgr.MMFileContentMgr getFileContentMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getFileContentMgr();
    }

    /**
     * Sends the new text of a message the user sent (its mentions, everyone-mention and styles
     * with it); the engine keeps it in place of the old text and tells the listeners. True when
     * the engine took it.
     */
    public boolean editMessage(us.zoom.zmsg.ptapp.jnibean.ZoomChatSession session, CharSequence text, String messageId,
            String sessionId, boolean isE2E, boolean isComment, boolean isRetry, String fakeMessage,
            List<com.belrozo.videobox.ptapp.ZMsgProtos.AtInfoItem> atList, boolean atAll,
            ArrayList<com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem> fileStyleItems,
            ArrayList<com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem> fontStyleItems) {
        if (session == null || text == null || messageId == null || !session.editMessage(messageId, text.toString())) {
            return false;
        }
        us.zoom.zmsg.ptapp.jnibean.ZoomMessage message = session.getMessageById(messageId);
        getMessengerUIListenerMgr().onEditMessageResult(java.util.UUID.randomUUID().toString(), sessionId, messageId,
                message == null ? 0L : message.getServerSideTime(), true);
        return true;
    }

    private boolean zoomRoomChatSupported = true;

    /** Chats with rooms (room contacts) are offered in the chat. */
    public boolean isZoomRoomChatSupported() {
        return zoomRoomChatSupported;
    }

    public void setZoomRoomChatSupported(boolean supported) {
        this.zoomRoomChatSupported = supported;
    }

    private boolean playableVideoOptionEnabled = true;
    private boolean inputScrollEnabled = true;

    /** Videos sent in the chat play in the chat (else they are sent as plain files). */
    public boolean isPlayableVideoOptionEnabled() {
        return playableVideoOptionEnabled;
    }

    public void setPlayableVideoOptionEnabled(boolean enabled) {
        this.playableVideoOptionEnabled = enabled;
    }

    /** The chat's input grows into a scrolling box for long texts. */
    public boolean isInputScrollEnabled() {
        return inputScrollEnabled;
    }

    public void setInputScrollEnabled(boolean enabled) {
        this.inputScrollEnabled = enabled;
    }

    private boolean hideStickers;

    /** The messenger's private sticker manager, or null when there is no messenger. */
    public us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr getPrivateStickerMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getPrivateStickerMgr();
    }

    /** The chat shows no stickers (the user's own stickers are turned off). */
    public boolean shouldHideStickers() {
        return hideStickers;
    }

    public void setHideStickers(boolean hide) {
        this.hideStickers = hide;
    }

    /** The messenger's manager of embedded cloud file storages, or null when there is no messenger. */
    public us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getEmbeddedFileIntegrationMgr();
    }

    private us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback embeddedFileIntegrationUICallback;
    private us.zoom.zmsg.msgapp.model.IThirdStorageHelper thirdStorageHelper;

    /** The engine's embedded file integration callbacks of this context. */
    public synchronized us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback getEmbeddedFileIntegrationUICallback() {
        if (embeddedFileIntegrationUICallback == null) {
            embeddedFileIntegrationUICallback = new us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback() {
                @Override
                public MessengerInstance getMessengerInst() {
                    return MessengerInstance.this;
                }
            };
        }
        return embeddedFileIntegrationUICallback;
    }

    /** This context's helper for third-party storage files, or null before one is installed. */
    public us.zoom.zmsg.msgapp.model.IThirdStorageHelper getThirdStorageHelper() {
        return thirdStorageHelper;
    }

    public void setThirdStorageHelper(us.zoom.zmsg.msgapp.model.IThirdStorageHelper thirdStorageHelper) {
        this.thirdStorageHelper = thirdStorageHelper;
    }

    /** Reports a chat interaction event (a serialized ChatInteractInfo) through the messenger. */
    public void reportChatInteract(byte[] data) {
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger != null) {
            messenger.trackChatInteractInfo(data);
        }
    }

    /** Formatted (rich) text in messages, while the account has it on. */
    public boolean isRichTextEnable() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isRichTextEnabled();
    }

    /** The account's policy turns stickers off; no messenger: off as well. */
    public boolean isStickerDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || messenger.isStickerDisabled();
    }

    /** The account's file transfer restriction (0: none). */
    public int getFileTransferRestriction() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? 0 : messenger.getFileTransferRestriction();
    }

    /** The account's policy turns the files (contents) pages off; no messenger: on. */
    public boolean isFileContentDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isFileContentDisabled();
    }

    /** The account's policy restricts what the user may receive; no messenger: it does not. */
    public boolean isReceiverRestrictionEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isReceiverRestrictionEnabled();
    }

    /** Under that restriction: files may not be received; no messenger: they may. */
    public boolean isFileTransferInReceiverDisable() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isFileTransferInReceiverDisable();
    }

    /** Files may be downloaded: not while the receiver restriction turns receiving files off. */
    public boolean isFileDownloadEnabled() {
        return !isFileTransferInReceiverDisable();
    }

    /** Under that restriction: images may not be received; no messenger: they may. */
    public boolean isImageTransferInReceiverDisable() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isImageTransferInReceiverDisable();
    }

    /**
     * The account's file filter for files of that extension (".pdf") sent to receiverId: 0 and 9
     * hide such files; no messenger: 0.
     */
    public int getFileFilterType(String fileExt, String receiverId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? 0 : messenger.getFileFilterType(fileExt, receiverId);
    }

    /** True when the account has message deep links off, or there is no messenger. */
    public boolean isDeepLinkDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || !messenger.isEnableDeepLink();
    }

    /** Copying and saving a message's image, offered only where files may be saved. */
    public boolean isImageActionsEnabled() {
        return canSaveFile();
    }

    /** True when custom emoji are off for the account, or there is no messenger. */
    public boolean isCustomEmojiDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || !messenger.isCustomEmojiEnabled();
    }

    /** The messenger's custom emoji manager, or null when there is no messenger. */
    public us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr getCustomEmojiMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getCustomEmojiMgr();
    }

    /** The number of members of a channel; 0 for an unknown one. */
    public int getChannelMemberCount(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group == null ? 0 : group.getMemberCount();
    }

    /** The channel is a large one (its members are not all loaded: they are searched for). */
    public boolean isLargeGroup(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isLargeGroup(sessionId);
    }

    /** The account allows no one-to-one chats (new chats need more than one other member). */
    public boolean isDirectMessageDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isDirectMessageDisabled();
    }

    /** The account's policy hides the say-hi button of a new one-to-one chat. */
    public boolean isSayHiDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isSayHiDisabled();
    }

    /** Whether the user may chat in a session, as the account's policies say. */
    public SessionPolicy getSessionPolicy() {
        return new SessionPolicy(this);
    }

    /** The account's policies as they apply to one session. */
    public static final class SessionPolicy {
        private final MessengerInstance messengerInst;

        SessionPolicy(MessengerInstance messengerInst) {
            this.messengerInst = messengerInst;
        }

        /** The policy of a session: chat is off with messaging off, and one-to-one chats with direct messages off. */
        public Policy getPolicy(String sessionId, boolean isGroup) {
            return new Policy(!messengerInst.isIMDisabled() && (isGroup || !messengerInst.isDirectMessageDisabled()));
        }
    }

    /** What the policy lets the user do in a session. */
    public static final class Policy {
        private final boolean allowed;

        Policy(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }
    }

    /** I own the channel or am one of its sub-admins. */
    public boolean isChannelOwnerOrSubAdmin(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && (group.amIGroupOwner() || group.amIGroupSubAdmin());
    }

    /** I own the channel or am one of its admins. */
    public boolean isAdmin(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && (group.amIGroupOwner() || group.amIGroupAdmin());
    }

    /** The session is a channel (a room), not a group chat or a one-to-one chat. */
    public boolean isRoom(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isRoom();
    }

    /** I own the channel or am one of its admins or sub-admins. */
    public boolean isChannelOwnerOrAdminOrSubAdmin(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && (group.amIGroupOwner() || group.amIGroupAdmin() || group.amIGroupSubAdmin());
    }

    /** The channel's owner is of my account (not an external contact); false when the owner is not known. */
    public boolean amISameOrgWithOwner(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy owner = group == null ? null : messenger.getBuddyWithJID(group.getOwnerJid());
        return owner != null && !owner.isExternalContact();
    }

    /** Emoji in chat, while the account allows it and there is a messenger. */
    public boolean isChatEmojiEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isChatEmojiEnabled();
    }

    /** Chat can be used: there is a messenger and chat is not turned off for the account. */
    public boolean canUseChat() {
        return !isIMDisabled();
    }

    /** Signed on to the messaging server: the engine's connection is up. */
    public boolean isWebSignedOn() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isConnectionGood();
    }

    /** The engine holds a session with that id. */
    public boolean isChatSessionValid(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.getSessionById(sessionId) != null;
    }

    public boolean isAnnouncement(String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isAnnouncement(sessionId);
    }

    /** The url links to one message of this context's chats. */
    public boolean isDeepLink(String url) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isDeepLink(url);
    }

    /** Opens the page an internal url of the given action kind names; false when none opened. */
    public boolean handleInternalNavigateUrl(int action, String url) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.navigateInternalUrl(action, url);
    }

    /**
     * The downloaded file of a GIF (its full picture, else its local copy), or null while the
     * messenger has none on this device.
     */
    public java.io.File getGiphyFile(String giphyId) {
        ZoomMessenger messenger = getZoomMessenger();
        com.belrozo.videobox.ptapp.IMProtos.GiphyMsgInfo info = messenger == null ? null : messenger.getGiphyInfo(giphyId);
        if (info == null) {
            return null;
        }
        for (String path : new String[] {info.getBigPicPath(), info.getLocalPath()}) {
            if (path != null && !path.isEmpty() && new java.io.File(path).isFile()) {
                return new java.io.File(path);
            }
        }
        return null;
    }

    /**
     * A message's file: the one of that web file id, else the one at index in the message; null
     * when the messenger knows neither.
     */
    public us.zoom.zmsg.model.MMZoomFile getMessageFile(String sessionId, String messageId, int index, String webFileId) {
        us.zoom.zmsg.ptapp.mgr.MMFileContentMgr contentMgr = getFileContentMgr();
        if (contentMgr == null) {
            return null;
        }
        us.zoom.zmsg.ptapp.jnibean.ZoomFile file = webFileId == null || webFileId.isEmpty() ? null
                : contentMgr.getFileWithWebFileID(webFileId);
        if (file == null && messageId != null) {
            file = contentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, index);
        }
        return us.zoom.zmsg.model.MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, contentMgr, this);
    }

    /** Which kind of messaging context this is, as its link handlers read it. */
    public static final class InstTypeInfo {
        /** The team chat's kind. */
        public static final int TYPE_TEAM_CHAT = 2;
        /** The kind of the chat of the meeting in progress. */
        public static final int TYPE_MEETING_CHAT = 1;

        private final int zmMessageInstType;

        InstTypeInfo(int zmMessageInstType) {
            this.zmMessageInstType = zmMessageInstType;
        }

        public int getZmMessageInstType() {
            return zmMessageInstType;
        }
    }

    public InstTypeInfo getInstTypeInfo() {
        return new InstTypeInfo(isMeetingChat() ? InstTypeInfo.TYPE_MEETING_CHAT : InstTypeInfo.TYPE_TEAM_CHAT);
    }

    /** The message views of this context, as its view factory registers itself. */
    private us.zoom.zmsg.chat.ChatNavContext chatNavContext;

    public void setChatNavContext(us.zoom.zmsg.chat.ChatNavContext chatNavContext) {
        this.chatNavContext = chatNavContext;
    }

    public us.zoom.zmsg.chat.ChatNavContext getChatNavContext() {
        return chatNavContext;
    }

    /** The newer image and file cards, while the account has them on and there is a messenger. */
    public boolean isImageFileSharingImprovementsFeatureEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isImageFileSharingImprovementsEnabled();
    }

    /** A long command in the input ends in an ellipsis in the meeting's chat, whose input is one line. */
    public boolean shouldEllipsizeCommandText() {
        return isMeetingChat();
    }
    /** The file names of shared files are hidden in chat previews (the account's policy). */
    public boolean shouldHideFileName() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isHideFileNameInPreview();
    }

    /** The chat list marks unread chats in the newer style. */
    public boolean isEnableNewUnreadStyleInSidebar() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isEnableNewUnreadStyleInSidebar();
    }

    /** The meetings scheduled in this context's channels; null without a messenger. */
    public us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr getScheduleChannelMeetingMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getScheduleChannelMeetingMgr();
    }

    /** The user's own state of this context's channels; null without a messenger. */
    public us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr getIndividualChannelStatusMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getIndividualChannelStatusMgr();
    }

    /** The team-chat sidebar lists of this context's chats; null without a messenger. */
    public us.zoom.zmsg.ptapp.trigger.TopSidebarUICommonMgr getTopSidebarUICommonMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getTopSidebarUICommonMgr();
    }

    /** The account has the chat with oneself (my notes); false without a messenger. */
    public boolean isEnableMyNotes() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isEnableMyNotes();
    }

    private SessionManager sessionManager;
    private PermissionHelper permissionHelper;

    /** What the user may do in this context's sessions. */
    public synchronized SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        return sessionManager;
    }

    /** Whether the user may act on this context's sessions and messages. */
    public synchronized PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    /** The signed-in user sent the message. */
    public boolean isMyMessage(us.zoom.zmsg.ptapp.jnibean.ZoomMessage message) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return message != null && myself != null && myself.getJid() != null && myself.getJid().equals(message.getSenderID());
    }

    /** The group is a persistent meeting chat (the chat a meeting keeps after it ends). */
    public boolean isPMCGroup(String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null || groupId == null ? null : messenger.getGroupById(groupId);
        return group != null && group.isPersistentMeetingGroup();
    }

    /** The group is a sub chat of a meeting's chat (a breakout room's or a subgroup's). */
    public boolean isSubCmcGroup(String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null || groupId == null ? null : messenger.getGroupById(groupId);
        return group != null && group.isSubCmc();
    }

    /** Messages may be sent in the persistent meeting chat. */
    public boolean isPMCCanSendMessage(String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null || groupId == null ? null : messenger.getGroupById(groupId);
        return group != null && group.isPMCCanSendMessage();
    }
    /** Marks the sessions' messages read as the user sees them. */
    public SessionReadTracker getSessionReadTracker() {
        return new SessionReadTracker(this);
    }

    /** The context's chat is split into sub chat groups; only a meeting's chat can be. */
    public boolean isSubChatEnabled() {
        return false;
    }

    /** A paused transfer of the message's files can be resumed later. */
    public boolean isFileTransferResumeEnabled(String messageId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isFileTransferResumeEnabled(messageId);
    }

    /**
     * Custom emoji go through the messenger's custom emoji manager when it has one, else through
     * the private sticker manager.
     */
    public boolean isCustomEmojiMgrEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.getCustomEmojiMgr() != null;
    }

    /** AI Companion is off in this messaging context (no messenger, or the account does not allow it). */
    public boolean isAICompanionDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || !messenger.isAICompanionEnabled();
    }

    /** The jid is the signed-in user's; false without a messenger. */
    public boolean isMyself(String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isMyself(jid);
    }

    private us.zoom.zmsg.util.BuddyPresenceHelper buddyPresenceHelper;

    /** The user asked to be alerted when the contact becomes available (the bell on the contact's row). */
    public boolean hasBellAlert(String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isAvailableAlertSet(jid);
    }

    /** Asks the engine for the presence of contacts that avatars show (one per messaging context). */
    public synchronized us.zoom.zmsg.util.BuddyPresenceHelper getBuddyPresenceHelper() {
        if (buddyPresenceHelper == null) {
            buddyPresenceHelper = new us.zoom.zmsg.util.BuddyPresenceHelper(this);
        }
        return buddyPresenceHelper;
    }

    /** The name the group chat (or channel) is shown by, or null when the messenger doesn't know it. */
    public String getGroupTitle(android.content.Context context, String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group == null ? null : group.getGroupDisplayName(context);
    }

    /**
     * The markdown image loader of this context: a loader adds itself to the context's releasables
     * when it is made; null before one is made.
     */
    public synchronized us.zoom.zmsg.markdown.image.MarkdownImageLoader2 getMarkdownImageLoader() {
        for (Releasable releasable : releasables) {
            if (releasable instanceof us.zoom.zmsg.markdown.image.MarkdownImageLoader2) {
                return (us.zoom.zmsg.markdown.image.MarkdownImageLoader2) releasable;
            }
        }
        return null;
    }

    private final java.util.Map<String, us.zoom.zmsg.ptapp.jnibean.ZoomChatSession> sessionCache =
            new java.util.concurrent.ConcurrentHashMap<>();
    private final SubChannelManager subChannelManager = new SubChannelManager();

    /** The sessions this context keeps at hand, by id; a session that goes is dropped from it. */
    public java.util.Map<String, us.zoom.zmsg.ptapp.jnibean.ZoomChatSession> getSessionCache() {
        return sessionCache;
    }

    /** The unread sub-channels (threads) of this context's channels. */
    public SubChannelManager getSubChannelManager() {
        return subChannelManager;
    }

    /** Fetches the previews of this messenger's cloud files. */
    public CloudFileHelper getCloudFileHelper() {
        return new CloudFileHelper(this);
    }
}
