// Stand-in for the native phone engine's SMS manager (CmmSIPMessageManager): the entry to the
// engine's SMS requests, data store and search, the sessions the user has and the user's own jid.
// Without the engine it keeps the sessions and messages the code sets (local sessions until sent),
// sends nothing to a server and hands message listeners to the engine's SMS sink.
package us.zoom.zphone.zpbx;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class CmmSIPMessageManager {
    private static CmmSIPMessageManager instance;

    private final IPBXMessageDataAPI dataAPI = new IPBXMessageDataAPI();
    private final IPBXMessageAPI messageAPI = new IPBXMessageAPI(dataAPI);
    private final IPBXMessageSearchAPI searchAPI = new IPBXMessageSearchAPI(dataAPI);
    private final Set<String> localSessionIds = new HashSet<>();
    /** Sessions whose latest messages were loaded (loadLatestMessages). */
    private final Set<String> latestLoadedSessionIds = new HashSet<>();
    @Nullable
    private String myJid;
    @Nullable
    private String lastRequestId;
    /** Recipient numbers the server answered must opt in before they get messages (send error 7045). */
    private final Set<String> flaggedNumbers = new HashSet<>();
    /** The stand-in account's own number to send messages from: its cloud PBX line's direct number. */
    private static final PhoneProtos.SipCallerIDProto ACCOUNT_SMS_NUMBER =
            PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550100").build();
    /** The user's numbers that can send messages, as the engine reports them (the account's own at start). */
    private final List<PhoneProtos.SipCallerIDProto> smsNumbers = new ArrayList<>(java.util.Collections.singletonList(ACCOUNT_SMS_NUMBER));
    /** The auto-reply policies of the user's numbers, as the engine reports them (none until it does). */
    private final java.util.Map<String, PhoneProtos.AutoReplyPoliciesMapList> autoReplyPolicies = new java.util.HashMap<>();
    /** How long the user holds a conversation taken to answer it: the server's hold time. */
    private static final long ENGAGED_MILLIS = 60L * 60L * 1000L;

    public static synchronized CmmSIPMessageManager getInstance() {
        if (instance == null) {
            instance = new CmmSIPMessageManager();
        }
        return instance;
    }

    public IPBXMessageAPI getMessageAPI() {
        return messageAPI;
    }

    public IPBXMessageDataAPI getMessageDataAPI() {
        return dataAPI;
    }

    public IPBXMessageDataAPI getDataAPI() {
        return dataAPI;
    }

    public IPBXMessageSearchAPI getMessageSearchAPI() {
        return searchAPI;
    }

    public IPBXMessageSearchAPI getSearchAPI() {
        return searchAPI;
    }

    @Nullable
    public String getMyJid() {
        return myJid;
    }

    public void setMyJid(@Nullable String myJid) {
        this.myJid = myJid;
    }

    @Nullable
    public IPBXMessageSession getSessionById(@Nullable String sessionId) {
        return dataAPI.getSessionById(sessionId);
    }

    @Nullable
    public IPBXMessageSession getMessageSession(@Nullable String sessionId) {
        return dataAPI.getSessionById(sessionId);
    }

    @Nullable
    public IPBXMessageSession getSession(@Nullable String sessionId) {
        return dataAPI.getSessionById(sessionId);
    }

    public boolean hasSession(@Nullable String sessionId) {
        return dataAPI.getSessionById(sessionId) != null;
    }

    public boolean hasSessionData(@Nullable String sessionId) {
        return dataAPI.getMessageCount(sessionId) > 0;
    }

    /** Starts a session that stays local until its first message is sent. */
    public synchronized IPBXMessageSession addLocalSession(String sessionId) {
        localSessionIds.add(sessionId);
        return dataAPI.addSession(sessionId);
    }

    public synchronized boolean isLocalSession(@Nullable String sessionId) {
        return sessionId != null && localSessionIds.contains(sessionId);
    }

    public boolean isLocalSessionId(@Nullable String sessionId) {
        return isLocalSession(sessionId);
    }

    /** The local session has been sent: it is an ordinary session from now on. */
    public synchronized void onLocalSessionSent(@Nullable String sessionId) {
        localSessionIds.remove(sessionId);
    }

    public synchronized boolean removeSession(@Nullable String sessionId) {
        localSessionIds.remove(sessionId);
        latestLoadedSessionIds.remove(sessionId);
        boolean removed = dataAPI.removeSession(sessionId) != null;
        if (removed) {
            for (IPBXMessageEventSinkUI.Listener listener : listeners()) {
                listener.onSessionRemoved(sessionId);
            }
        }
        return removed;
    }

    public boolean removeMessage(@Nullable String sessionId, @Nullable String messageId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null || session.removeMessage(messageId) == null) {
            return false;
        }
        for (IPBXMessageEventSinkUI.Listener listener : listeners()) {
            listener.onMessageRemoved(messageId);
        }
        return true;
    }

    /**
     * Marks the session's given messages read (the engine tells the server); the session's unread count drops by
     * those that were unread.
     */
    public void requestUpdateMessages(@Nullable String sessionId, @Nullable List<String> messageIds) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null || messageIds == null) {
            return;
        }
        int marked = 0;
        for (String messageId : messageIds) {
            PhoneProtos.PBXMessage message = session.getMessageProto(messageId);
            if (message != null && !message.getIsRead()) {
                session.putMessage(messageId, message.toBuilder().setIsRead(true).build());
                marked++;
            }
        }
        session.setUnreadCount(Math.max(0, session.getUnreadCount() - marked));
    }

    /** The session kept under this id as the SMS screens read it; null when none is kept. */
    @Nullable
    public us.zoom.zphone.zpbx.ui.sms.SessionInfo getSessionInfo(@Nullable String sessionId) {
        return us.zoom.zphone.zpbx.ui.sms.SessionInfo.fromSessionId(sessionId);
    }

    /** Tells the message listeners that the session changed, and the storage listeners that its data did. */
    public void notifySessionUpdated(@Nullable String sessionId) {
        for (IPBXMessageEventSinkUI.Listener listener : listeners()) {
            listener.onSessionUpdated(sessionId);
        }
        us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.getInstance().onSessionDataUpdated(sessionId);
    }

    public void addDataStorageListener(@Nullable us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.Listener listener) {
        us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.getInstance().addListener(listener);
    }

    public void removeDataStorageListener(@Nullable us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.Listener listener) {
        us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Sends an SMS (the engine hands it to the phone server): it is kept in the session as sent by the user
     * (direction 2) from fromNumber to toNumbers, with the files at filePaths, and the listeners hear that the
     * session changed. Returns the message's id; null when the session is not kept or there is nothing to send.
     */
    @Nullable
    public String sendMessage(@Nullable String sessionId, @Nullable String text, @Nullable List<String> filePaths,
            @Nullable String fromNumber, @Nullable List<String> toNumbers, boolean isNewSession) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        boolean noFiles = filePaths == null || filePaths.isEmpty();
        if (session == null || ((text == null || text.isEmpty()) && noFiles)) {
            return null;
        }
        String messageId = java.util.UUID.randomUUID().toString();
        PhoneProtos.PBXMessage.Builder message = PhoneProtos.PBXMessage.newBuilder().setID(messageId)
                .setSessionId(sessionId).setText(text == null ? "" : text).setCreateTime(System.currentTimeMillis())
                .setDirection(2).setIsRead(true);
        if (fromNumber != null) {
            PhoneProtos.PBXMessageContact.Builder from = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(fromNumber);
            if (myJid != null) {
                from.setJid(myJid);
            }
            message.setFromContact(from);
        }
        if (toNumbers != null) {
            for (String number : toNumbers) {
                message.addToContacts(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(number));
            }
        }
        if (!noFiles) {
            for (String path : filePaths) {
                String fileId = java.util.UUID.randomUUID().toString();
                PhoneProtos.PBXFile file = PhoneProtos.PBXFile.newBuilder().setSessionId(sessionId).setFileId(fileId)
                        .setFileName(new java.io.File(path).getName()).setLocalPath(path).setIsDownloaded(true).build();
                session.putFile(fileId, file);
                message.addFiles(file);
            }
        }
        session.putMessage(messageId, message.build());
        if (isNewSession) {
            onLocalSessionSent(sessionId);
        }
        notifySessionUpdated(sessionId);
        return messageId;
    }

    /** Sends a message of the session again (its error is cleared); returns its id, null when it is not kept. */
    @Nullable
    public String resendMessage(@Nullable String sessionId, @Nullable String messageId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        PhoneProtos.PBXMessage message = session == null || messageId == null ? null : session.getMessageProto(messageId);
        if (message == null) {
            return null;
        }
        session.putMessage(messageId, message.toBuilder().setErrorCode(0).build());
        notifySessionUpdated(sessionId);
        return messageId;
    }

    /**
     * A message arrives from the phone server (the engine's new-SMS push): it is kept in its session, unread, the
     * listeners hear that the session changed, and the engine hands it to the SMS notifications (the session id,
     * the sender's number, the sender's name or else number, the text). False when its session is not kept.
     */
    public boolean receiveMessage(@Nullable PhoneProtos.PBXMessage message) {
        IPBXMessageSession session = message == null ? null : dataAPI.getSessionById(message.getSessionId());
        if (session == null) {
            return false;
        }
        session.putMessage(message.getID(), message.toBuilder().setIsRead(false).build());
        session.setUnreadCount(session.getUnreadCount() + 1);
        notifySessionUpdated(message.getSessionId());
        PhoneProtos.PBXMessageContact from = message.getFromContact();
        String name = from.getDisplayName().isEmpty() ? from.getPhoneNumber() : from.getDisplayName();
        PbxNotificationHelper.showPbxMessageNotification(us.zoom.libtools.ZmBaseApplication.getAppContext(),
                message.getSessionId(), from.getPhoneNumber(), name, message.getText());
        return true;
    }

    public int getMessageCount(@Nullable String sessionId) {
        return dataAPI.getMessageCount(sessionId);
    }

    public int getSessionMessageCount(@Nullable String sessionId) {
        return dataAPI.getMessageCount(sessionId);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessage(@Nullable String sessionId, @Nullable String messageId) {
        return dataAPI.getMessage(sessionId, messageId);
    }

    /** The message kept under messageId in the session, as a row of the conversation; null when none is kept. */
    @Nullable
    public us.zoom.zphone.zpbx.ui.sms.MessageGroup getMessageById(@Nullable String sessionId, @Nullable String messageId) {
        return us.zoom.zphone.zpbx.ui.sms.MessageGroup.fromMessage(getMessage(sessionId, messageId));
    }

    /**
     * The session's messages kept before (older) or after the message anchorId, in the order they came, as rows of
     * the conversation; all of them when anchorId is not kept, none when the session is not.
     */
    public List<us.zoom.zphone.zpbx.ui.sms.MessageGroup> getMessages(@Nullable String sessionId, @Nullable String anchorId,
            boolean older) {
        List<us.zoom.zphone.zpbx.ui.sms.MessageGroup> result = new ArrayList<>();
        PhoneProtos.PBXMessageList list = dataAPI.getMessageList(sessionId);
        List<PhoneProtos.PBXMessage> messages = list == null ? new ArrayList<>() : list.getMessagesList();
        int anchor = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getID().equals(anchorId)) {
                anchor = i;
            }
        }
        int from = anchor >= 0 && !older ? anchor + 1 : 0;
        int to = anchor >= 0 && older ? anchor : messages.size();
        for (int i = from; i < to; i++) {
            result.add(us.zoom.zphone.zpbx.ui.sms.MessageGroup.fromMessage(messages.get(i)));
        }
        return result;
    }

    /**
     * The sessions' messages are all kept here, so the latest are there at once: the storage
     * listeners hear it the first time; later calls find them loaded and load nothing new.
     */
    public void loadLatestMessages(@Nullable String sessionId) {
        if (dataAPI.loadSession(sessionId) && latestLoadedSessionIds.add(sessionId)) {
            us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.getInstance().onSessionDataUpdated(sessionId);
        }
    }

    /** The session list comes from the phone server; with none, no request is sent (no id). */
    @Nullable
    public String requestSessionList(boolean clear, int count) {
        lastRequestId = messageAPI.requestFullSync(clear, count);
        return lastRequestId;
    }

    @Nullable
    public String requestMoreSessions(boolean older, int count) {
        lastRequestId = messageAPI.requestIncrementalSync(older, count);
        return lastRequestId;
    }

    @Nullable
    public String getLastRequestId() {
        return lastRequestId;
    }

    /** Sessions beyond the kept ones live on the phone server, which is not here. */
    public boolean hasMoreSessions() {
        return false;
    }

    @Nullable
    public String requestSessionSync(@Nullable String sessionId) {
        return sessionId == null ? null : messageAPI.syncMessages(sessionId);
    }

    /** Unblocking a number is a request to the phone server; none is here, so none is sent. */
    public boolean unblockNumbers(@Nullable List<PhoneProtos.PBXMessageUnBlockNumberParamProto> numbers) {
        return false;
    }

    public void addMessageListener(@Nullable IPBXMessageEventSinkUI.Listener listener) {
        IPBXMessageEventSinkUI.getInstance().addListener(listener);
    }

    public void removeMessageListener(@Nullable IPBXMessageEventSinkUI.Listener listener) {
        IPBXMessageEventSinkUI.getInstance().removeListener(listener);
    }

    private IPBXMessageEventSinkUI.Listener[] listeners() {
        Object[] all = IPBXMessageEventSinkUI.getInstance().getMListenerList().getAll();
        IPBXMessageEventSinkUI.Listener[] result = new IPBXMessageEventSinkUI.Listener[all.length];
        int n = 0;
        for (Object listener : all) {
            if (listener instanceof IPBXMessageEventSinkUI.Listener) {
                result[n++] = (IPBXMessageEventSinkUI.Listener) listener;
            }
        }
        return java.util.Arrays.copyOf(result, n);
    }

    private final java.util.Map<String, List<us.zoom.zphone.zpbx.ui.sms.PBXMessageContact>> cachedMembers = new java.util.HashMap<>();
    private final us.zoom.zphone.zpbx.server.IPBXScheduleMessageService scheduleMessageService =
            new us.zoom.zphone.zpbx.server.IPBXScheduleMessageService();

    /** The members of a group session as last loaded, kept between visits of its screen; null when none are kept. */
    @Nullable
    public synchronized List<us.zoom.zphone.zpbx.ui.sms.PBXMessageContact> getCachedMembers(@Nullable String sessionId) {
        List<us.zoom.zphone.zpbx.ui.sms.PBXMessageContact> members = sessionId == null ? null : cachedMembers.get(sessionId);
        return members == null ? null : new java.util.ArrayList<>(members);
    }

    public synchronized void cacheMembers(@Nullable String sessionId, @Nullable List<us.zoom.zphone.zpbx.ui.sms.PBXMessageContact> members) {
        if (sessionId == null) {
            return;
        }
        if (members == null) {
            cachedMembers.remove(sessionId);
        } else {
            cachedMembers.put(sessionId, new java.util.ArrayList<>(members));
        }
    }

    /** The sinks of the scheduled-message service's answers and of its store's changes. */
    public void addScheduleEventSink(@Nullable us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI.ScheduleEventListener sink) {
        us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(sink);
    }

    public void removeScheduleEventSink(@Nullable us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI.ScheduleEventListener sink) {
        us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(sink);
    }

    public void addDataStorageSink(@Nullable us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.DataStorageSink sink) {
        us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.getInstance().addSink(sink);
    }

    public void removeDataStorageSink(@Nullable us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.DataStorageSink sink) {
        us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.getInstance().removeSink(sink);
    }

    /** Deleting a session for everyone is a request to the phone server; none is here, so none is sent (no id). */
    @Nullable
    public String sendDeleteSession(@Nullable String sessionId) {
        return null;
    }

    /** The engine's store of scheduled messages (messages to send at a set time). */
    public us.zoom.zphone.zpbx.server.IPBXScheduleMessageService getScheduleMessageService() {
        return scheduleMessageService;
    }

    @Nullable
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessageById(@Nullable String scheduleId) {
        return scheduleMessageService.getScheduleMessage(scheduleId);
    }

    /**
     * Schedules a message: the server is not here, so the stand-in's store keeps it at once under a new id (its
     * text, images, time and zone) and the sinks hear the create request's answer, after the caller has the request
     * id it returns, and that the store changed.
     */
    @Nullable
    public String requestCreateScheduleMessage(@Nullable us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem.ScheduleMessageInfo info) {
        if (info == null) {
            return null;
        }
        String requestId = java.util.UUID.randomUUID().toString();
        String scheduleId = java.util.UUID.randomUUID().toString();
        scheduleMessageService.putScheduleMessage(toScheduleMessage(scheduleId, info));
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI.getInstance()
                    .notifyCreateScheduleDone(0, requestId, scheduleId);
            us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.getInstance().notifyDataStorageChanged();
        });
        return requestId;
    }

    /**
     * Changes the scheduled message info names (its scheduleId) to info's text, images, time and zone (the images
     * kept as they are when info ignores file updates); the request id, none for a message the store does not keep.
     */
    @Nullable
    public String requestUpdateScheduleMessage(@Nullable us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem.ScheduleMessageInfo info) {
        PhoneProtos.PBXSmsScheduleMessage old = info == null ? null : scheduleMessageService.getScheduleMessage(info.getScheduleId());
        if (old == null) {
            return null;
        }
        PhoneProtos.PBXSmsScheduleMessage updated = toScheduleMessage(old.getScheduleId(), info);
        if (info.getIgnoreFileUpdate()) {
            updated = updated.toBuilder().clearImages().addAllImages(old.getImagesList()).build();
        }
        scheduleMessageService.putScheduleMessage(updated);
        us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI.getInstance().notifyDataStorageChanged();
        return java.util.UUID.randomUUID().toString();
    }

    private static PhoneProtos.PBXSmsScheduleMessage toScheduleMessage(String scheduleId,
            us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem.ScheduleMessageInfo info) {
        PhoneProtos.PBXSmsScheduleMessage.Builder builder = PhoneProtos.PBXSmsScheduleMessage.newBuilder()
                .setScheduleId(scheduleId)
                .setScheduledTime(info.getScheduleUTCTime())
                .addAllImages(info.getImagePathList());
        if (info.getText() != null) {
            builder.setTitle(info.getText());
        }
        if (info.getScheduleTimeZone() != null) {
            builder.setReceiverTimeZone(info.getScheduleTimeZone());
        }
        return builder.build();
    }

    /** How many scheduled messages the store holds. */
    public int getScheduleMessageCount() {
        return scheduleMessageService.getScheduleMessageCount();
    }

    /**
     * A page of up to count stored scheduled messages of one session after the one with id cursorId (from the
     * start when empty); null when the store holds none there.
     */
    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getSessionScheduleMessages(@Nullable String sessionId, @Nullable String cursorId, int count) {
        return sessionId == null ? null : toPage(scheduleMessageService.getScheduleMessages(sessionId, cursorId, count));
    }

    /** The same page over all sessions; null when the store holds none there. */
    @Nullable
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessages(@Nullable String cursorId, int count) {
        return toPage(scheduleMessageService.getScheduleMessages(null, cursorId, count));
    }

    @Nullable
    private static PhoneProtos.PBXSmsScheduleMessageList toPage(List<PhoneProtos.PBXSmsScheduleMessage> messages) {
        return messages.isEmpty() ? null : PhoneProtos.PBXSmsScheduleMessageList.newBuilder().addAllMessages(messages).build();
    }

    /** Scheduled messages beyond the stored ones live on the phone server, which is not here. */
    public boolean hasMoreOnServer() {
        return false;
    }

    /** The token of the last scheduled-message sync with the phone server; none without a server. */
    @Nullable
    public String getSyncToken() {
        return null;
    }

    /** Asks the phone server for count more scheduled messages; none is here: no request id. */
    @Nullable
    public String requestMoreScheduleMessages(int count, boolean isCheck, int version) {
        return null;
    }

    /** Asks the phone server for the scheduled messages newer than the sync token; no request id without a server. */
    @Nullable
    public String requestSyncNewScheduleMessages(boolean isCheck, int version) {
        return null;
    }

    /** Asks the phone server for all scheduled messages; no request id without a server. */
    @Nullable
    public String requestLoadScheduleMessages(boolean isCheck, int version) {
        return null;
    }

    /** Asks the phone server for the next count sessions (older than the kept ones); the request id, none without a server. */
    @Nullable
    public String getNextSessionId(int count) {
        return requestMoreSessions(true, count);
    }

    /** Whether a contact of the session has its number blocked by the PBX module's block service. */
    public boolean isSessionBlocked(@Nullable String sessionId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        us.zoom.zphone.zpbx.server.IPBXModule module = CmmSIPModuleManager.getInstance().getPbxModule();
        us.zoom.zphone.zpbx.server.CmmBlockService blockService = module == null ? null : module.getBlockService();
        if (session == null || blockService == null) {
            return false;
        }
        for (PhoneProtos.PBXMessageContact contact : session.getContacts()) {
            if (blockService.getBlockState(contact.getPhoneNumber()) == 1) {
                return true;
            }
        }
        return false;
    }

    /** Marks the session's messages read: its unread count goes to 0 and the message listeners are told. */
    public void processSession(@Nullable String sessionId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null || session.getUnreadCount() == 0) {
            return;
        }
        session.setUnreadCount(0);
        notifySessionUpdated(sessionId);
    }

    /**
     * The options of a sender number (what its account may use in messages). The phone server has
     * them; without it the number has no app options and no message templates.
     */
    public PhoneProtos.CmmPBXCallerOptionsProto getCallerOptions(@Nullable String fromNumber) {
        return PhoneProtos.CmmPBXCallerOptionsProto.newBuilder()
                .setFeatureOptions(PhoneProtos.CmmPBXCallerFeatureOptionsProto.getDefaultInstance()).build();
    }

    /**
     * Asks the phone server for the message templates of the sender number; the answer comes to the
     * message listeners' onRequestDoneForTemplates. No server here: the number has none (code 0, an
     * empty list). Returns whether the request went.
     */
    public boolean requestMessageTemplates(@Nullable String sessionId, @Nullable String fromNumber) {
        if (fromNumber == null || fromNumber.isEmpty()) {
            return false;
        }
        PhoneProtos.PBXMessageTemplateList none = PhoneProtos.PBXMessageTemplateList.getDefaultInstance();
        for (IPBXMessageEventSinkUI.Listener listener : listeners()) {
            listener.onRequestDoneForTemplates(0, sessionId, fromNumber, none);
        }
        return true;
    }

    /**
     * The engine reports the user's numbers that can send messages (the phone account's SMS numbers);
     * null: the account's own number, as at start.
     */
    public synchronized void setSmsNumbers(@Nullable List<PhoneProtos.SipCallerIDProto> numbers) {
        smsNumbers.clear();
        smsNumbers.addAll(numbers != null ? numbers : java.util.Collections.singletonList(ACCOUNT_SMS_NUMBER));
    }

    /**
     * An SMS comes in from fromNumber (the engine's new-SMS push) to the user's first SMS number: it
     * joins the conversation with that number alone, a new one when there is none, and is received
     * as receiveMessage says. The message's id; null without a number or text.
     */
    @Nullable
    public String receiveSms(@Nullable String fromNumber, @Nullable String text) {
        if (fromNumber == null || fromNumber.isEmpty() || text == null || text.isEmpty()) {
            return null;
        }
        String sessionId = null;
        for (String id : dataAPI.getSessionIds()) {
            IPBXMessageSession session = dataAPI.getSessionById(id);
            if (session != null && session.getContacts().size() == 1
                    && digits(session.getContacts().get(0).getPhoneNumber()).equals(digits(fromNumber))) {
                sessionId = id;
                break;
            }
        }
        PhoneProtos.PBXMessageContact from = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(fromNumber).build();
        if (sessionId == null) {
            sessionId = java.util.UUID.randomUUID().toString();
            IPBXMessageSession session = dataAPI.addSession(sessionId);
            session.setContacts(java.util.Collections.singletonList(from));
            synchronized (this) {
                if (!smsNumbers.isEmpty()) {
                    session.setSelfContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(smsNumbers.get(0).getNumber()).build());
                }
            }
        }
        String messageId = java.util.UUID.randomUUID().toString();
        PhoneProtos.PBXMessage.Builder message = PhoneProtos.PBXMessage.newBuilder().setID(messageId).setSessionId(sessionId)
                .setText(text).setCreateTime(System.currentTimeMillis()).setDirection(1).setFromContact(from);
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session.getSelfContact() != null) {
            message.addToContacts(session.getSelfContact());
        }
        return receiveMessage(message.build()) ? messageId : null;
    }

    /** The user's numbers to send messages from, in the engine's order. */
    public synchronized List<us.zoom.zphone.zpbx.ui.SharedLineState> getSharedLines() {
        List<us.zoom.zphone.zpbx.ui.SharedLineState> lines = new ArrayList<>();
        for (int i = 0; i < smsNumbers.size(); i++) {
            lines.add(new us.zoom.zphone.zpbx.ui.SharedLineState(smsNumbers.get(i), i));
        }
        return lines;
    }

    /**
     * The session between the user's number (fromNumber: the number, or the id of its extension)
     * and exactly these recipients; null when there is none. Numbers are compared by their digits.
     */
    @Nullable
    public synchronized String findSessionId(@Nullable String fromNumber, @Nullable List<String> toNumbers) {
        if (fromNumber == null || toNumbers == null || toNumbers.isEmpty()) {
            return null;
        }
        Set<String> wanted = new HashSet<>();
        for (String number : toNumbers) {
            wanted.add(digits(number));
        }
        for (String sessionId : dataAPI.getSessionIds()) {
            IPBXMessageSession session = dataAPI.getSessionById(sessionId);
            if (session == null) {
                continue;
            }
            PhoneProtos.PBXMessageContact self = session.getSelfContact();
            PhoneProtos.PBXExtension extension = session.getExtension();
            boolean fromMatches = (self != null && digits(self.getPhoneNumber()).equals(digits(fromNumber)))
                    || (extension != null && fromNumber.equals(extension.getId()));
            if (!fromMatches) {
                continue;
            }
            Set<String> peers = new HashSet<>();
            for (PhoneProtos.PBXMessageContact contact : session.getContacts()) {
                peers.add(digits(contact.getPhoneNumber()));
            }
            if (peers.equals(wanted)) {
                return session.getID();
            }
        }
        return null;
    }

    private static String digits(@Nullable String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /**
     * The session between the user's number (or, failing that, the line's extension lineId) and
     * exactly these recipients, as the SMS screens read it; null when there is none.
     */
    @Nullable
    public us.zoom.zphone.zpbx.ui.sms.SessionInfo findSession(@Nullable String fromNumber, @Nullable List<String> toNumbers,
            @Nullable String lineId) {
        String sessionId = findSessionId(fromNumber, toNumbers);
        if (sessionId == null) {
            sessionId = findSessionId(lineId, toNumbers);
        }
        return sessionId == null ? null : getSessionInfo(sessionId);
    }

    /** The server answered that this recipient must opt in first (error 7045): the number is kept as such. */
    public synchronized void flagNumber(@Nullable String number) {
        if (number != null) {
            flaggedNumbers.add(digits(number));
        }
    }

    public synchronized boolean isNumberFlagged(@Nullable String number) {
        return number != null && flaggedNumbers.contains(digits(number));
    }

    /** The user's number lacks a business messaging (10DLC) registration, as the engine reports it. */
    public synchronized boolean isTenDlcRestricted(@Nullable String number) {
        for (PhoneProtos.SipCallerIDProto callerId : smsNumbers) {
            if (number != null && digits(callerId.getNumber()).equals(digits(number))) {
                return callerId.getNeedsTenDlcTip();
            }
        }
        return false;
    }

    /** The engine reports the auto-reply policies of one of the user's numbers. */
    public synchronized void setAutoReplyPolicies(@Nullable String number, @Nullable PhoneProtos.AutoReplyPoliciesMapList policies) {
        if (policies == null) {
            autoReplyPolicies.remove(digits(number));
        } else {
            autoReplyPolicies.put(digits(number), policies);
        }
    }

    /**
     * Asks for the auto-reply policies of the user's number (the replies it may send); the answer
     * comes to the message listeners' onAutoReplyPoliciesResult: code 0 and the policies the engine
     * reported, else 1 (the phone server, which would have them, is not here).
     */
    public void sendAutoReply(@Nullable String number) {
        PhoneProtos.AutoReplyPoliciesMapList policies;
        synchronized (this) {
            policies = autoReplyPolicies.get(digits(number));
        }
        final PhoneProtos.AutoReplyPoliciesMapList answer = policies;
        postToListeners(listener -> listener.onAutoReplyPoliciesResult(answer == null ? 1 : 0, null, number, answer));
    }

    /**
     * The user takes the session to answer it (a call queue's or auto receptionist's conversation):
     * the user's extension holds it for the server's hold time. The message listeners'
     * onMessageResult has the outcome with the request id; none without the session.
     */
    @Nullable
    public String replyConversation(@Nullable String sessionId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        PhoneProtos.PBXExtension.Builder me = PhoneProtos.PBXExtension.newBuilder();
        if (myJid != null) {
            me.setJid(myJid);
        }
        session.setEngaged(PhoneProtos.PBXSessionEngaged.newBuilder().setExtension(me)
                .setExpirationTime(System.currentTimeMillis() + ENGAGED_MILLIS).build());
        String requestId = java.util.UUID.randomUUID().toString();
        postToListeners(listener -> listener.onMessageResult(0, requestId, null));
        return requestId;
    }

    /**
     * The user releases the session taken to answer it: no one holds it any more. The message
     * listeners' onMessageUpdateResult has the outcome with the request id; none without the session.
     */
    @Nullable
    public String startSessionRequest(@Nullable String sessionId) {
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        session.setEngaged(null);
        String requestId = java.util.UUID.randomUUID().toString();
        postToListeners(listener -> listener.onMessageUpdateResult(0, requestId, null));
        return requestId;
    }

    /** The engine answers a request after it returns: the message listeners hear it on the main thread. */
    private void postToListeners(java.util.function.Consumer<IPBXMessageEventSinkUI.Listener> event) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (IPBXMessageEventSinkUI.Listener listener : listeners()) {
                event.accept(listener);
            }
        });
    }

    /**
     * The phone server's text for a message's carrier status code; null here (no server), so the
     * message's own error text shows.
     */
    @Nullable
    public String getMessageErrorText(@Nullable String statusCode) {
        return null;
    }

    /**
     * Turns the session's message notifications on or off (its notification option: 0 on, 1 off).
     * The engine answers the request (type 1) through the message listeners' onRequestDone once the
     * caller holds its id. Returns the request's id; null when there is no such session.
     */
    @Nullable
    public String setReceiveNotification(@Nullable String sessionId, boolean receive) {
        IPBXMessageSession session = getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        session.setNotificationOption(receive ? 0 : 1);
        String requestId = java.util.UUID.randomUUID().toString();
        postToListeners(listener -> listener.onRequestDone(0, requestId, sessionId, 1));
        return requestId;
    }

    /**
     * Whether the session's notifications are not the user's to set: a conversation of a shared
     * line (a call queue's or an auto receptionist's), whose notifications follow the line.
     */
    public boolean shouldHideNotificationOption(@Nullable String sessionId) {
        IPBXMessageSession session = getSessionById(sessionId);
        PhoneProtos.PBXExtension extension = session == null ? null : session.getExtension();
        return extension != null && us.zoom.zphone.utils.pbx.AsrEngineNames.isReleaseLevel(extension.getLevel());
    }
}
