package us.zoom.zmsg.view.mm.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.track.PageLoadListener;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.MessageHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.thread.action.ThreadsReloadAction;
import us.zoom.zmsg.view.mm.thread.action.ThreadsUpdatedAction;
import us.zoom.zmsg.view.mm.thread.datamodel.ThreadsDataModel;

/**
 * Keeps the messages of one session, as the engine holds them, in the order they were sent, and
 * hands them to its list view: all of them on a reload, one on an insert or an update. V is the
 * thread context (ThreadsBodyView) its subclasses build their model on.
 */
public class ThreadsBodyPresenter<V extends ThreadsBodyView> {

    private final String sessionId;
    private final MessengerInstance messengerInst;
    private final ThreadsList items = new ThreadsList();
    private ThreadsListView view;
    protected SessionModel sessionModel;
    private ThreadMessageHelper actionHelper;
    private final DataSource dataSource = new DataSource();
    private boolean initialized;
    private boolean loading;
    /** The screen's context and host, for a presenter its screen's factory made; else null. */
    protected Context context;
    protected ThreadsAdapter threadsAdapter;
    /** The message the screen opened at; null when it opened at the session's end. */
    protected MMContentMessageAnchorInfo anchorInfo;
    /** A change waits to be drawn on the attached list; drawing the list clears it. */
    protected boolean pendingRefresh;
    /** Hands the actions posted to it as message 101 to handleAction. */
    protected final Handler handler = new Handler(Looper.getMainLooper(),
        msg -> msg.what == 101 && msg.obj instanceof ThreadsAction && handleAction((ThreadsAction) msg.obj));
    private ThreadModel<V> threadModel;
    /**
     * The oldest thread the list reaches back to once its data model paged the session in; null
     * while it shows the whole session.
     */
    private String pagedFrom;
    /** The last kept page of each direction (older, newer) that the engine said has more to page. */
    private IMProtos.ThreadDataResult historicResult;
    private IMProtos.ThreadDataResult recentResult;
    private boolean pulledMsgBeforeLogin;
    private boolean loadingMore;
    private boolean loadedByAnchor;
    private boolean needReload;
    private boolean scrollToBottom;
    private boolean showNewMsgMark;
    private long currState;
    /** The message a jump loads the list around; null when no jump runs. */
    private String jumpMsgId;

    /**
     * The list's threads, in the order they were sent, with its edges (the oldest and the newest
     * thread the data model pages from).
     */
    public class ThreadsList extends ArrayList<MessageItem> {

        public MessageItem getFirstMessage() {
            return isEmpty() ? null : get(0);
        }

        public MessageItem getLastMessage() {
            return isEmpty() ? null : get(size() - 1);
        }

        /** No load of newer threads runs any more. */
        public void onRecentRequestsDone() {
            dataSource.getRequestTracker().end(2);
        }
    }

    /** The model a presenter's threads are kept in, on its thread context (none for a plain presenter). */
    public static class ThreadModel<V extends ThreadsBodyView> {
        private final V threadContext;
        /** Pages the session's threads in from the engine. */
        private ThreadsDataModel threadsDataModel;

        ThreadModel(V threadContext) {
            this.threadContext = threadContext;
        }

        public V getThreadContext() {
            return threadContext;
        }

        public ThreadsDataModel getThreadsDataModel() {
            return threadsDataModel;
        }
    }

    /** The kinds of loads running for a list: 1 older messages, 2 newer ones. */
    public static class RequestTracker {
        private final Set<Integer> requesting = new HashSet<>();

        public boolean isRequesting(int kind) {
            return requesting.contains(kind);
        }

        void start(int kind) {
            requesting.add(kind);
        }

        void end(int kind) {
            requesting.remove(kind);
        }
    }

    /** Where a list's messages come from, with the loads running for it. */
    public static class DataSource {
        private final RequestTracker requestTracker = new RequestTracker();

        public RequestTracker getRequestTracker() {
            return requestTracker;
        }
    }

    public ThreadsBodyPresenter(String sessionId, MessengerInstance messengerInst) {
        this.sessionId = sessionId;
        this.messengerInst = messengerInst;
    }

