package us.zoom.zmsg.ptapp.trigger;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.ptapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;

/**
 * Stand-in for the native messaging engine (its JNI front object): it keeps the signed-in user,
 * the contacts, groups and chat sessions, and the messages sent to each session, so that what
 * the code sends it reads back.
 */
public class ZoomMessenger {
    private final ZoomBuddy myself;
    private final Map<String, ZoomBuddy> buddies = new LinkedHashMap<>();
    private final Map<String, ZoomGroup> groups = new LinkedHashMap<>();
    private final Map<String, ZoomChatSession> sessions = new LinkedHashMap<>();
    private final ThreadDataProvider threadDataProvider = new ThreadDataProvider(this);
    private final us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr = new us.zoom.zmsg.ptapp.mgr.MMFileContentMgr(this);
    private final us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper sharedSpaceHelper = new us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper();
    private final ZoomMessageTemplate messageTemplate = new ZoomMessageTemplate();
    private final Set<String> e2eSessions = new HashSet<>();
    private final Set<String> starredSessions = new HashSet<>();
    private final Set<String> blockedJids = new HashSet<>();
    private String mainSessionId;
    private boolean connectionGood = true;
    private boolean e2eCanEditMessage;
    private boolean imDisabled;
    private MessengerUIListenerMgr uiListenerMgr;

    /** A messenger for the local user, given a fresh JID; the name is set once known. */
    public ZoomMessenger() {
        this(new ZoomBuddy(UUID.randomUUID() + "@local", null));
    }

    /**
     * The team chat's messenger: its user is the signed-in account, shown under the name that the
     * account's profile keeps (none while no one is signed in), unless a name is set on it; the user
     * is available until they set another presence.
     */
    public static ZoomMessenger forSignedInUser() {
        return new ZoomMessenger(new ZoomBuddy(UUID.randomUUID() + "@local", null) {
            {
                setPresence(3);
            }

            @Override
            public String getScreenName() {
                String name = super.getScreenName();
                if (name == null || name.isEmpty()) {
                    name = com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getUserApp().getUserName();
                }
                return name == null || name.isEmpty() ? null : name;
            }
        });
    }

    public ZoomMessenger(ZoomBuddy myself) {
        this.myself = myself;
        buddies.put(myself.getJid(), myself);
    }

    public ZoomBuddy getMyself() {
        return myself;
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return jid == null ? null : buddies.get(jid);
    }

    public void addBuddy(ZoomBuddy buddy) {
        buddies.put(buddy.getJid(), buddy);
    }

    /** Removes the contact with this JID from the engine's list. */
    public void removeBuddy(String jid) {
        buddies.remove(jid);
    }