    /**
     * The presenter of the session's screen: it fills the screen's host (the adapter) with the
     * session's threads, on the thread context its model factory makes.
     */
    public ThreadsBodyPresenter(Context context, ThreadsAdapter adapter, SessionModel session) {
        this(session.getSessionId(), session.getMessengerInst());
        this.context = context;
        this.threadsAdapter = adapter;
        this.sessionModel = session;
        ThreadsModelFactory<V> factory = createModelFactory(session);
        threadModel = new ThreadModel<>(factory == null ? null : factory.create());
        threadModel.threadsDataModel = new ThreadsDataModel(this, messengerInst, new ThreadsDataConfig());
    }

    public ThreadModel<V> getThreadModel() {
        return threadModel;
    }

    /** The screen the threads show on: its messenger host, and whether it shows. */
    public ThreadsAdapter getChatContext() {
        return threadsAdapter;
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** The factory of the presenter's thread context; a plain presenter has none. */
    public ThreadsModelFactory<V> createModelFactory(SessionModel sessionModel) {
        return null;
    }

    /** The helper of one of the presenter's messages, in its screen's messaging context and navigation. */
    public MessageHelper createMessageHelper(String messageId) {
        return new MessageHelper(context, messageId, messengerInst,
            threadsAdapter == null ? null : threadsAdapter.getMessengerHost().getNavContext());
    }

    /**
     * Handles an action on the threads: a reload reads the list again, an update draws it again;
     * false for the others. Subclasses handle theirs first.
     */
    public boolean handleAction(ThreadsAction action) {
        if (action instanceof ThreadsReloadAction) {
            reloadAll();
            return true;
        }
        if (action instanceof ThreadsUpdatedAction) {
            refreshThreads();
            return true;
        }
        return false;
    }

    /** Whether the list shows the message: every message does here; subclasses hide some. */
    public boolean isMessageAvailable(MessageItem item) {
        return true;
    }

    public boolean containsMessage(String messageId) {
        return indexOf(messageId) >= 0;
    }

    /** Draws the threads again. */
    public void refreshThreads() {
        refreshUI();
    }

    /** A message came: it joins the list. */
    public void onNewMessage(boolean isSender, ZoomMessage message, String messageId, long chatItemCount) {
        insertMessage(message);
    }

    /** The session this list shows, as a model bound to the messenger on first use. */
    public SessionModel getSessionModel() {
        if (sessionModel == null) {
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            sessionModel = new SessionModel();
            sessionModel.setup(messengerInst, sessionId, zoomMessenger != null && zoomMessenger.getGroupById(sessionId) != null);
        }
        return sessionModel;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setActionHelper(ThreadMessageHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public ThreadMessageHelper getActionHelper() {
        return actionHelper;
    }

    /** The list's threads, in order. */
    public List<MessageItem> getItems() {
        return items;
    }

    /** The messages the list shows (its threads; replies show on their thread's screen). */
    public List<MessageItem> getMessages() {
        return new ArrayList<>(items);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoading() {
        return loading;
    }

    private PageLoadListener getPageLoadListener() {
        return view instanceof ThreadsAdapter ? ((ThreadsAdapter) view).getPageLoadListener() : null;
    }

    /**
     * Reads the session's messages into the list and tells the page load listener; with
     * ignoreIfLoaded, a list already loaded stays as it is. The messages count as read when the
     * screen shows.
     */
    public void loadThreads(boolean ignoreIfLoaded) {
        if (ignoreIfLoaded && initialized) {
            return;
        }
        if (getThreadsDataModel() != null) {
            loadThreads(ignoreIfLoaded, false, null);
            return;
        }
        PageLoadListener listener = getPageLoadListener();
        if (listener != null) {
            listener.onLoadStart();
        }
        loading = true;
        onThreadDataResult(null, !initialized);
        loading = false;
        initialized = true;
        if (listener != null) {
            listener.onFirstRender(!items.isEmpty());
            listener.onLoadEnd(true);
        }
        onResumed();
    }

    /**
     * Loads the session's first page through the data model: its latest threads (forceLatest), or
     * those around startThread (a message id, or the read or new-message marks); with
     * ignoreIfLoaded, a list that holds threads stays as it is. The page load listener hears the
     * start and the result; the messages count as read when the screen shows.
     */
    public void loadThreads(boolean ignoreIfLoaded, boolean forceLatest, String startThread) {
        ThreadsDataModel model = getThreadsDataModel();
        if (model == null) {
            loadThreads(ignoreIfLoaded);
            return;
        }
        model.reloadThreads(ignoreIfLoaded, forceLatest, startThread, false);
        scrollToBottomIfAsked();
        loading = model.isLoading();
        initialized = true;
        PageLoadListener listener = getPageLoadListener();
        if (listener != null) {
            listener.onFirstRender(!items.isEmpty());
        }
        onResumed();
    }

    /** The model that pages the session's threads in; null for a presenter without a screen. */
    private ThreadsDataModel getThreadsDataModel() {
        return threadModel == null ? null : threadModel.getThreadsDataModel();
    }

    /**
     * Loads the messages of the kind (1 older, 2 newer) the list lacks; true when a load was
     * made, false when the list already holds all the session's threads.
     */
    public boolean loadMore(int kind) {
        ThreadsDataModel model = getThreadsDataModel();
        if (model != null) {
            int before = items.size();
            model.loadMoreThreads(kind);
            return items.size() > before;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session == null || dataSource.getRequestTracker().isRequesting(kind)) {
            return false;
        }
        int threads = 0;
        for (int i = 0; i < session.getMessageCount(); i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message != null && !message.isComment()) {
                threads++;
            }
        }
        if (threads <= items.size()) {
            return false;
        }
        dataSource.getRequestTracker().start(kind);
        loading = true;
        onThreadDataResult(null, false);
        loading = false;
        dataSource.getRequestTracker().end(kind);
        return true;
    }

    /** Reads the whole list again. */
    public void reload(boolean keepPosition) {
        loading = true;
        onThreadDataResult(null, false);
        loading = false;
        if (!keepPosition && view != null && !items.isEmpty()) {
            view.scrollToPosition(items.size() - 1);
        }
    }

    /** Draws again the rows of the messages a member sent (the member's name or picture changed). */
    public void refreshBuddy(String jid) {
        if (jid == null) {
            return;
        }
        for (MessageItem item : new ArrayList<>(items)) {
            if (jid.equals(item.senderJid)) {
                refreshItem(item);
            }
        }
    }

    /** Draws the listed messages again. */
    public void refreshUI() {
        pendingRefresh = false;
        if (view != null) {
            view.showMessages(items);
        }
        scrollToBottomIfAsked();
    }

    /** The screen came back: the shown messages count as read. */
    public void onResumed() {
        if (view instanceof ThreadsAdapter && ((ThreadsAdapter) view).isHostResumed()) {
            ((ThreadsAdapter) view).onMessageRead(sessionId);
        }
    }

    /** Tells the page load listener that no load runs any more. */
    public void updateLoadingState() {
        ThreadsDataModel model = getThreadsDataModel();
        if (model != null) {
            loading = model.isLoading();
            loadingMore = loadingMore && loading;
        }
        PageLoadListener listener = getPageLoadListener();
        if (listener != null && !loading) {
            listener.onLoadEnd(true);
        }
    }

    /** An E2E session shows its hint. */
    public boolean isE2EHintNeeded() {
        return getSessionModel().isE2E();
    }

    /** The list shows its last message. */
    public boolean isAtBottom() {
        if (view instanceof ThreadsAdapter) {
            return ((ThreadsAdapter) view).isAtBottom();
        }
        return !(view instanceof RecyclerView) || !((RecyclerView) view).canScrollVertically(1);
    }

    /**
     * The list now shows this presenter's session: its host is told (it follows the session), and
     * with scrollToBottom the list goes to its last message.
     */
    public void openSession(String sessionId, boolean scrollToBottom) {
        if (view instanceof ThreadsAdapter) {
            ((ThreadsAdapter) view).onSessionChanged();
        }
        if (scrollToBottom && view != null && !items.isEmpty()) {
            view.scrollToPosition(items.size() - 1);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void attachView(ThreadsListView view) {
        this.view = view;
        if (view instanceof ThreadsAdapter) {
            ((ThreadsAdapter) view).setPresenter(this);
        }
        onThreadDataResult(null, !initialized);
        ThreadsDataModel model = getThreadsDataModel();
        if (model != null && view instanceof ThreadsAdapter) {
            model.attachSource((ThreadsAdapter) view);
        }
    }

    public void detachView() {
        view = null;
        ThreadsDataModel model = getThreadsDataModel();
        if (model != null) {
            model.release();
        }
    }

    public ThreadsList getThreadsList() {
        return items;
    }

    /**
     * The list item for an engine message: its ids, sender (and its name), text, times, type, state, first file
     * and reactions, and for a reply the thread it is in.
     */
    public MessageItem createItem(ZoomMessage message) {
        MessageItem item = new MessageItem(messengerInst, null);
        item.sessionId = sessionId;
        item.messageId = message.getMessageID();
        item.messageGuid = message.getMessageID();
        item.threadId = message.getMessageID();
        item.senderJid = message.getSenderID();
        item.messageText = message.getBody();
        item.rawBody = message.getBody() == null ? null : message.getBody().toString();
        item.serverSideTime = message.getServerSideTime();
        item.timestamp = message.getServerSideTime();
        item.messageType = message.getMessageType();
        item.messageState = message.getMessageState();
        item.isThread = !message.isComment();
        item.fromMe = messengerInst.isMyself(item.senderJid);
        if (message.isComment()) {
            item.isComment = true;
            item.threadId = message.getThreadID();
            item.threadServerTime = message.getThreadTime();
        }
        ZoomMessage.FileInfo fileInfo = message.getFileInfo(0);
        if (fileInfo != null) {
            item.fileName = fileInfo.name;
            item.localFilePath = message.getLocalFilePath(0);
            item.setFileInfo(0, fileInfo);
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddy sender = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(item.senderJid);
        item.senderName = sender != null ? BuddyDisplayNames.getDisplayName(sender) : item.senderJid;
        ThreadDataProvider threadData = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (threadData != null) {
            for (String emojiKey : threadData.getEmojisForMessage(sessionId, item.messageGuid)) {
                item.reactions.add(new MessageSegment(emojiKey, emojiKey, null));
            }
        }
        return item;
    }

    /**
     * Reads the session's messages again and shows them all but the replies, which their
     * thread's own screen shows.
     */
    public void reloadAll() {
        items.clear();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session != null) {
            // A paged list reaches back to its oldest page only; new messages still join its end.
            for (int i = Math.max(0, indexInSession(session, pagedFrom)); i < session.getMessageCount(); i++) {
                ZoomMessage message = session.getMessageAt(i);
                if (message != null && !message.isComment()) {
                    MessageItem item = createItem(message);
                    item.isHistory = true;
                    if (isMessageAvailable(item)) {
                        items.add(item);
                    }
                }
            }
        }
        if (view != null) {
            view.showMessages(items);
        }
    }

    /**
     * Adds a message the engine has just stored at the end of the list; one already listed is
     * updated instead. A reply is left to its thread's screen.
     */
    public void insertMessage(ZoomMessage message) {
        if (message != null) {
            onMessageLoaded(message, containsMessage(message.getMessageID()));
        }
    }

    /**
     * The engine loaded a message of the session (update: one the list holds, read again): its item
     * takes the listed one's place, or joins the end of the list. The item, or null for a reply or a
     * message the list hides.
     */
    public MessageItem onMessageLoaded(ZoomMessage message, boolean update) {
        if (message.isComment()) {
            return null;
        }
        MessageItem item = createItem(message);
        if (!isMessageAvailable(item)) {
            return null;
        }
        int index = indexOf(item.messageId);
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
            index = items.size() - 1;
        }
        if (view != null) {
            view.showMessages(items);
            view.scrollToPosition(index);
        }
        return item;
    }

    /**
     * The session's thread data came (isFirst: the list's first page): the list is read again. The
     * result is null when the list reads the engine's stored messages itself.
     */
    public void onThreadDataResult(IMProtos.ThreadDataResult result, boolean isFirst) {
        reloadAll();
    }

    /** A message of the session was changed (its text, its read count): its item is read again. */
    public void onMessageUpdated(String sessionId, String messageId) {
        MessageItem item = findMessageItem(messageId);
        if (item != null && TextUtils.equals(sessionId, this.sessionId)) {
            updateMessage(item, false);
        }
    }

    /** A message of the session was deleted (isMe: by the user): it leaves the list. */
    public void onMessageDeleted(boolean isMe, ZoomMessage message, String messageId, long sendTime) {
        removeMessage(messageId);
    }

    /**
     * The listed messages changed: with redraw the list is drawn again now, else on its next
     * refresh.
     */
    public void notifyDataChanged(boolean redraw) {
        if (redraw) {
            refreshUI();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Puts the changed item in place of the listed one with its id; with reload, the whole list
     * is read again instead.
     */
    /**
     * The message changed (its text or its reactions): its item is read again from the engine, or
     * all of them when reload is set.
     */
    public void updateMessage(MessageItem item, boolean reload) {
        if (reload) {
            onThreadDataResult(null, false);
            return;
        }
        int index = item == null ? -1 : indexOf(item.messageId);
        if (index >= 0) {
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
            ZoomMessage message = session == null ? null : session.getMessageById(item.messageId);
            if (message != null) {
                // The list shows its own copy of the items: it takes them again.
                items.set(index, createItem(message));
                if (view != null) {
                    view.showMessages(items);
                }
                return;
            }
            items.set(index, item);
        }
        refreshItem(item);
    }

    public void refreshItem(MessageItem item) {
        int index = item == null ? -1 : indexOf(item.messageId);
        if (index >= 0 && view != null) {
            view.refreshMessage(index);
        }
    }

    public void scrollToMessage(String messageId) {
        int index = indexOf(messageId);
        ThreadsDataModel model = getThreadsDataModel();
        if (index < 0 && messageId != null && model != null) {
            // A thread older than the loaded pages: the pages around it load, and the list keeps
            // what it shows.
            jumpMsgId = messageId;
            model.reloadThreads(false, false, messageId, false);
            jumpMsgId = null;
            index = indexOf(messageId);
        }
        if (index >= 0 && view != null) {
            view.scrollToPosition(index);
        }
    }

    /**
     * Users joined, left or changed: their names and states show in every message, so all are
     * shown again.
     */
    public void updateUsersStatus(int uiCmd, boolean isLargeChange, List<Long> userIds) {
        pendingRefresh = view != null;
        onMeetingUsersAvatarChanged(uiCmd, isLargeChange, userIds);
    }

    /** Meeting users changed (their names, states, pictures): the list is drawn again. */
    public void onMeetingUsersAvatarChanged(int uiCmd, boolean isLargeChange, List<Long> userIds) {
        refreshUI();
    }

    /**
     * A group action's system message (someone added, removed, the group renamed) joins the list.
     */
    public void onGroupAction(int action, ZoomMessage message) {
        insertMessage(message);
    }

    public void removeMessage(String messageId) {
        int index = indexOf(messageId);
        if (index >= 0) {
            items.remove(index);
            if (view != null) {
                view.showMessages(items);
            }
        }
    }

    /** The listed item of the message; null when the list doesn't hold it. */
    public MessageItem findMessageItem(String messageId) {
        int index = indexOf(messageId);
        return index >= 0 ? items.get(index) : null;
    }

    /** The message the screen opened at; null when it opened at the session's end. */
    public MMContentMessageAnchorInfo getAnchorMessageInfo() {
        return anchorInfo;
    }

    /** The message the screen opened at is in the list. */
    public boolean isAnchorLocated() {
        return anchorInfo != null && containsMessage(anchorInfo.getMsgGuid());
    }

    /**
     * A page of the session's threads came, at once or (fromCallback) by the engine's answer to
     * its request: the list reaches back to the page's oldest thread and is read again, and goes
     * to its end when asked to.
     */
    public void applyThreadData(IMProtos.ThreadDataResult result, boolean fromCallback) {
        if (result == null) {
            return;
        }
        currState = result.getCurrState();
        if (fromCallback) {
            dataSource.getRequestTracker().end(result.getDir());
        } else if (!TextUtils.isEmpty(result.getDbReqId()) || !TextUtils.isEmpty(result.getXmsReqId())) {
            dataSource.getRequestTracker().start(result.getDir());
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        for (String threadId : result.getThreadIdsList()) {
            int oldest = indexInSession(session, pagedFrom);
            if (oldest < 0 || indexInSession(session, threadId) < oldest) {
                pagedFrom = threadId;
            }
        }
        onThreadDataResult(result, !initialized);
        scrollToBottomIfAsked();
    }

    /** The list goes to its last thread when a load asked it to. */
    private void scrollToBottomIfAsked() {
        if (scrollToBottom && view != null && !items.isEmpty()) {
            view.scrollToPosition(items.size() - 1);
        }
        scrollToBottom = false;
    }

    /** Newer threads came by the engine's answer: a list at its end follows them there. */
    public void onRecentThreadData(IMProtos.ThreadDataResult result) {
        if (isAtBottom()) {
            scrollToBottom = true;
        }
    }

    /** The list's paging starts again: no page, kept result or mark stays. */
    public void resetData() {
        pagedFrom = null;
        historicResult = null;
        recentResult = null;
        loadedByAnchor = false;
        showNewMsgMark = false;
        currState = 0;
    }

    public boolean isPulledMsgBeforeLogin() {
        return pulledMsgBeforeLogin;
    }

    public void setPulledMsgBeforeLogin(boolean pulledMsgBeforeLogin) {
        this.pulledMsgBeforeLogin = pulledMsgBeforeLogin;
    }

    public IMProtos.ThreadDataResult getHistoricResult() {
        return historicResult;
    }

    public void setHistoricResult(IMProtos.ThreadDataResult historicResult) {
        this.historicResult = historicResult;
    }

    public IMProtos.ThreadDataResult getRecentResult() {
        return recentResult;
    }

    public void setRecentResult(IMProtos.ThreadDataResult recentResult) {
        this.recentResult = recentResult;
    }

    /** The engine's automatic retries of a load ran out: no load runs any more. */
    public void setRetryExhausted(boolean retryExhausted) {
        if (retryExhausted) {
            loading = false;
            updateLoadingState();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setLoadedByAnchor(boolean loadedByAnchor) {
        this.loadedByAnchor = loadedByAnchor;
    }

    /** The list missed changes (a reconnect): its next page comes from the session's end. */
    public boolean isDataDirty() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /** The list goes to its last thread once the next page is applied. */
    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    public void setShowNewMsgMark(boolean showNewMsgMark) {
        this.showNewMsgMark = showNewMsgMark;
    }

    public void setCurrState(long currState) {
        this.currState = currState;
    }

    /** The server time of the last message the user read; 0 when all are read. */
    public long getReadTime() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        int unread = getUnreadCount();
        ZoomMessage lastRead = session == null || unread == 0 ? null : session.getMessageAt(session.getMessageCount() - unread - 1);
        return lastRead == null ? 0 : lastRead.getServerSideTime();
    }

    public int getUnreadCount() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        return session == null ? 0 : session.getUnreadMessageCount();
    }

    /** The kinds of loads (1 older, 2 newer) running for the list. */
    public Set<Integer> getPendingRequests() {
        return dataSource.getRequestTracker().requesting;
    }

    public String getJumpMsgId() {
        return jumpMsgId;
    }

    /** The other person of a one-to-one session; null for a group. */
    public ZmBuddyMetaInfo getSessionBuddy() {
        return getSessionModel().getBuddyMetaInfo();
    }

    public Context getContext() {
        return context;
    }

    /** Where the message stands among the session's messages; -1 when it has none of that id. */
    private static int indexInSession(ZoomChatSession session, String messageId) {
        for (int i = 0; session != null && messageId != null && i < session.getMessageCount(); i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message != null && messageId.equals(message.getMessageID())) {
                return i;
            }
        }
        return -1;
    }

    private int indexOf(String messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).messageId, messageId)) {
                return i;
            }
        }
        return -1;
    }
}