    public ZoomGroup getGroupById(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public void addGroup(ZoomGroup group) {
        groups.put(group.getGroupID(), group);
    }

    public boolean isLargeGroup(String groupId) {
        ZoomGroup group = getGroupById(groupId);
        return group != null && group.isLargeGroup();
    }

    /** The session with that id, opened on first use for a known contact or group. */
    public ZoomChatSession getSessionById(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        ZoomChatSession session = sessions.get(sessionId);
        if (session == null && (groups.containsKey(sessionId) || buddies.containsKey(sessionId))) {
            session = new ZoomChatSession(sessionId, groups.get(sessionId), groups.containsKey(sessionId) ? null : buddies.get(sessionId));
            sessions.put(sessionId, session);
        }
        return session;
    }

    /**
     * The id of this messenger's own group chat (for a meeting, the meeting's chat), opened on
     * first use.
     */
    public synchronized String getSeesionID() {
        if (mainSessionId == null) {
            mainSessionId = UUID.randomUUID().toString();
            addGroup(new ZoomGroup(mainSessionId, false));
        }
        return mainSessionId;
    }

    /** Sends a text to a session as the signed-in user; the new message id, or null. */
    public String sendText(String sessionId, String text) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || !connectionGood || text == null || text.isEmpty()) {
            return null;
        }
        String messageId = UUID.randomUUID().toString();
        session.addMessage(new ZoomMessage(messageId, myself.getJid(), text, System.currentTimeMillis()), true);
        if (uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(sessionId, messageId, 0);
        }
        return messageId;
    }

    /** Posts a message with the file to a session as the signed-in user; the new message id, or null. */
    public String postFile(String sessionId, ZoomFile file) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || !connectionGood || file == null) {
            return null;
        }
        String messageId = UUID.randomUUID().toString();
        ZoomMessage message = new ZoomMessage(messageId, myself.getJid(), "", System.currentTimeMillis());
        message.addFileInfo(new ZoomMessage.FileInfo(file.getFileName(), file.getFileSize()));
        message.setSharedMessage(true);
        session.addMessage(message, true);
        if (uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(sessionId, messageId, 0);
        }
        return messageId;
    }

    /**
     * A message that someone else sent arrives in a session (the server's delivery): it is kept as
     * unread and the screens hear of it. False for an unknown session.
     */
    public boolean receiveMessage(String sessionId, ZoomMessage message) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || message == null) {
            return false;
        }
        session.addMessage(message, false);
        if (uiListenerMgr != null) {
            uiListenerMgr.onMessageReceived(sessionId, message.getMessageID(), message.getSenderID());
        }
        return true;
    }

    /**
     * The contact of the account's directory named name: the one kept, else a new one with an email
     * made from the name at the account's domain, whose arrival the screens hear of (the engine's
     * buddy list and buddy info reports). Null for an empty name.
     */
    public synchronized ZoomBuddy getOrAddDirectoryBuddy(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (ZoomBuddy buddy : buddies.values()) {
            if (name.trim().equals(buddy.getScreenName()) && !isMyself(buddy.getJid())) {
                return buddy;
            }
        }
        com.belrozo.videobox.common.user.PTUserProfile profile =
                com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        String accountEmail = profile == null ? "" : profile.getEmail();
        String domain = accountEmail.contains("@") ? accountEmail.substring(accountEmail.lastIndexOf('@') + 1) : "local";
        ZoomBuddy buddy = new ZoomBuddy(UUID.randomUUID() + "@local", name.trim());
        buddy.setEmail(name.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", ".") + "@" + domain);
        buddies.put(buddy.getJid(), buddy);
        if (uiListenerMgr != null) {
            uiListenerMgr.onBuddyAdded(buddy.getJid());
        }
        return buddy;
    }

    /**
     * The directory contact named name (added when new) sends the user text in their one-to-one
     * chat (the server's delivery, as receiveMessage). The message's id, or null for an empty name or
     * text.
     */
    public String receiveText(String name, String text) {
        ZoomBuddy buddy = getOrAddDirectoryBuddy(name);
        if (buddy == null || text == null || text.isEmpty()) {
            return null;
        }
        ZoomMessage message = new ZoomMessage(UUID.randomUUID().toString(), buddy.getJid(), text, System.currentTimeMillis());
        message.setSenderName(buddy.getScreenName());
        return receiveMessage(buddy.getJid(), message) ? message.getMessageID() : null;
    }

    /**
     * The other side read one of the user's messages (the server's read receipt): the session
     * keeps the reader and the screens hear the new count. False for an unknown session or message.
     */
    public boolean receiveReadReceipt(String sessionId, String messageId, String readerJid) {
        ZoomChatSession session = getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null) {
            return false;
        }
        session.markMessageRead(messageId, readerJid);
        if (uiListenerMgr != null) {
            uiListenerMgr.onReadReceiptCountUpdate(sessionId, messageId, message.getServerSideTime(),
                    session.getReadReceiptList(messageId).size());
        }
        return true;
    }

    /**
     * An admin removes a message of a session online (the server's removal): it leaves the session
     * and the screens hear the result. False for an unknown session or message.
     */
    public boolean removeMessageByAdmin(String sessionId, String messageId, String adminJid) {
        ZoomChatSession session = getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null || !session.deleteMessage(messageId)) {
            return false;
        }
        if (uiListenerMgr != null) {
            uiListenerMgr.onMessageRemovedByAdmin(adminJid, sessionId, messageId, message.getSenderID(), message.getServerSideTime());
        }
        return true;
    }

    /**
     * Sends a text as the signed-in user in reply to a message of a session: it joins the thread
     * that message starts. The new message id, or null.
     */
    public String sendReply(String sessionId, String threadId, String text) {
        ZoomChatSession session = getSessionById(sessionId);
        ZoomMessage root = session == null || threadId == null ? null : session.getMessageById(threadId);
        if (root == null || !connectionGood || text == null || text.isEmpty()) {
            return null;
        }
        String messageId = UUID.randomUUID().toString();
        session.addMessage(new ZoomMessage(messageId, myself.getJid(), text, System.currentTimeMillis(), 0,
                threadId, root.getServerSideTime()), true);
        if (uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(sessionId, messageId, 0);
        }
        return messageId;
    }

    /**
     * Sends a message as the signed-in user (its session, text, kind, thread, meeting receiver,
     * styles and file as the info says) and keeps it in its session. The new message id, or null
     * when the session is unknown, the connection is down or there is neither text nor a file.
     * notifySent tells the messenger's screens that the message went out.
     */
    public String sendMessage(us.zoom.zmsg.model.MessageSendInfo info, boolean notifySent) {
        String sessionId = info == null ? null : info.getSessionId();
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || !connectionGood) {
            return null;
        }
        String text = info.getMessage() != null ? info.getMessage() : "";
        if (text.isEmpty() && info.getLocalFilePath() == null && info.getFileIntegrationShareInfo() == null) {
            return null;
        }
        ZMsgProtos.CommentInfo comment = info.getCommentInfo();
        String threadId = comment != null && comment.hasThrId() && !comment.getThrId().isEmpty() ? comment.getThrId() : null;
        long threadTime = comment != null ? comment.getThrTime() : 0L;
        String messageId = UUID.randomUUID().toString();
        ZoomMessage message = new ZoomMessage(messageId, myself.getJid(), text, System.currentTimeMillis(),
                info.getMessageType(), threadId, threadTime);
        message.setE2EMessage(info.isE2EMessage());
        message.setFontStyle(info.getFontStyle());
        message.setSenderName(myself.getScreenName());
        if (info.isMeetChat()) {
            message.setMeetChatInfo(info.getMeetChatMsgType(), 0, getZoomMeetUserId(myself.getJid()),
                    getZoomMeetUserId(info.getDirectMsgRecvJid()), null, null);
        }
        session.addMessage(message, true);
        if (notifySent && uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(sessionId, messageId, 0);
        }
        return messageId;
    }

    /**
     * Forwards the message messageId of sessionId to the chat of toJid (a contact or a group) as
     * the signed-in user: a copy of its text, kind, styles and files, marked as forwarded. The new
     * message id, or null when either chat or the message is unknown or the connection is down.
     */
    public String forwardMessage(String sessionId, String messageId, String toJid) {
        ZoomChatSession from = getSessionById(sessionId);
        ZoomMessage original = from == null || messageId == null ? null : from.getMessageById(messageId);
        ZoomChatSession to = getSessionById(toJid);
        if (original == null || to == null || !connectionGood) {
            return null;
        }
        String newId = UUID.randomUUID().toString();
        CharSequence body = original.getBody();
        ZoomMessage copy = new ZoomMessage(newId, myself.getJid(), body == null ? "" : body.toString(),
                System.currentTimeMillis(), original.getMessageType());
        copy.setFontStyle(original.getFontStyte());
        for (int i = 0; original.getFileInfo(i) != null; i++) {
            ZoomMessage.FileInfo file = original.getFileInfo(i);
            copy.addFileInfo(new ZoomMessage.FileInfo(file.name, file.size));
        }
        copy.setSenderName(myself.getScreenName());
        copy.setForwardedMessage(true);
        copy.setOriginalMessageInfo(com.belrozo.videobox.ptapp.ZMsgProtos.OriginalMessageInfo.newBuilder()
                .setIsGroup(from.isGroup()).setIsShowAttribute(true)
                .setMsgInfo(com.belrozo.videobox.ptapp.ZMsgProtos.MessageBriefInfo.newBuilder()
                        .setTimestamp((int) (original.getServerSideTime() / 1000)).setSessionId(sessionId)
                        .setMsgId(messageId))
                .build());
        to.addMessage(copy, true);
        if (uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(toJid, newId, 0);
        }
        return newId;
    }

    /** Where this messenger reports what happens to the screens of its messaging context. */
    public void setUIListenerMgr(MessengerUIListenerMgr uiListenerMgr) {
        this.uiListenerMgr = uiListenerMgr;
        fileContentMgr.setUIListenerMgr(uiListenerMgr);
    }

    private final Set<String> vcardRefreshes = new HashSet<>();

    /**
     * Asks the server for the contact's card again (force: even when the kept one is recent); the
     * stand-in has no directory server and keeps the JIDs asked for.
     */
    public void refreshBuddyVCard(String jid, boolean force) {
        if (jid != null) {
            vcardRefreshes.add(jid);
        }
    }

    /** Asks the server for the contact's card again (a recent one is kept). */
    public void refreshBuddyVCard(String jid) {
        refreshBuddyVCard(jid, false);
    }

    public boolean isBuddyVCardRefreshRequested(String jid) {
        return vcardRefreshes.contains(jid);
    }

    public ThreadDataProvider getThreadDataProvider() {
        return threadDataProvider;
    }

    /** The files sent and received in this messenger's chats. */
    private final us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr documentViewMgr = new us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr();
    private final us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr normalMessageMgr = new us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr(documentViewMgr);

    public us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr getZoomMessengerDocumentViewMgr() {
        return documentViewMgr;
    }

    public us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr getZoomNormalMessageMgr() {
        return normalMessageMgr;
    }

    public us.zoom.zmsg.ptapp.mgr.MMFileContentMgr getFileContentMgr() {
        return fileContentMgr;
    }

    private final us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr =
            new us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr();

    /** The link a shared third-party storage file is opened by: the share's preview URL. */
    public String getCorrectFileLinkForFileIntegrationShare(ZMsgProtos.FileIntegrationShareInfo shareInfo) {
        return shareInfo == null ? null : shareInfo.getPreviewUrl();
    }

    /**
     * Downloads a third-party storage file by its download link; the request id, or null without a
     * link. With no storage server the download never ends.
     */
    public String download3rdStorageFileByUrl(com.belrozo.videobox.ptapp.PTAppProtos.Download3rdStorageFileByUrlParam param) {
        if (param == null || param.getUrl().isEmpty() || !connectionGood) {
            return null;
        }
        return UUID.randomUUID().toString();
    }

    public us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        return embeddedFileIntegrationMgr;
    }

    private final us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr privateStickerMgr = new us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr();

    public us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr getPrivateStickerMgr() {
        return privateStickerMgr;
    }

    /** The groups and channels the messenger knows, in the order they were added. */
    public int getGroupCount() {
        return groups.size();
    }

    public ZoomGroup getGroupAt(int index) {
        if (index < 0 || index >= groups.size()) {
            return null;
        }
        return new java.util.ArrayList<>(groups.values()).get(index);
    }

    private final Map<String, java.util.List<com.belrozo.videobox.ptapp.IMProtos.RobotCommand>> robotCommands =
            new LinkedHashMap<>();

    /** The slash commands of the chat apps (bots) of a session, as the servers last listed them. */
    public java.util.List<com.belrozo.videobox.ptapp.IMProtos.RobotCommand> getRobotCommands(String sessionId) {
        java.util.List<com.belrozo.videobox.ptapp.IMProtos.RobotCommand> commands =
                sessionId == null ? null : robotCommands.get(sessionId);
        return commands == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(commands);
    }

    public void setRobotCommands(String sessionId, java.util.List<com.belrozo.videobox.ptapp.IMProtos.RobotCommand> commands) {
        if (sessionId != null) {
            robotCommands.put(sessionId, commands == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(commands));
        }
    }

    private com.belrozo.videobox.ptapp.IMProtos.RobotCommand lastUsedRobotCommand;

    /** Keeps the slash command last sent, which the command list offers first. */
    public void setLastUsedRobotCommand(com.belrozo.videobox.ptapp.IMProtos.RobotCommand command) {
        this.lastUsedRobotCommand = command;
    }

    public com.belrozo.videobox.ptapp.IMProtos.RobotCommand getLastUsedRobotCommand() {
        return lastUsedRobotCommand;
    }

    private final java.util.List<com.belrozo.videobox.ptapp.IMProtos.DlpPolicyEvent> dlpPolicyEvents = new java.util.ArrayList<>();

    /**
     * Reports to the account's servers that a message was sent against a data loss prevention
     * policy; the stand-in keeps the events. True when the report went out.
     */
    public boolean dlpPolicyReport(com.belrozo.videobox.ptapp.IMProtos.DlpPolicyEvent event) {
        if (event == null) {
            return false;
        }
        dlpPolicyEvents.add(event);
        return true;
    }

    public java.util.List<com.belrozo.videobox.ptapp.IMProtos.DlpPolicyEvent> getDlpPolicyEvents() {
        return new java.util.ArrayList<>(dlpPolicyEvents);
    }

    private final java.util.List<String> httpRequests = new java.util.ArrayList<>();

    /**
     * Sends a message button's HTTP GET through the engine: the request's id. With no server the
     * request is only recorded.
     */
    public String sendGetHttp(String url) {
        httpRequests.add("GET " + url);
        return "http-" + httpRequests.size();
    }

    /** The same for a POST with its form arguments. */
    public String sendPostHttp(String url, java.util.Map<String, String> args) {
        httpRequests.add("POST " + url + " " + args);
        return "http-" + httpRequests.size();
    }

    /** The HTTP requests sent, in order ("GET url" or "POST url args"). */
    public java.util.List<String> getHttpRequests() {
        return new java.util.ArrayList<>(httpRequests);
    }

    public ZoomMessageTemplate getMessageTemplate() {
        return messageTemplate;
    }

    /** Where the user works today: 1 the office, 2 remote, 0 not set. */
    private int workLocation;

    public int getWorkLocation() {
        return workLocation;
    }

    /**
     * Sets where the user works today: the request id; the answer goes to the listeners (1: set) a moment later, after
     * the screen's waiting for it has shown, as the server's does.
     */
    public String setWorkLocation(int location) {
        workLocation = location;
        final String requestId = UUID.randomUUID().toString();
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        if (mgr != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> mgr.onWorkLocationSet(requestId, 1), 100);
        }
        return requestId;
    }

    /** Sets the user's signature line (personal note) that contacts see: the request id. */
    public String setUserSignature(String signature) {
        myself.setSignature(signature);
        return UUID.randomUUID().toString();
    }

    public boolean isConnectionGood() {
        return connectionGood;
    }

    public void setConnectionGood(boolean connectionGood) {
        this.connectionGood = connectionGood;
    }

    private int cseKeyConnectorLoginCount;

    /** Starts the sign-in to the customer key connector (the stand-in counts the requests). */
    public void loginCSEKeyConnector() {
        cseKeyConnectorLoginCount++;
    }

    public int getCSEKeyConnectorLoginCount() {
        return cseKeyConnectorLoginCount;
    }

    private final CrawlerLinkPreview crawlerLinkPreview = new CrawlerLinkPreview(new java.io.File(System.getProperty("java.io.tmpdir"), "link_previews"));
    private final Set<String> giphyAutoDownloads = new HashSet<>();

    private final us.zoom.zmsg.ptapp.mgr.TranslationMgr translationManager = new us.zoom.zmsg.ptapp.mgr.TranslationMgr();
    private final us.zoom.zmsg.ptapp.mgr.ReminderMgr reminderMgr = new us.zoom.zmsg.ptapp.mgr.ReminderMgr();

    public us.zoom.zmsg.ptapp.mgr.ReminderMgr getReminderMgr() {
        return reminderMgr;
    }

    private final us.zoom.zmsg.ptapp.mgr.MentionGroupMgr mentionGroupMgr = new us.zoom.zmsg.ptapp.mgr.MentionGroupMgr();

    public us.zoom.zmsg.ptapp.mgr.MentionGroupMgr getMentionGroupMgr() {
        return mentionGroupMgr;
    }

    private boolean mentionGroupsEnabled;
    private boolean mentionGroupEnhancementEnabled;

    /** The account lets messages mention a mention group (off unless set). */
    public boolean isEnableMentionGroups() {
        return mentionGroupsEnabled;
    }

    public void setEnableMentionGroups(boolean enabled) {
        this.mentionGroupsEnabled = enabled;
    }

    /** A mention group goes as the group alone, not as each of its members (off unless set). */
    public boolean isEnableMentionGroupEnhancement() {
        return mentionGroupEnhancementEnabled;
    }

    public void setEnableMentionGroupEnhancement(boolean enabled) {
        this.mentionGroupEnhancementEnabled = enabled;
    }

    /** The version of the text styles the messages carry (the engine's current one). */
    public long getFontStyleVersion() {
        return 1L;
    }

    private boolean giphyInFileAndTextMsgEnabled;

    /** A GIF may go in a message with text and files (off unless set). */
    public boolean isEnableGiphyInFileAndTextMsg() {
        return giphyInFileAndTextMsgEnabled;
    }

    public void setEnableGiphyInFileAndTextMsg(boolean enabled) {
        this.giphyInFileAndTextMsgEnabled = enabled;
    }

    private final Map<String, String> fileIntegrationNonces = new LinkedHashMap<>();

    /**
     * Keeps which session (and storage type) a cloud storage's file picker opened for, under the
     * picker address's nonce, so the shared file goes to that session. True when kept.
     */
    public boolean cacheFileIntegrationShareInfo(com.belrozo.videobox.ptapp.IMProtos.FileIntegrationSessionData data, String nonce) {
        if (data == null || nonce == null || nonce.isEmpty()) {
            return false;
        }
        fileIntegrationNonces.put(nonce, data.toString());
        return true;
    }

    private final Map<String, String> giphyQueries = new LinkedHashMap<>();

    /**
     * Asks the GIF service for GIFs matching a text, for a session (from 1: the input's search);
     * the stand-in keeps the query. The request id.
     */
    public String getGiphyInfoByStr(String query, String sessionId, int from) {
        if (query == null || query.isEmpty()) {
            return null;
        }
        String requestId = UUID.randomUUID().toString();
        giphyQueries.put(requestId, query);
        return requestId;
    }

    private final java.util.List<String> hotGiphyIds = new java.util.ArrayList<>();
    private final Map<String, String> hotGiphyRequests = new LinkedHashMap<>();

    /**
     * The hot GIFs the messenger keeps (their ids), or null when they must be asked for again
     * (getHotGiphyInfo); the stand-in keeps none until the GIF service answers.
     */
    public java.util.List<String> checkIfNeedUpdateHotGiphyInfo() {
        return hotGiphyIds.isEmpty() ? null : new java.util.ArrayList<>(hotGiphyIds);
    }

    /**
     * Asks the GIF service for a number of hot GIFs, for a session (the input's GIF picker with no
     * search text); the stand-in keeps the session asked for. The request id.
     */
    public String getHotGiphyInfo(String sessionId, int count) {
        String requestId = UUID.randomUUID().toString();
        hotGiphyRequests.put(requestId, sessionId);
        return requestId;
    }

    public us.zoom.zmsg.ptapp.mgr.TranslationMgr getTranslationManager() {
        return translationManager;
    }

    public CrawlerLinkPreview getCrawlerLinkPreview() {
        return crawlerLinkPreview;
    }

    /**
     * Downloads the Giphy of a message when the settings allow it (force: whatever they say); the
     * stand-in has no Giphy service and keeps the ids asked for.
     */
    public void checkGiphyAutoDownload(android.content.Context context, String sessionId, String giphyId, boolean force) {
        if (giphyId != null) {
            giphyAutoDownloads.add(giphyId);
        }
    }

    public boolean isGiphyDownloadRequested(String giphyId) {
        return giphyAutoDownloads.contains(giphyId);
    }

    private final Map<String, com.belrozo.videobox.ptapp.IMProtos.GiphyMsgInfo> giphyInfos = new LinkedHashMap<>();
    private int giphyOption = 1;

    /** What the messenger knows of a GIF (its paths once downloaded), or null. */
    public com.belrozo.videobox.ptapp.IMProtos.GiphyMsgInfo getGiphyInfo(String giphyId) {
        return giphyId == null ? null : giphyInfos.get(giphyId);
    }

    /** Keeps what the GIF service answered about a GIF. */
    public void putGiphyInfo(com.belrozo.videobox.ptapp.IMProtos.GiphyMsgInfo info) {
        if (info != null) {
            giphyInfos.put(info.getId(), info);
        }
    }

    /** The account's GIF setting: 1 when GIFs may be sent, else off. */
    public int getGiphyOption() {
        return giphyOption;
    }

    public void setGiphyOption(int giphyOption) {
        this.giphyOption = giphyOption;
    }

    private boolean chatAppsShortcutsEnabled;

    /** The account lets chat apps put their shortcuts in the input (off unless set). */
    public boolean isChatAppsShortcutsEnabled() {
        return chatAppsShortcutsEnabled;
    }

    public void setChatAppsShortcutsEnabled(boolean enabled) {
        this.chatAppsShortcutsEnabled = enabled;
    }

    private boolean inProxy;
    private int primaryDomainReconnects;

    /** Whether the connection to the messaging service goes through a proxy. */
    public boolean isInProxy() {
        return inProxy;
    }

    /** Connects to the messaging service through the proxy and tells the screens the domain changed. */
    public void connectViaProxy() {
        inProxy = true;
        connectionGood = true;
        if (uiListenerMgr != null) {
            uiListenerMgr.onXMPPConnectDomainChange(true);
        }
    }

    /** Asks to connect to the service's primary domain again (the stand-in counts the requests). */
    public void reconnectPrimaryDomain() {
        primaryDomainReconnects++;
    }

    public int getPrimaryDomainReconnectCount() {
        return primaryDomainReconnects;
    }

    private final Map<String, Integer> timedChatDays = new LinkedHashMap<>();

    /** After how many days the session's messages are deleted; 0 when they are kept. */
    public int getTimedChatDays(String sessionId) {
        Integer days = timedChatDays.get(sessionId);
        return days == null ? 0 : days;
    }

    public void setTimedChatDays(String sessionId, int days) {
        timedChatDays.put(sessionId, days);
    }

    public boolean e2eGetCanEditMessage() {
        return e2eCanEditMessage;
    }

    public void setE2eCanEditMessage(boolean canEdit) {
        this.e2eCanEditMessage = canEdit;
    }

    /** The messages asked to be decrypted again, as "sessionId/messageId"; the stand-in holds no keys. */
    private final Set<String> e2eDecodeRequests = new HashSet<>();
    /** The messages whose link previews were asked for, as "sessionId/messageId"; no server answers. */
    private final Set<String> linkUnfurlingRequests = new HashSet<>();

    /** Asks the engine to decrypt a message again; true when the request is taken. */
    public boolean e2eTryDecodeMessage(String sessionId, String messageId) {
        return sessionId != null && messageId != null && e2eDecodeRequests.add(sessionId + "/" + messageId);
    }

    /** Asks the server for the previews of the links in a message; true when the request is taken. */
    public boolean fetchLinkUnfurlingsByMsg(String sessionId, String messageId) {
        return !sessionId.isEmpty() && !messageId.isEmpty() && linkUnfurlingRequests.add(sessionId + "/" + messageId);
    }

    public boolean isE2EChat(String sessionId) {
        return sessionId != null && e2eSessions.contains(sessionId);
    }

    public void setE2EChat(String sessionId, boolean e2e) {
        if (e2e) {
            e2eSessions.add(sessionId);
        } else {
            e2eSessions.remove(sessionId);
        }
    }

    /** Whether the account's policy turns chat off; the stand-in's account allows it until set. */
    public boolean isIMDisabled() {
        return imDisabled;
    }

    public void setIMDisabled(boolean disabled) {
        this.imDisabled = disabled;
    }

    /**
     * The session with that id when one is open; unlike getSessionById, it opens none.
     */
    /**
     * The chat session of a meeting's sub chat group, by the group's id: the stand-in gives each
     * group a session of its own, opened on first use.
     */
    public synchronized String getMeetChatSubChatJidFromGroupId(String groupId) {
        if (groupId == null) {
            return null;
        }
        String jid = groupId + SUB_CHAT_JID_SUFFIX;
        if (getGroupById(jid) == null) {
            addGroup(new ZoomGroup(jid, false));
        }
        return jid;
    }

    /** The sub chat group id of a sub chat group's session; null for any other session. */
    public String getMeetChatSubChatGroupIdFromJid(String jid) {
        return IsMeetChatSubChatGroup(jid) ? jid.substring(0, jid.length() - SUB_CHAT_JID_SUFFIX.length()) : null;
    }

    public boolean IsMeetChatSubChatGroup(String jid) {
        return jid != null && jid.endsWith(SUB_CHAT_JID_SUFFIX) && getGroupById(jid) != null;
    }

    /** The chat JID of a meeting user, by the user's conference user id. */
    public String getZoomMeetUserJid(String confUserId) {
        return confUserId == null ? null : confUserId + MEET_USER_JID_SUFFIX;
    }

    /** The conference user id of a meeting user's chat JID; null for another JID. */
    public String getZoomMeetUserId(String jid) {
        return jid != null && jid.endsWith(MEET_USER_JID_SUFFIX) ? jid.substring(0, jid.length() - MEET_USER_JID_SUFFIX.length()) : null;
    }

    private static final String SUB_CHAT_JID_SUFFIX = "@subchat.local";
    private static final String MEET_USER_JID_SUFFIX = "@meetuser.local";

    public ZoomChatSession findSessionById(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** The ids of the chat sessions the code opened or messaged, oldest first. */
    public java.util.List<String> getChatSessionIds() {
        return new java.util.ArrayList<>(sessions.keySet());
    }

    /**
     * The messages whose text contains the key (any case), in every chat session the messenger
     * keeps, newest first: {session id, message id} each; none for an empty key.
     */
    public java.util.List<String[]> searchMessagesByKey(String key) {
        String needle = key == null ? "" : key.trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<String[]> found = new java.util.ArrayList<>();
        java.util.List<Long> times = new java.util.ArrayList<>();
        if (needle.isEmpty()) {
            return found;
        }
        for (String sessionId : getChatSessionIds()) {
            ZoomChatSession session = findSessionById(sessionId);
            for (int i = 0; session != null && i < session.getMessageCount(); i++) {
                us.zoom.zmsg.ptapp.jnibean.ZoomMessage message = session.getMessageAt(i);
                CharSequence body = message == null ? null : message.getBody();
                if (body == null || !body.toString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                    continue;
                }
                int at = 0;
                while (at < times.size() && times.get(at) >= message.getServerSideTime()) {
                    at++;
                }
                times.add(at, message.getServerSideTime());
                found.add(at, new String[] {sessionId, message.getMessageID()});
            }
        }
        return found;
    }

    private us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData publicRoomSearchData;

    /**
     * Asks for a channel's preview (as a shared link to it gives it): the request id its answer
     * comes with, later on the main thread, through notify_PreviewGroupInfoReceivedImpl: the
     * channel's id and name, result 0; 12 (no access) for a channel the messenger keeps no public
     * channel of.
     */
    public String fetchPreviewGroupInfo(String groupId) {
        final String requestId = UUID.randomUUID().toString();
        ZoomGroup group = getGroupById(groupId);
        boolean open = group != null && group.isPublicRoom();
        final com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo info = com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo.newBuilder()
                .setReqID(requestId).setGroupID(groupId == null ? "" : groupId)
                .setGroupName(open && group.getGroupName() != null ? group.getGroupName() : "")
                .setResult(open ? 0 : 12).build();
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        if (mgr != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> mgr.notifyPreviewGroupInfoReceived(info));
        }
        return requestId;
    }

    /**
     * Asks for the preview of a channel the user was invited to (the invitation's kind and id): the
     * request id its answer comes with, as fetchPreviewGroupInfo gives it.
     */
    public String fetchPreviewGroupInfoWithGroupInvitation(String groupId, int inviteType, String inviteId) {
        return fetchPreviewGroupInfo(groupId);
    }

    /** The public channel search and join of the messenger. */
    public synchronized us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData getPublicRoomSearchData() {
        if (publicRoomSearchData == null) {
            publicRoomSearchData = new us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData(this);
        }
        return publicRoomSearchData;
    }

    /**
     * The meeting's persistent chat channel; the stand-in runs no persistent meeting chat, so
     * there is none.
     */
    public String getZoomMeetPMCChannelID() {
        return null;
    }

    /**
     * Asks whether the user belongs to the team chat behind the meeting chat; the stand-in has
     * no team chats to ask, so the request is not sent.
     */
    public boolean isPmcUserRelevantTeamChat(ZMsgProtos.PMCCheckInTeamChatReqParam param) {
        return false;
    }

    /** Refreshes the meeting's thread data from the server; the stand-in keeps it locally already. */
    public void refreshThreadDataInMeeting(boolean belongToTeamChat) {
    }

    /**
     * Asks the server to open the team chat channel that continues the meeting's chat; the
     * stand-in has no team chats, so the request is not sent.
     */
    public boolean pmcOpenTeamChat(String groupId) {
        return false;
    }

    /**
     * Asks the server to sync the message a meeting-chat deep link points at; the stand-in holds
     * every message, so it succeeds when one of its sessions has that message.
     */
    public boolean pmcSyncMeetChatDeepLinkReq(String messageGuid) {
        if (messageGuid == null) {
            return false;
        }
        for (ZoomChatSession session : sessions.values()) {
            if (session.getMessageById(messageGuid) != null) {
                return true;
            }
        }
        return false;
    }

    /** The user's end-to-end option (2 is on); the stand-in's account has it off. */
    public int e2eGetMyOption() {
        return 0;
    }

    /** Whether another device took over this sign-in; the stand-in has only this one. */
    public boolean isStreamConflict() {
        return false;
    }

    /** The chat apps' message shortcuts; the stand-in has no chat apps installed. */
    public ZMsgProtos.ChatAppsMessageShortcuts getChatAppMessageShortcuts() {
        return null;
    }

    /** The chat apps the user pinned to the compose box's menus; none without chat apps. */
    public ZMsgProtos.CustomizedComposeShortcuts getCustomizedComposeShortcuts() {
        return null;
    }

    /** The shortcuts of the chat app of that robot jid; none without chat apps. */
    public ZMsgProtos.OneChatAppShortcuts getOneChatAppShortcutFromJID(String robotJid) {
        return null;
    }

    /** The chat apps' shortcuts of the format bar (for a selected text); none without chat apps. */
    public ZMsgProtos.ChatAppsFormatBarShortcuts getChatAppFormatBarShortcuts() {
        return null;
    }

    /** True for an announcement channel, where only admins post; the stand-in has none. */
    public boolean isAnnouncement(String sessionId) {
        return false;
    }

    /** True when the user blocked that contact. */
    public boolean blockUserIsBlocked(String jid) {
        return jid != null && blockedJids.contains(jid);
    }

    /** Blocks those contacts; false for an empty list. */
    public boolean blockUserBlockUsers(java.util.List<String> jids) {
        if (jids == null || jids.isEmpty()) {
            return false;
        }
        blockedJids.addAll(jids);
        return true;
    }

    /**
     * Stores a system notice of the given type in a session, sent at serverTime (seconds); the
     * new message id, or null without that session.
     */
    public String insertSystemMessageUniformly(String sessionId, String senderJid, String text, long serverTime,
                                               boolean markRead, int messageType, String extra) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || text == null) {
            return null;
        }
        String messageId = UUID.randomUUID().toString();
        session.addMessage(new ZoomMessage(messageId, senderJid, text, serverTime * 1000L, messageType), markRead);
        return messageId;
    }

    /**
     * Sends a chat interaction event (a serialized ZMsgProtos.ChatInteractInfo) to the servers that
     * collect them; the stand-in writes it to the log.
     */
    public void trackChatInteractInfo(byte[] data) {
        try {
            us.zoom.core.helper.LogHelper.info("ZoomMessenger", "chat interact: " + ZMsgProtos.ChatInteractInfo.parseFrom(data),
                    new Object[0]);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            us.zoom.core.helper.LogHelper.info("ZoomMessenger", "chat interact: unreadable event", new Object[0]);
        }
    }

    /** Formatted text is kept in the message body itself, so the stand-in has it on. */
    public boolean isRichTextEnabled() {
        return true;
    }

    /** The chat a chat app runs in, as the engine keeps it: none here (the app service keeps the chat an app was opened from). */
    public com.belrozo.videobox.ptapp.ZMsgProtos.ChatAppContext getChatAppContext() {
        return null;
    }

    /** The account's policy turns stickers off: no account here has that policy. */
    public boolean isStickerDisabled() {
        return false;
    }

    /** The account's policy turns file sharing in chats off: no account here has that policy. */
    public boolean isFileSharingDisabled() {
        return false;
    }

    /** The account's file transfer restriction (0: none; else files go only to internal users): none here. */
    public int getFileTransferRestriction() {
        return 0;
    }

    /** The account's policy turns the files (contents) pages off: no account here has that policy. */
    public boolean isFileContentDisabled() {
        return false;
    }

    /** The account's policy restricts what its users receive: no account here has that policy. */
    public boolean isReceiverRestrictionEnabled() {
        return false;
    }

    public boolean isFileTransferInReceiverDisable() {
        return false;
    }

    public boolean isImageTransferInReceiverDisable() {
        return false;
    }

    /**
     * The account's file filter for an extension and receiver (0 and 9 block the file): no account
     * here filters file types, so every file passes (1).
     */
    public int getFileFilterType(String fileExt, String receiverId) {
        return 1;
    }

    /**
     * Where a group's files are kept: 1 by the chat service itself, 2 in a third-party storage.
     * The stand-in keeps every group's files itself.
     */
    public int groupFileStorageType(String groupId) {
        return 1;
    }

    /** Message deep links (links to one message) are resolved by the server; the stand-in has none. */
    public boolean isEnableDeepLink() {
        return false;
    }

    public boolean isEnableDeepLinkPhase3() {
        return false;
    }

    /** Links are checked against the server's list of suspicious sites; the stand-in flags none. */
    public boolean isSuspiciousWhenOpenLink(String url, String sessionId) {
        return false;
    }

    /** Asks the server for the current state of the chat app cards of these messages: true when asked. The stand-in has no server, so no card changes. */
    public boolean updateBotMessageCard(String sessionId, int type, java.util.List<String> messageIds) {
        return sessionId != null && messageIds != null && !messageIds.isEmpty();
    }

    private boolean inviteChannelToNewChannelEnabled;
    private boolean allowAddExternalContactToPublicRoom = true;
    private boolean searchAppOnMobileEnabled;
    private final Set<String> pmcGroups = new java.util.HashSet<>();
    private final Map<String, Integer> outdatedMsgCheckSessions = new LinkedHashMap<>();
    private String openChatSessionId;

    /** Whole channels may be invited into a new channel (an account setting; off in the stand-in). */
    public boolean isEnableInviteChannelToNewChannel() {
        return inviteChannelToNewChannelEnabled;
    }

    public void setEnableInviteChannelToNewChannel(boolean enabled) {
        this.inviteChannelToNewChannelEnabled = enabled;
    }

    /** External contacts may be added to public channels (an account setting). */
    public boolean isAllowAddExternalContactToPublicRoom() {
        return allowAddExternalContactToPublicRoom;
    }

    public void setAllowAddExternalContactToPublicRoom(boolean allowed) {
        this.allowAddExternalContactToPublicRoom = allowed;
    }

    private int privateGroupLimitCount = 500;
    private int publicGroupLimitCount = 10000;

    /** How many members a channel may have: a public one, or a private one. */
    public int getGroupLimitCount(boolean publicRoom) {
        return publicRoom ? publicGroupLimitCount : privateGroupLimitCount;
    }

    public void setGroupLimitCount(boolean publicRoom, int limit) {
        if (publicRoom) {
            publicGroupLimitCount = limit;
        } else {
            privateGroupLimitCount = limit;
        }
    }

    /** The new search pages (a server feature; off in the stand-in). */
    public boolean isEnableSearchAppOnMobile() {
        return searchAppOnMobileEnabled;
    }

    /** The group is a meeting's chat channel (persistent meeting chat). */
    public boolean isPMCGroup(String groupId) {
        return groupId != null && pmcGroups.contains(groupId);
    }

    public void setPMCGroup(String groupId, boolean pmc) {
        if (pmc) {
            pmcGroups.add(groupId);
        } else {
            pmcGroups.remove(groupId);
        }
    }

    /** The user opened the chat of the session: it is the one on screen now. */
    public void notifyOpenChatSession(String sessionId) {
        this.openChatSessionId = sessionId;
    }

    public String getOpenChatSessionId() {
        return openChatSessionId;
    }

    /** Queues the session for the check of outdated messages, with the check's flags. */
    public void addSessionForOutdatedMsgCheck(String sessionId, int flags) {
        if (sessionId != null) {
            outdatedMsgCheckSessions.put(sessionId, flags);
        }
    }

    public boolean isSessionQueuedForOutdatedMsgCheck(String sessionId) {
        return outdatedMsgCheckSessions.containsKey(sessionId);
    }

    /** The contacts and channels whose name contains the key (any case), contacts first. */
    public java.util.List<String> searchSessionsByKey(String key) {
        java.util.List<String> result = new java.util.ArrayList<>();
        String needle = key == null ? "" : key.trim().toLowerCase(java.util.Locale.ROOT);
        if (needle.isEmpty()) {
            return result;
        }
        for (ZoomBuddy buddy : buddies.values()) {
            String name = buddy.getScreenName();
            if (name != null && name.toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                result.add(buddy.getJid());
            }
        }
        for (ZoomGroup group : groups.values()) {
            String name = group.getGroupName();
            if (name != null && name.toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                result.add(group.getGroupID());
            }
        }
        return result;
    }

    /** The link to one message of a session; the server makes these, so the stand-in has none. */
    public String getMessageDeepLink(String sessionId, String messageId) {
        return null;
    }

    /** Whether the url is a link to one message; with deep links off in the stand-in, none is. */
    public boolean isDeepLink(String url) {
        return false;
    }

    /**
     * Opens the client page an internal url of the given action kind names; the pages are the
     * server's, so the stand-in opens none and reports the url as not handled.
     */
    public boolean navigateInternalUrl(int action, String url) {
        return false;
    }

    /** Whether the account may use custom emoji; the stand-in keeps no custom emoji store. */
    public boolean isCustomEmojiEnabled() {
        return false;
    }

    /** True when the user starred the message of that server time in that session. */
    public boolean isStarMessage(String sessionId, long serverTime) {
        ZoomChatSession session = getSessionById(sessionId);
        return session != null && session.isStarMessage(serverTime);
    }

    /** The server times of the messages the user starred in that session (none without the session). */
    public java.util.List<Long> starMessageGetAll(String sessionId) {
        ZoomChatSession session = findSessionById(sessionId);
        return session == null ? new java.util.ArrayList<>() : session.getStarMessages();
    }

    /**
     * Asks the server for starred messages (server times by session) that are not stored here: the
     * request's id, answered through notify_StarMessagesData. The stand-in stores every message it
     * has, so there is nothing to fetch: no request starts (null).
     */
    public String starMessageSyncMessages(java.util.Map<String, ? extends java.util.List<Long>> messages) {
        return null;
    }

    /** True when the user starred that session. */
    public boolean isStarSession(String sessionId) {
        return sessionId != null && starredSessions.contains(sessionId);
    }

    /** Stars or unstars a session; false without a session id. */
    public boolean starSessionSetStarV2(String sessionId, boolean star, android.os.Bundle extras) {
        if (sessionId == null) {
            return false;
        }
        if (star) {
            starredSessions.add(sessionId);
        } else {
            starredSessions.remove(sessionId);
        }
        return true;
    }

    /**
     * Downloads a file from an address into path; the request id, or null when no download
     * starts. The stand-in has no network, so none starts.
     */
    public String downloadFileByUrl(String url, String path, boolean overwrite, boolean signedIn) {
        return null;
    }

    /** The same for an image of an app card, from a trusted domain. */
    public String downloadFileByUrlForAppCard(String url, String path, boolean overwrite) {
        return null;
    }

    /** The messenger's shared spaces. */
    public us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper getSharedSpaceHelper() {
        return sharedSpaceHelper;
    }

    private boolean chatEmojiEnabled = true;
    private boolean selectedChatEmojiEnabled;
    private boolean pureFreeAccount;
    private boolean enableEditMsg = true;
    private long editMsgLimitTime;
    private boolean enableDeleteMsg = true;
    private long deleteMsgLimitTime;
    private com.belrozo.videobox.ptapp.IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult inviteExternalSetting =
            com.belrozo.videobox.ptapp.IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult.newBuilder()
                    .setIsInviteEXternalUserEnabled(true).setWhoCan(1).build();

    private boolean channelAdminDeleteMsgEnabled = true;
    private int fileAndTextMsgOption;

    /** Channel admins may delete the members' messages (an account setting). */
    public boolean IsEnableChannelAdminDeleteMsg() {
        return channelAdminDeleteMsgEnabled;
    }

    public void setEnableChannelAdminDeleteMsg(boolean enabled) {
        this.channelAdminDeleteMsgEnabled = enabled;
    }

    /** A bot's message in a channel may be deleted by the channel's admins: when the engine holds it. */
    public boolean isBotMsgCanBeDeleted(String sessionId, String messageId) {
        ZoomChatSession session = getSessionById(sessionId);
        return session != null && session.getMessageById(messageId) != null;
    }

    /** The account's option for copying messages: 1 allowed (the stand-in's account allows it). */
    public int msgCopyGetOption() {
        return 1;
    }

    /** The account's option for file and text messages: 0 allowed, 1 turned off. */
    public int getFileAndTextMsgOption() {
        return fileAndTextMsgOption;
    }

    public void setFileAndTextMsgOption(int option) {
        this.fileAndTextMsgOption = option;
    }

    /** The newer image and file cards: a server feature the stand-in's account doesn't have. */
    public boolean isImageFileSharingImprovementsEnabled() {
        return false;
    }

    /** Emoji in chat, as the account allows it. */
    public boolean isChatEmojiEnabled() {
        return chatEmojiEnabled;
    }

    public void setChatEmojiEnabled(boolean chatEmojiEnabled) {
        this.chatEmojiEnabled = chatEmojiEnabled;
    }

    /** The account allows only a selected set of emoji. */
    public boolean isSelectedChatEmojiEnabled() {
        return selectedChatEmojiEnabled;
    }

    public void setSelectedChatEmojiEnabled(boolean selectedChatEmojiEnabled) {
        this.selectedChatEmojiEnabled = selectedChatEmojiEnabled;
    }

    /** The user's account is a free one with no paid plan. */
    public boolean amIPureFreeAccount() {
        return pureFreeAccount;
    }

    public void setPureFreeAccount(boolean pureFreeAccount) {
        this.pureFreeAccount = pureFreeAccount;
    }

    /** Editing sent messages; the limit is in seconds after sending, 0 for none. */
    public boolean isEnableEditMsg() {
        return enableEditMsg;
    }

    public long getEditMsgLimitTime() {
        return editMsgLimitTime;
    }

    public void setEditMsgSetting(boolean enabled, long limitSeconds) {
        this.enableEditMsg = enabled;
        this.editMsgLimitTime = limitSeconds;
    }

    /** Deleting sent messages; the limit is in seconds after sending, 0 for none. */
    public boolean isEnableDeleteMsg() {
        return enableDeleteMsg;
    }

    public long getDeleteMsgLimitTime() {
        return deleteMsgLimitTime;
    }

    public void setDeleteMsgSetting(boolean enabled, long limitSeconds) {
        this.enableDeleteMsg = enabled;
        this.deleteMsgLimitTime = limitSeconds;
    }

    /** Who may add external contacts to a group (0 nobody, 1 anyone, 2 members, 3 admins). */
    public com.belrozo.videobox.ptapp.IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult getWebSettingAccountAdminInviteExternalUsersSettingInfo() {
        return inviteExternalSetting;
    }

    public void setWebSettingAccountAdminInviteExternalUsersSettingInfo(
            com.belrozo.videobox.ptapp.IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult setting) {
        this.inviteExternalSetting = setting;
    }

    /** The stand-in has no Mio license. */
    public boolean isMioLicenseEnabled() {
        return false;
    }

    /** 2 for an E2E-encrypted session, 0 for a plain one. */
    public int getE2ESessionType(String sessionId) {
        return isE2EChat(sessionId) ? 2 : 0;
    }

    /**
     * Searches the groups whose members include every given contact; the answer comes through
     * On_SearchGroupByBuddyJids with the returned request id as its reason. At most maxCount ids.
     */
    public String searchGroupByBuddyJids(int type, java.util.List<String> buddyJids, int maxCount) {
        String requestId = UUID.randomUUID().toString();
        com.belrozo.videobox.ptapp.IMProtos.SearchGroupResult.Builder result =
                com.belrozo.videobox.ptapp.IMProtos.SearchGroupResult.newBuilder();
        for (ZoomGroup group : groups.values()) {
            if (result.getGroupIdsCount() >= maxCount) {
                break;
            }
            boolean all = true;
            for (String jid : buddyJids) {
                if (!group.isJidInGroup(jid)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                result.addGroupIds(group.getGroupID());
            }
        }
        // The engine answers later, on the main thread, after the caller has its request id.
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        final com.belrozo.videobox.ptapp.IMProtos.SearchGroupResult answer = result.build();
        if (mgr != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> mgr.onSearchGroupByBuddyJids(answer, requestId));
        }
        return requestId;
    }

    /**
     * Asks the server for a page of the chat of the meeting a meeting card message stands for; the
     * request id, or null when the session or message is unknown. The stand-in has no server: it
     * answers, later on the main thread, with no further messages, and the message's sync context
     * then says there are no more.
     */
    public String MCCSyncMessage(com.belrozo.videobox.ptapp.ZMsgProtos.MCCSyncMessageParam param) {
        ZoomChatSession session = param == null ? null : findSessionById(param.getSessionId());
        final ZoomMessage message = session == null ? null : session.getMessageById(param.getMessageId());
        if (message == null) {
            return null;
        }
        final String requestId = UUID.randomUUID().toString();
        final us.zoom.zmsg.model.MessageSyncContext ctx = new us.zoom.zmsg.model.MessageSyncContext();
        ctx.state = 1;
        ctx.lastValue = param.getLastValue();
        message.MCCSetMessageSyncCtx(ctx);
        final com.belrozo.videobox.ptapp.ZMsgProtos.MCCSyncMessageResp answer =
                com.belrozo.videobox.ptapp.ZMsgProtos.MCCSyncMessageResp.newBuilder().setReqParam(param).build();
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            ctx.state = 0;
            ctx.hasMore = false;
            if (mgr != null) {
                mgr.onMCCSyncMessage(requestId, answer);
            }
        });
        return requestId;
    }

    /** The given sessions, the ones containing the key first, newest last message first. */
    public java.util.List<String> sortSessionsByKeyAndMsgTime(String key, java.util.List<String> sessionIds) {
        java.util.List<String> sorted = new java.util.ArrayList<>(sessionIds);
        final String k = key == null ? "" : key;
        java.util.Collections.sort(sorted, (a, b) -> {
            boolean ka = !k.isEmpty() && a.contains(k);
            boolean kb = !k.isEmpty() && b.contains(k);
            if (ka != kb) {
                return ka ? -1 : 1;
            }
            return Long.compare(lastMessageTime(b), lastMessageTime(a));
        });
        return sorted;
    }

    private long lastMessageTime(String sessionId) {
        ZoomChatSession session = sessions.get(sessionId);
        ZoomMessage last = session == null ? null : session.getLastMessage();
        return last == null ? 0 : last.getServerSideTime();
    }

    private final Map<String, us.zoom.zmsg.model.MMZoomBuddyGroup> buddyGroups = new LinkedHashMap<>();
    private final Map<String, Set<String>> buddyGroupMembers = new LinkedHashMap<>();

    /** Adds a group of the contact list with its members' JIDs. */
    public void addBuddyGroup(us.zoom.zmsg.model.MMZoomBuddyGroup group, java.util.Collection<String> jids) {
        buddyGroups.put(group.getId(), group);
        buddyGroupMembers.put(group.getId(), new java.util.LinkedHashSet<>(jids));
    }

    /** The groups of the contact list, in the order they were added. */
    public java.util.List<us.zoom.zmsg.model.MMZoomBuddyGroup> getAllBuddyGroups() {
        return new java.util.ArrayList<>(buddyGroups.values());
    }

    /** The JIDs in that contact-list group; null for an unknown group. */
    public Set<String> getBuddiesInBuddyGroup(String groupId) {
        Set<String> jids = buddyGroupMembers.get(groupId);
        return jids == null ? null : new HashSet<>(jids);
    }

    private final us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr customEmojiMgr = new us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr();

    public us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr getCustomEmojiMgr() {
        return customEmojiMgr;
    }

    private boolean pinMessageEnabled = true;
    private boolean myNoteNotificationEnabled = true;
    private boolean channelInstantMeetingDisabled;
    private boolean channelInstantMeetingOnlyOwnerAdmin;
    private int channelInstantMeetingLimitMembers;
    private boolean shareInviteLinkEnabled = true;

    /** Pinning messages, as the account allows it. */
    public boolean isPinMessageEnabled() {
        return pinMessageEnabled;
    }

    public void setPinMessageEnabled(boolean enabled) {
        this.pinMessageEnabled = enabled;
    }

    private boolean myNotesEnabled = true;
    private boolean forwardMessageEnabled = true;

    /** The account has the chat with oneself (my notes), as the code set it; on by default. */
    public boolean isEnableMyNotes() {
        return myNotesEnabled;
    }

    public void setEnableMyNotes(boolean enabled) {
        this.myNotesEnabled = enabled;
    }

    /** The account may forward messages, as the code set it; on by default. */
    public boolean isForwardMessageEnabled() {
        return forwardMessageEnabled;
    }

    public void setForwardMessageEnabled(boolean enabled) {
        this.forwardMessageEnabled = enabled;
    }

    /** An account setting by its number is on; the stand-in's account has none of the numbered settings on. */
    public boolean isSettingsEnabled(int setting) {
        return false;
    }

    private boolean clientCodeEnabled;
    private int cloudContactType;

    /** Contacts may carry a billing client code (an account setting; off in the stand-in). */
    public boolean isClientCodeEnabled() {
        return clientCodeEnabled;
    }

    public void setClientCodeEnabled(boolean enabled) {
        this.clientCodeEnabled = enabled;
    }

    /** The kind of cloud contacts account linked: 1 Google, 2 to 4 Outlook, else none (none in the stand-in). */
    public int getCloudContactType() {
        return cloudContactType;
    }

    public void setCloudContactType(int type) {
        this.cloudContactType = type;
    }

    /** Notifications for messages to myself (my notes), as the user set them. */
    public boolean isEnableMyNoteNotificationSetting() {
        return myNoteNotificationEnabled;
    }

    public void setEnableMyNoteNotificationSetting(boolean enabled) {
        this.myNoteNotificationEnabled = enabled;
    }

    /** The account's instant meetings from channels: off, owner and admins only, at most this many members (0: no limit). */
    public boolean isAccountDisableChannelInstantMeeting() {
        return channelInstantMeetingDisabled;
    }

    public boolean isAccountChannelInstantMeetingOnlyOwnerAdmin() {
        return channelInstantMeetingOnlyOwnerAdmin;
    }

    public int getChannelInstantMeetingLimitMembers() {
        return channelInstantMeetingLimitMembers;
    }

    public void setChannelInstantMeetingSetting(boolean disabled, boolean onlyOwnerAdmin, int limitMembers) {
        this.channelInstantMeetingDisabled = disabled;
        this.channelInstantMeetingOnlyOwnerAdmin = onlyOwnerAdmin;
        this.channelInstantMeetingLimitMembers = limitMembers;
    }

    /** Whether one of the user's channels already has that name (case aside). */
    public boolean checkChannelNameExists(String name) {
        if (name == null) {
            return false;
        }
        for (ZoomGroup group : groups.values()) {
            if (group.isRoom() && name.equalsIgnoreCase(group.getGroupName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes a group's name and description to the given property's; false for an unknown group.
     * The change is answered later on the main thread as a group action of the user's (kind 1,
     * result 0), as the engine answers once its server took it.
     */
    public boolean modifyGroupPropertyV2(String groupId, com.belrozo.videobox.ptapp.IMProtos.zGroupProperty property) {
        final ZoomGroup group = getGroupById(groupId);
        if (group == null || property == null) {
            return false;
        }
        group.setGroupName(property.getName());
        group.setGroupDesc(property.getDesc());
        group.setGroupClassificationID(property.getClassificationID());
        final us.zoom.zmsg.model.GroupAction action = new us.zoom.zmsg.model.GroupAction(1, groupId);
        ZoomBuddy myself = getMyself();
        final String myJid = myself == null ? null : myself.getJid();
        action.setActionOwnerId(myJid);
        final MessengerUIListenerMgr target = uiListenerMgr;
        if (target != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> target.onGroupAction(0, action, myJid));
        }
        return true;
    }

    /**
     * The user leaves the group: false for an unknown group. The group goes from the user's list, and
     * the leave is answered later on the main thread as a group action of the user's (kind 2, result
     * 0), as the engine answers once its server took it.
     */
    public boolean deleteGroup(String groupId) {
        if (getGroupById(groupId) == null) {
            return false;
        }
        groups.remove(groupId);
        final us.zoom.zmsg.model.GroupAction action = new us.zoom.zmsg.model.GroupAction(2, groupId);
        ZoomBuddy myself = getMyself();
        final String myJid = myself == null ? null : myself.getJid();
        action.setActionOwnerId(myJid);
        final MessengerUIListenerMgr target = uiListenerMgr;
        if (target != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> target.onGroupAction(0, action, myJid));
        }
        return true;
    }

    /**
     * Makes the users admins of the group: false for an unknown group. Answered later on the main
     * thread through On_AssignGroupAdmins (result 0, the user as the one who assigned, error 0).
     */
    public boolean assignGroupAdmins(final String groupId, java.util.List<String> jids) {
        ZoomGroup group = getGroupById(groupId);
        if (group == null || jids == null) {
            return false;
        }
        for (String jid : jids) {
            group.setAdmin(jid, true);
        }
        final java.util.List<String> admins = new java.util.ArrayList<>(jids);
        ZoomBuddy myself = getMyself();
        final String myJid = myself == null ? null : myself.getJid();
        final MessengerUIListenerMgr target = uiListenerMgr;
        if (target != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> target.onAssignGroupAdmins(0, myJid, groupId, admins, System.currentTimeMillis(), 0));
        }
        return true;
    }

    /** The engine's newer form of assignGroupAdmins, with the same answer. */
    public boolean assignGroupAdminsV2(String groupId, java.util.List<String> jids) {
        return assignGroupAdmins(groupId, jids);
    }

    /** Whether the contact is a member of that group. */
    public boolean isBuddyWithJIDInGroup(String jid, String groupId) {
        ZoomGroup group = getGroupById(groupId);
        return group != null && group.isJidInGroup(jid);
    }

    /** Sharing channel invite links, as the account allows it. */
    public boolean isEnableShareInviteLink() {
        return shareInviteLinkEnabled;
    }

    public void setEnableShareInviteLink(boolean enabled) {
        this.shareInviteLinkEnabled = enabled;
    }

    /** Others may ask to add the user through the user's QR code, as the account allows it (on in the stand-in unless set). */
    private boolean contactRequestViaQrCode = true;

    public boolean isEnableContactRequestViaQrCode() {
        return contactRequestViaQrCode;
    }

    public void setEnableContactRequestViaQrCode(boolean enabled) {
        this.contactRequestViaQrCode = enabled;
    }

    /** The contact with that phone number; null if none. */
    public ZoomBuddy getBuddyWithPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        for (ZoomBuddy buddy : buddies.values()) {
            if (phoneNumber.equals(buddy.getPhoneNumber())) {
                return buddy;
            }
        }
        return null;
    }
    /** The links to chats and messages (deep links). */
    private us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager deepLinkManager;
    private us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr scheduleChannelMeetingMgr;
    private us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr individualChannelStatusMgr;

    public synchronized us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager getDeepLinkManager() {
        if (deepLinkManager == null) {
            deepLinkManager = new us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager(this);
        }
        return deepLinkManager;
    }

    /** The meetings scheduled in channels. */
    public synchronized us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr getScheduleChannelMeetingMgr() {
        if (scheduleChannelMeetingMgr == null) {
            scheduleChannelMeetingMgr = new us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr();
        }
        return scheduleChannelMeetingMgr;
    }

    /** The user's own state of channels (their "new" badges). */
    public synchronized us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr getIndividualChannelStatusMgr() {
        if (individualChannelStatusMgr == null) {
            individualChannelStatusMgr = new us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr();
        }
        return individualChannelStatusMgr;
    }

    /** The session that collects contact requests; the stand-in has none. */
    public String getContactRequestsSessionID() {
        return null;
    }

    /** The chat apps' shortcuts on threads; the stand-in has no chat apps installed. */
    public ZMsgProtos.ChatAppsThreadShortcuts getChatAppThreadShortcuts() {
        return null;
    }

    /** The account hides file names in chat previews; the stand-in's account shows them. */
    public boolean isHideFileNameInPreview() {
        return false;
    }

    /** The chat list marks unread chats in the newer style (a dot for muted and notify-only chats); on in the stand-in. */
    public boolean isEnableNewUnreadStyleInSidebar() {
        return true;
    }
    /** The post-meeting chat bubble may show up to three times rather than once; the stand-in account keeps the older once-only rule. */
    public boolean isEnableCMCPostMeetingTooltipNewLogic() {
        return false;
    }

    /** A paused transfer of the message's files can be resumed later; the stand-in has no resume option. */
    public boolean isFileTransferResumeEnabled(String messageId) {
        return false;
    }

    private final ChatDeepLinkHandler chatDeepLinkHandler = new ChatDeepLinkHandler();

    /** The engine's deep link handler, which carries the web apps' bridge actions and events. */
    public ChatDeepLinkHandler getChatDeepLinkHandler() {
        return chatDeepLinkHandler;
    }

    /**
     * The user's meetings of today that have a meeting chat, each by its chat session; the stand-in
     * has no calendar, so it lists none.
     */
    public com.belrozo.videobox.ptapp.IMProtos.CMCMeetingInfoList getCMCMeetingList() {
        return com.belrozo.videobox.ptapp.IMProtos.CMCMeetingInfoList.newBuilder().build();
    }

    /** The marketplace page about the Mio licence (its support app); null: the stand-in has no marketplace. */
    public String getMarketplaceURLForMioSupport() {
        return null;
    }

    private boolean externalApproveEnabled;
    private boolean sidebarNewTabStyleEnabled;

    /** The account asks external contacts to approve chat invitations (the sent invites are listed; off unless set). */
    public boolean isEnableExternalApprove() {
        return externalApproveEnabled;
    }

    public void setEnableExternalApprove(boolean enabled) {
        this.externalApproveEnabled = enabled;
    }

    private boolean externalUserTrustOtherOrgEnabled;

    /** The account trusts the external organizations of chats it was added to, so their notice need not show again (off unless set). */
    public boolean isEnableExternalUserTrustOtherOrg() {
        return externalUserTrustOtherOrgEnabled;
    }

    public void setEnableExternalUserTrustOtherOrg(boolean enabled) {
        this.externalUserTrustOtherOrgEnabled = enabled;
    }

    /** The chat's sidebar shows its newer tab style (off unless set). */
    public boolean isEnableSidebarNewTabStyle() {
        return sidebarNewTabStyleEnabled;
    }

    public void setEnableSidebarNewTabStyle(boolean enabled) {
        this.sidebarNewTabStyleEnabled = enabled;
    }

    /** The id of the account's data loss prevention rule; empty: the stand-in account has none. */
    public String getDlpAccountPolicyRuleId() {
        return "";
    }

    /**
     * Checks a text against the account's data loss prevention rule: result true with the policy
     * it breaks. The stand-in account has no rule, so no text breaks one.
     */
    public com.belrozo.videobox.ptapp.IMProtos.DlpPolicyCheckResult checkDlpPolicy(String content, String ruleId) {
        return com.belrozo.videobox.ptapp.IMProtos.DlpPolicyCheckResult.newBuilder().setResult(false).build();
    }

    private final us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr personalFolderMgr = new us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr();

    /** The engine's manager of the user's personal folders of chats. */
    public us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr getZoomPersonalFolderMgr() {
        return personalFolderMgr;
    }

    private TopSidebarUICommonMgr topSidebarUICommonMgr;

    /** The engine's manager of the team-chat sidebar lists. */
    public synchronized TopSidebarUICommonMgr getTopSidebarUICommonMgr() {
        if (topSidebarUICommonMgr == null) {
            topSidebarUICommonMgr = new TopSidebarUICommonMgr(this);
        }
        return topSidebarUICommonMgr;
    }
    private final us.zoom.zmsg.ptapp.mgr.DraftMessageMgr draftMessageMgr = new us.zoom.zmsg.ptapp.mgr.DraftMessageMgr();

    /** The engine's store of the user's drafts and scheduled messages. */
    public us.zoom.zmsg.ptapp.mgr.DraftMessageMgr getDraftMessageMgr() {
        return draftMessageMgr;
    }

    /** The stand-in keeps no cloud copy of the drafts: they stay on this device. */
    public boolean isCloudDraftEnabled() {
        return false;
    }

    /** The folder where the engine keeps the files of a session (its drafts' pictures and files). */
    public String getSessionDataFolder(String sessionId) {
        return new java.io.File(us.zoom.libtools.ZmBaseApplication.getAppContext().getFilesDir(),
                "sessions/" + sessionId).getAbsolutePath();
    }
    /** True when the jid is the user's own. */
    public boolean isMyself(String jid) {
        return jid != null && myself != null && jid.equals(myself.getJid());
    }

    /** The user lets others see when they read a message, and sees read receipts; off for the stand-in account. */
    public boolean getReadReceiptUserSetting() {
        return false;
    }

    /** The most members a channel may have for read receipts to be kept: 500 for the stand-in account. */
    public int getChannelMemberLimit() {
        return 500;
    }

    /** True when the user hid the chat from the chat list; the stand-in account has hidden none. */
    public boolean isChatSessionHidden(String sessionId) {
        return false;
    }

    /**
     * Asks the engine to load the last message of each of those sessions for the chat list; the
     * stand-in keeps every message loaded, so there is nothing to load.
     */
    public void loadSessionLastMessageCtx(java.util.List<String> sessionIds) {
    }
    /** The ids of the sessions the user starred. */
    public java.util.List<String> starSessionGetAll() {
        return new java.util.ArrayList<>(starredSessions);
    }

    /** Whether the contact with this JID is in the user's contact list. */
    public boolean isMyContact(String jid) {
        return isMyFriend(jid);
    }

    /** True for a contact from the account's Azure AD directory; the stand-in has no such directory. */
    public boolean isAADContact(String jid) {
        return false;
    }

    /** The announcement (broadcast) channels of the account; the stand-in has none (see isAnnouncement). */
    public java.util.List<String> getBroadcast() {
        return new java.util.ArrayList<>();
    }

    /**
     * True when the user took the announcement channel out of the starred list (it is starred by
     * default); the stand-in has no announcement channel.
     */
    public boolean isUnstarredAnnouncement() {
        return false;
    }
    private final Map<String, Long> sessionHandles = new LinkedHashMap<>();

    /**
     * The handles of the one-to-one chat sessions (the engine hands sessions out as native
     * handles; the stand-in numbers its sessions instead, from 1, and a session keeps its number).
     * The type selects the engine's list; the stand-in keeps one list, in the order the sessions
     * were opened.
     */
    public synchronized java.util.List<Long> getP2PSessions(int type) {
        java.util.List<Long> handles = new java.util.ArrayList<>();
        for (ZoomChatSession session : sessions.values()) {
            if (!session.isGroup()) {
                Long handle = sessionHandles.get(session.getSessionId());
                if (handle == null) {
                    handle = (long) (sessionHandles.size() + 1);
                    sessionHandles.put(session.getSessionId(), handle);
                }
                handles.add(handle);
            }
        }
        return handles;
    }

    /** The session a handle from getP2PSessions names, or null. */
    public synchronized ZoomChatSession getSessionByHandle(long handle) {
        for (Map.Entry<String, Long> entry : sessionHandles.entrySet()) {
            if (entry.getValue() == handle) {
                return sessions.get(entry.getKey());
            }
        }
        return null;
    }

    /**
     * The contacts who have that phone number, by jid. With allMatches every such contact is
     * listed, else only the first (as getBuddyWithPhoneNumber finds it). Null without a number.
     */
    public synchronized com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList getBuddyWithNumber(String number, boolean allMatches) {
        if (number == null) {
            return null;
        }
        com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList.Builder list =
                com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList.newBuilder();
        for (ZoomBuddy buddy : buddies.values()) {
            if (number.equals(buddy.getPhoneNumber())) {
                list.addItemList(com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(buddy.getJid()));
                if (!allMatches) {
                    break;
                }
            }
        }
        return list.build();
    }

    /**
     * Asks the server for the latest vCards of these contacts; true when the request went out. The
     * stand-in has no server and its contacts are always current: nothing is fetched, and a
     * non-empty list counts as asked.
     */
    public boolean refreshBuddyVCards(java.util.List<String> jids) {
        return jids != null && !jids.isEmpty();
    }

    private us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData buddySearchData;

    /**
     * Searches the contacts whose name, email or phone number contains the key (any case); the
     * answer comes later, on the main thread, through onSearchBuddyByKeyV2 with the returned request
     * id, and getBuddySearchData then holds the matches. The stand-in has no directory server, so
     * the last flag (what the server should also search) changes nothing here.
     */
    public String searchBuddyByKeyV2(String key, String searchKey, String reason, boolean remote) {
        final String requestId = UUID.randomUUID().toString();
        final String keyword = key;
        final us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData answer =
                new us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData(searchBuddiesByKey(key), key);
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            buddySearchData = answer;
            if (mgr != null) {
                mgr.onSearchBuddyByKeyV2(keyword, searchKey, requestId, 0);
            }
        });
        return requestId;
    }

    /** Searches the contacts of the given types (the engine's type list; see the four-argument form). */
    public String searchBuddyByKeyV2(String key, String types, String reason) {
        return searchBuddyByKeyV2(key, types, reason, true);
    }

    /** Searches the contacts (see the four-argument form); reason names the asking screen, remote asks the server too. */
    public String searchBuddyByKeyV2(String key, String reason, boolean remote) {
        return searchBuddyByKeyV2(key, "", reason, remote);
    }

    /** Searches the contacts (see the four-argument form); reason names the asking screen. */
    public String searchBuddyByKeyV2(String key, String reason) {
        return searchBuddyByKeyV2(key, "", reason, true);
    }

    /** The matches of the last contact search that has answered; null before any. */
    public us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData getBuddySearchData() {
        return buddySearchData;
    }

    /** The contacts whose name, email or phone number contains the key (any case); none for an empty key. */
    public java.util.List<ZoomBuddy> searchBuddiesByKey(String key) {
        String needle = key == null ? "" : key.trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<ZoomBuddy> matches = new java.util.ArrayList<>();
        if (needle.isEmpty()) {
            return matches;
        }
        for (ZoomBuddy buddy : buddies.values()) {
            for (String field : new String[] {buddy.getScreenName(), buddy.getEmail(), buddy.getPhoneNumber()}) {
                if (field != null && field.toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                    matches.add(buddy);
                    break;
                }
            }
        }
        return matches;
    }

    /** Every contact the messenger holds (the user's own included), in the order they were added. */
    public synchronized java.util.List<ZoomBuddy> getAllBuddies() {
        return new java.util.ArrayList<>(buddies.values());
    }

    private PresenceHandlerStandIn presenceHandler;

    /** The user's own presence, as the user sets it. */
    public synchronized ZoomPresenceHandler getZoomPresenceHandler() {
        if (presenceHandler == null) {
            presenceHandler = new PresenceHandlerStandIn(this);
        }
        return presenceHandler;
    }

    /** The account's presence options: busy can be set, out of office (from a calendar) cannot, and presence is shown. */
    public boolean isEnableBusyPresenceState() {
        return true;
    }

    public boolean isEnableOOOPresenceState() {
        return false;
    }

    public boolean isDisableInternalPresence() {
        return false;
    }

    /** One presence for all of a contact's clients (an account setting; off in the stand-in unless set). */
    private boolean consolidatePresenceEnabled;

    public boolean isEnableConsolidatePresence() {
        return consolidatePresenceEnabled;
    }

    public void setEnableConsolidatePresence(boolean enabled) {
        this.consolidatePresenceEnabled = enabled;
    }

    /** AI Companion in chat (an account setting; off in the stand-in unless set). */
    private boolean aiCompanionEnabled;
    private final java.util.Map<Integer, com.belrozo.videobox.ptapp.ZMsgProtos.AICConfSettingResult> aiConfSettings =
            new java.util.HashMap<>();

    public boolean isAICompanionEnabled() {
        return aiCompanionEnabled;
    }

    public void setAICompanionEnabled(boolean enabled) {
        this.aiCompanionEnabled = enabled;
    }

    /** The AI Companion settings offered on a meeting card of that type; null when none were given. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.AICConfSettingResult getAIConfSettings(int type) {
        return aiConfSettings.get(type);
    }

    public void setAIConfSettings(int type, com.belrozo.videobox.ptapp.ZMsgProtos.AICConfSettingResult settings) {
        aiConfSettings.put(type, settings);
    }

    private final us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList chatBotList = new us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList();

    /** The engine's chat app list (adds apps to groups). */
    public us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList getChatBotList() {
        return chatBotList;
    }

    /** The web page that tells about managing apps in channels; none in the stand-in. */
    public String getManageAppInChannelMoreDetailLink() {
        return null;
    }

    /** How many members may be invited to a group at once (0: no limit known; set by the account). */
    private int groupInviteLimit;

    public int getGroupInviteLimit() {
        return groupInviteLimit;
    }

    public void setGroupInviteLimit(int limit) {
        this.groupInviteLimit = limit;
    }

    /**
     * Adds members to a group: users by jid, email contacts by address (names unused here). The
     * stand-in plays the server: the users become members of its group at once and the result is
     * a success with a request id; the engine's group action callback is not sent. Null for an
     * unknown group.
     */
    public com.belrozo.videobox.ptapp.IMProtos.AddBuudyToGroupResult addBuddyToGroup(String groupId,
            java.util.List<String> userJids, java.util.List<String> names, java.util.List<String> emails) {
        ZoomGroup group = getGroupById(groupId);
        if (group == null) {
            return null;
        }
        if (userJids != null) {
            for (String jid : userJids) {
                group.addMember(jid);
            }
        }
        return com.belrozo.videobox.ptapp.IMProtos.AddBuudyToGroupResult.newBuilder()
                .setResult(true).setReqID(UUID.randomUUID().toString()).build();
    }

    /** The contacts whose presence was subscribed for a while (TPV2), in order; no presence comes in the stand-in. */
    private final java.util.List<String> tempPresenceSubscriptions = new java.util.ArrayList<>();

    /** Subscribes the contacts' presence for a while: true when asked (some jids given). */
    public boolean subBuddyTempPresence(java.util.List<String> jids) {
        if (jids == null || jids.isEmpty()) {
            return false;
        }
        tempPresenceSubscriptions.addAll(jids);
        return true;
    }

    /** The contacts the user asked to be alerted about when they become available. */
    private final Set<String> availableAlerts = new HashSet<>();

    public boolean isAvailableAlertSet(String jid) {
        return jid != null && availableAlerts.contains(jid);
    }

    /** Turns the alert for the contact's becoming available on or off. */
    public void setAvailableAlert(String jid, boolean on) {
        if (jid == null) {
            return;
        }
        if (on) {
            availableAlerts.add(jid);
        } else {
            availableAlerts.remove(jid);
        }
    }

    /** The contact is in the user's contacts. */
    public boolean isMyFriend(String jid) {
        ZoomBuddy buddy = getBuddyWithJID(jid);
        return buddy != null && buddy.isMyContact();
    }

    /** The user may chat with the contact: a known contact the user has not blocked. */
    public boolean isCanChat(String jid) {
        return getBuddyWithJID(jid) != null && !blockUserIsBlocked(jid);
    }

    /** Account settings that take creating channels or adding contacts away (off unless set). */
    private boolean createPrivateChannelDisabled;
    private boolean createPublicChannelDisabled;
    private boolean addContactDisabled;

    private boolean directMessageDisabled;

    /** The account's policy hides the say-hi button of new chats (off here: no account policy reaches the stand-in). */
    public boolean isSayHiDisabled() {
        return false;
    }

    /** The account's policy allows no one-to-one chats (off here: no account policy reaches the stand-in). */
    public boolean isDirectMessageDisabled() {
        return directMessageDisabled;
    }

    public boolean isDisableCreatePrivateChannel() {
        return createPrivateChannelDisabled;
    }

    public void setDisableCreatePrivateChannel(boolean disabled) {
        this.createPrivateChannelDisabled = disabled;
    }

    public boolean isDisableCreatePublicChannel() {
        return createPublicChannelDisabled;
    }

    public void setDisableCreatePublicChannel(boolean disabled) {
        this.createPublicChannelDisabled = disabled;
    }

    public boolean isAddContactDisable() {
        return addContactDisabled;
    }

    public void setAddContactDisable(boolean disabled) {
        this.addContactDisabled = disabled;
    }

    /**
     * Whether the invitations the user sent (to a channel; "" for all) must be fetched from the servers first. The
     * stand-in keeps them itself (none unless set), so there is never anything to fetch.
     */
    public boolean isNeedFetchSentInvitationList(String sessionId) {
        return false;
    }

    /** Asks the servers for the sent invitations: the request id (no server answers in the stand-in). */
    public String fetchSentInvitationListForXMS(String sessionId) {
        return UUID.randomUUID().toString();
    }

    private com.belrozo.videobox.ptapp.IMProtos.SentInvitationList channelPendingList =
            com.belrozo.videobox.ptapp.IMProtos.SentInvitationList.getDefaultInstance();

    /** The invitations the user sent that wait for an answer (to a channel; "" for all). */
    public com.belrozo.videobox.ptapp.IMProtos.SentInvitationList getChannelPendingList(String sessionId) {
        return channelPendingList;
    }

    public void setChannelPendingList(com.belrozo.videobox.ptapp.IMProtos.SentInvitationList list) {
        this.channelPendingList = list == null
                ? com.belrozo.videobox.ptapp.IMProtos.SentInvitationList.getDefaultInstance() : list;
    }

    /**
     * Makes a group chat (or a channel, by the option bits) of the given members, named by
     * {@code name} when one is given. The stand-in makes it at once: the result is valid and names
     * the new group as the one to open (no group action callback follows). The groups and emails
     * picked with the members (the engine expands or invites them) and {@code reserved} (GUESS: an
     * engine-side detail nobody passes) are kept out. Null when no member is given.
     */
    public com.belrozo.videobox.ptapp.PTAppProtos.MakeGroupResult makeGroup(java.util.List<String> buddyJids,
            String name, long options, Object reserved, java.util.List<String> groupIds, java.util.List<String> emails) {
        if (buddyJids == null || buddyJids.isEmpty()) {
            return null;
        }
        ZoomGroup group = new ZoomGroup(UUID.randomUUID().toString(), false);
        if (name != null && !name.isEmpty()) {
            group.setGroupName(name);
        }
        for (String jid : buddyJids) {
            group.addMember(jid);
        }
        addGroup(group);
        return com.belrozo.videobox.ptapp.PTAppProtos.MakeGroupResult.newBuilder()
                .setResult(true).setReqID(UUID.randomUUID().toString())
                .setValid(true).setReusableGroupId(group.getGroupID()).build();
    }

    /**
     * Makes a channel as the six-argument form does; classificationId is the channel's data
     * classification, which the stand-in keeps no record of.
     */
    public com.belrozo.videobox.ptapp.PTAppProtos.MakeGroupResult makeGroup(java.util.List<String> buddyJids,
            String name, long options, Object reserved, java.util.List<String> groupIds, java.util.List<String> emails,
            String classificationId) {
        return makeGroup(buddyJids, name, options, reserved, groupIds, emails);
    }

    /**
     * Asks which of jids are members of the channel: the request id its answer comes with, later on
     * the main thread through onNotifyAddedInfo (result 0 and the members among jids; result 1 for an
     * unknown channel).
     */
    public String queryIfUsersInChannelRequest(String channelId, java.util.List<String> jids) {
        final String requestId = UUID.randomUUID().toString();
        ZoomGroup group = getGroupById(channelId);
        final java.util.List<String> members = new java.util.ArrayList<>();
        if (group != null && jids != null) {
            for (String jid : jids) {
                if (group.isJidInGroup(jid)) {
                    members.add(jid);
                }
            }
        }
        final int result = group == null ? 1 : 0;
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (mgr != null) {
                mgr.onNotifyAddedInfo(result, requestId, members);
            }
        });
        return requestId;
    }

    /**
     * The user's external contacts group (contact requests from outside the account). The stand-in
     * has no native group behind it: a handle of 0, so it fetches nothing and reports nothing unread.
     */
    public ZoomMessengerExternalBuddyGroup getZoomMessengerExternalBuddyGroup() {
        return new ExternalBuddyGroupStandIn(this);
    }

    /**
     * The user behind a contact link (result 0, with the user's JID and name); result 1 when it is
     * no current contact link. The stand-in knows the user's own contact link only.
     */
    public com.belrozo.videobox.ptapp.IMProtos.ContactInfoResult getContactInfoByLink(String link) {
        com.belrozo.videobox.ptapp.IMProtos.ContactInfoResult.Builder result =
                com.belrozo.videobox.ptapp.IMProtos.ContactInfoResult.newBuilder();
        if (!getDeepLinkManager().isContactLink(link)) {
            return result.setResult(1).build();
        }
        return result.setResult(0).setUserId(myself.getJid())
                .setName(myself.getScreenName() == null ? "" : myself.getScreenName()).build();
    }

    /** The JID of the account user with that email (any case); null when the directory has none. */
    public String getNormalBuddyJIDForEmail(String email) {
        ZoomBuddy buddy = findBuddyByEmail(email);
        return buddy == null ? null : buddy.getJid();
    }

    /** The contact with that email (any case), the user's own left out; null if none. */
    ZoomBuddy findBuddyByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (ZoomBuddy buddy : getAllBuddies()) {
            if (email.equalsIgnoreCase(buddy.getEmail()) && !isMyself(buddy.getJid())) {
                return buddy;
            }
        }
        return null;
    }

    /**
     * Adds the account user with that email to the user's contacts; the answer (0: added, 1: no such
     * user in the directory) comes later through onAddBuddyByEmail.
     */
    public void addBuddyByEmail(String email) {
        ZoomBuddy buddy = findBuddyByEmail(email);
        if (buddy != null) {
            buddy.setMyContact(true);
        }
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (mgr != null) {
                mgr.onAddBuddyByEmail(email, buddy != null ? 0 : 1);
            }
        });
    }

    /** The engine's answer to a contact request the user sent, given later on the main thread. */
    void postSubscribeRequestSent(com.belrozo.videobox.ptapp.IMProtos.SubscribeRequestParam param) {
        final MessengerUIListenerMgr mgr = uiListenerMgr;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (mgr != null) {
                mgr.notifySubscribeRequestSent(param);
            }
        });
    }

    private boolean parseMsgHighlightInfoEnabled;

    /** Numbers, dates and links in typed text are marked before sending (off unless set). */
    public boolean isEnableParseMsgHighlightInfo() {
        return parseMsgHighlightInfoEnabled;
    }

    public void setEnableParseMsgHighlightInfo(boolean enabled) {
        this.parseMsgHighlightInfoEnabled = enabled;
    }

    /**
     * What the messenger knows of a GIF, as the JSON a message's style item carries for it (id,
     * paths, mobile size): null when the GIF is not known.
     */
    public String giphyInfo2JsonString(String giphyId) {
        com.belrozo.videobox.ptapp.IMProtos.GiphyMsgInfo info = getGiphyInfo(giphyId);
        if (info == null) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("id", info.getId());
            json.put("big_pic_path", info.getBigPicPath());
            json.put("local_path", info.getLocalPath());
            if (info.hasMobileSizeSpec()) {
                json.put("width", info.getMobileSizeSpec().getWidth());
                json.put("height", info.getMobileSizeSpec().getHeight());
            }
            return json.toString();
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    private us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr zoomChatBusinessMgr;

    /** The engine's helpers over message text (highlights). */
    public synchronized us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr getZoomChatBusinessMgr() {
        if (zoomChatBusinessMgr == null) {
            zoomChatBusinessMgr = new us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr();
        }
        return zoomChatBusinessMgr;
    }

    private boolean whiteboardPreviewShareToChatAllowed;

    /** Whiteboard links in a message get a preview card (off unless set). */
    public boolean isAllowWhiteboardPreviewShareToChat() {
        return whiteboardPreviewShareToChatAllowed;
    }

    public void setAllowWhiteboardPreviewShareToChat(boolean allowed) {
        this.whiteboardPreviewShareToChatAllowed = allowed;
    }

    /** Whether the url opens a whiteboard: a web link whose path starts with /wb/. */
    public boolean isWhiteboardURL(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            String path = new java.net.URI(url.trim()).getPath();
            return path != null && path.startsWith("/wb/");
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }

    /**
     * Sends a message as {@link #sendMessage(us.zoom.zmsg.model.MessageSendInfo, boolean)} does and
     * puts the engine's answer in result: the new message's id, the time it was sent and the error
     * code (0: sent, 1: not sent).
     */
    public String sendMessage(us.zoom.zmsg.model.MessageSendInfo info, boolean notifySent, MessageResponseResult result) {
        String messageId = sendMessage(info, notifySent);
        if (result != null) {
            result.setMessageId(messageId);
            result.setErrorCode(messageId == null ? 1 : 0);
            result.setServerTime(messageId == null ? 0L : System.currentTimeMillis());
        }
        return messageId;
    }

    /**
     * Sends a GIF message (its GIF id, session, type, thread and fallback text as the input says)
     * and keeps it in its session: 0 with the new message's id in msgId[0], or 1 when the session is
     * unknown or the connection is down.
     */
    public int sendMessageForGiphy(ZMsgProtos.MessageInput input, String[] msgId) {
        ZoomChatSession session = input == null ? null : getSessionById(input.getSessionID());
        if (session == null || !connectionGood || myself == null) {
            return 1;
        }
        ZMsgProtos.CommentInfo comment = input.hasCommentInfo() ? input.getCommentInfo() : null;
        String threadId = comment != null && !comment.getThrId().isEmpty() ? comment.getThrId() : null;
        long threadTime = comment != null ? comment.getThrTime() : 0L;
        String messageId = UUID.randomUUID().toString();
        ZoomMessage message = new ZoomMessage(messageId, myself.getJid(), input.getBody(), System.currentTimeMillis(),
                input.getMsgType(), threadId, threadTime);
        session.addMessage(message, true);
        if (msgId != null && msgId.length > 0) {
            msgId[0] = messageId;
        }
        if (uiListenerMgr != null) {
            uiListenerMgr.onConfirmMessageSent(input.getSessionID(), messageId, 0);
        }
        return 0;
    }

    private boolean cseEnabled;

    /** The account encrypts its chats with its own keys (customer-managed keys; off unless set). */
    public boolean isCSEEnabled() {
        return cseEnabled;
    }

    public void setCSEEnabled(boolean enabled) {
        this.cseEnabled = enabled;
    }

    private boolean defaultSendMixedMessageEnabled;

    /** Text and files typed together go out as one message by default (off unless set). */
    public boolean isDefaultSendMixedMessageEnabled() {
        return defaultSendMixedMessageEnabled;
    }

    public void setDefaultSendMixedMessageEnabled(boolean enabled) {
        this.defaultSendMixedMessageEnabled = enabled;
    }

    private final java.util.List<String> bosWebhookEvents = new java.util.ArrayList<>();

    /**
     * Sends a chat app webhook event (its kind and JSON payload) to the apps' server: true when
     * sent. The stand-in has no server; it keeps the events while the connection is up.
     */
    public boolean sendBosWebhookEvent(int actionType, String payloadJson) {
        if (!connectionGood || payloadJson == null) {
            return false;
        }
        bosWebhookEvents.add(actionType + ":" + payloadJson);
        return true;
    }

    /** The messaging server's XMPP domain (what contact JIDs end with): the part of my JID after '@'; null when signed out. */
    public String getXmppDomain() {
        ZoomBuddy myself = getMyself();
        String jid = myself == null ? null : myself.getJid();
        int at = jid == null ? -1 : jid.indexOf('@');
        return at < 0 ? null : jid.substring(at + 1);
    }

    /**
     * Asks the server to set the billing client code (of kind codeType) of the contact jid: true when the request went
     * out (OnSetContactClientCode answers). The stand-in has no server: refused.
     */
    public boolean setContactClientCode(String jid, int codeType, String clientCode) {
        return false;
    }

    /**
     * Asks the server to create (or change, by its request type) a personal contact: true when the request went out
     * (Indicate_PersonalContactResponse answers). The stand-in has no server: refused.
     */
    public boolean createPersonalContact(com.belrozo.videobox.ptapp.IMProtos.PersonalContactRequest request) {
        return false;
    }

    private boolean allowAddPendingContactToRoom;

    /** Addresses without an account may be invited into channels (the account's setting; off unless set). */
    public boolean isAllowAddPendingContactToRoom() {
        return allowAddPendingContactToRoom;
    }

    public void setAllowAddPendingContactToRoom(boolean allowed) {
        this.allowAddPendingContactToRoom = allowed;
    }

    /** The contact jid is of my organization (a known contact that is not external). */
    public boolean isRealSameOrg(String jid) {
        ZoomBuddy buddy = getBuddyWithJID(jid);
        return buddy != null && !buddy.isExternalContact();
    }

    private int mucUserLimit;

    /** The most members a group chat may have (the account's setting); 0: no limit known. */
    public int getMucUserLimit() {
        return mucUserLimit;
    }

    public void setMucUserLimit(int limit) {
        this.mucUserLimit = limit;
    }

    private boolean anyBuddyGroupLarge;

    /** Whether one of the user's contact groups is large (its members' presence is then subscribed only on demand; off unless set). */
    public boolean isAnyBuddyGroupLarge() {
        return anyBuddyGroupLarge;
    }

    public void setAnyBuddyGroupLarge(boolean large) {
        this.anyBuddyGroupLarge = large;
    }

    /** Asks the server for the billing client codes (of kind codeType) of the contact jid: true when the request went out (OnGetContactClientCode answers). The stand-in has no server: refused. */
    public boolean getContactClientCode(String jid, int codeType) {
        return false;
    }

    /** Asks the server to set the billing client codes (of kind codeType) of the contact jid. The stand-in has no server: refused. */
    public boolean setContactClientCode(String jid, int codeType, java.util.List<String> clientCodes) {
        return false;
    }

    /** The account's personal contacts option (1: the user keeps personal contacts); the stand-in's account: 0, off. */
    public int personalContactsGetOption() {
        return 0;
    }

    /** Whether the user may create personal contacts; with the option off, no. */
    public boolean enableCreatePersonalContacts() {
        return personalContactsGetOption() == 1;
    }

    /** Asks the server to add the group's items to that VIP group. The stand-in has no server: refused. */
    public boolean requestVipGroupAddItems(com.belrozo.videobox.ptapp.IMProtos.VipGroup group) {
        return false;
    }

    /** Asks the server to remove the groups' items from those VIP groups. The stand-in has no server: refused. */
    public boolean requestVipGroupRemoveItems(com.belrozo.videobox.ptapp.IMProtos.VipGroupList groups) {
        return false;
    }

    /** Asks the server to add a phone number to an existing personal contact. The stand-in has no server: refused. */
    public boolean addToExistingPersonalContact(com.belrozo.videobox.ptapp.IMProtos.PersonalContactBuddy contact) {
        return false;
    }

    /** Stops the outdated-message check of the session (the counterpart of addSessionForOutdatedMsgCheck). */
    public void removeSessionForOutdatedMsgCheck(String sessionId, int type) {
        if (sessionId != null) {
            outdatedMsgCheckSessions.remove(sessionId);
        }
    }

    private boolean enableDedicatedSentMessage;

    /** The "sent messages" page is on for the account (off unless set). */
    public boolean isEnableDedicatedSentMessage() {
        return enableDedicatedSentMessage;
    }

    public void setEnableDedicatedSentMessage(boolean enabled) {
        this.enableDedicatedSentMessage = enabled;
    }

    /** Deletes the chat session with its messages; true when there was one. */
    public boolean deleteSession(String sessionId) {
        return deleteSession(sessionId, true);
    }

    /** The same; notify: the engine tells the user's other devices (the stand-in has none). */
    public boolean deleteSession(String sessionId, boolean notify) {
        return sessionId != null && sessions.remove(sessionId) != null;
    }

    /** The unread messages of all the sessions. */
    public int getTotalUnreadMessageCount() {
        int count = 0;
        for (ZoomChatSession session : sessions.values()) {
            count += session.getUnreadMessageCount();
        }
        return count;
    }

    /** The contact requests the user has not seen; the stand-in has no contact requests (see getContactRequestsSessionID). */
    public int getUnreadRequestCount() {
        return 0;
    }

    /** The contacts whose phone number contains these digits, by jid (only the first unless allMatches); null without digits. */
    public synchronized com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList fuzzyGetBuddyWithNumber(String digits, boolean allMatches) {
        if (digits == null || digits.isEmpty()) {
            return null;
        }
        com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList.Builder list =
                com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItemList.newBuilder();
        for (ZoomBuddy buddy : buddies.values()) {
            if (buddy.getPhoneNumber() != null && buddy.getPhoneNumber().contains(digits)) {
                list.addItemList(com.belrozo.videobox.ptapp.PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(buddy.getJid()));
                if (!allMatches) {
                    break;
                }
            }
        }
        return list.build();
    }

    /** The jids of up to maxCount contacts that searchBuddiesByKey finds for the key (sessionId: none here narrows it). */
    public java.util.List<String> localStrictSearchBuddiesAdvance(String key, String sessionId, int maxCount) {
        java.util.List<String> jids = new java.util.ArrayList<>();
        for (ZoomBuddy buddy : searchBuddiesByKey(key)) {
            if (jids.size() >= maxCount) {
                break;
            }
            jids.add(buddy.getJid());
        }
        return jids;
    }

    private int imChatOption = 2;

    /** The account's in-meeting and team chat option: 2 when chat is on, as the stand-in's account has it. */
    public int imChatGetOption() {
        return imChatOption;
    }

    private final java.util.List<String> aicPayloads = new java.util.ArrayList<>();

    /** Hands a message's AI menu payload to the AI Companion; the stand-in has no companion and keeps them. */
    public void forwardPayloadToAICPlus(String payload) {
        if (payload != null) {
            aicPayloads.add(payload);
        }
    }
}
