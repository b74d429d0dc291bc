/*
 * Shows one SMS session's messages in a RecyclerView and keeps them in step with the message
 * service. loadMessages picks a source: the session's full list, search context around a jump
 * target, or a message list kept without a session object. setDataList then sorts that source into
 * the adapter and scrolls to the bottom or to the jump target. Asynchronous replies come back
 * through the on... methods, and the two pending tokens tie each reply to the request that
 * produced it, so a reply with any other token is dropped. Scrolls to the end are queued on
 * MessageHandler, and each stop in scrolling triggers a debounced pass that downloads pictures and
 * reports read status for the visible rows.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.SimpleItemAnimator;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessage;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.SmsSpamUtils;

/**
 * RecyclerView used to display the SMS message list of a session.
 */
public class PbxSmsRecyleView extends RecyclerView {
    private static final String TAG = "PbxSmsRecyleView";

    /**
     * Count of context messages requested around the jump target outside preview mode, and passed
     * to the session's own context lookup.
     */
    private static final int MAX_CONTEXT_MESSAGES = 20;
    /**
     * Smaller context count used instead of MAX_CONTEXT_MESSAGES when previewMode is set.
     */
    private static final int MAX_PREVIEW_MESSAGES = 9;

    /**
     * Adapter and layout manager are built in field initializers, which run before any constructor
     * body, so initView can attach both.
     */
    private PbxSmsAdapter adapter = new PbxSmsAdapter(getContext());
    private LinearLayoutManager layoutManager = new PbxSmsLayoutManager(this, getContext());
    /**
     * Holds this view only weakly, so messages still queued for it cannot keep a detached view
     * alive.
     */
    private final MessageHandler handler = new MessageHandler(this);

    // Current session ID
    private String sessionId;

    /**
     * Token of the latest syncOldMessages request. onOldMessagesSynced ignores replies carrying
     * any other token. It is cleared by the matching reply, by setDataList and by
     * resetPendingTokens.
     */
    private String pendingLoadToken;
    /**
     * Token returned by requestContextMessages; onPreviewLoaded acts only when its token equals
     * this one.
     */
    private String pendingPreviewToken;
    // Message to jump to
    private String jumpToMessageId;
    /**
     * Set once a matching preview reply arrives. From then on isReadyToLoad is false, so
     * loadMessages and requestOlderHistory both return at once.
     */
    private boolean previewLoaded;
    /**
     * Selects the search API's context for the jump target and the smaller request count. While a
     * jump target is set, it also makes loadMessageById return null.
     */
    private boolean previewMode;
    /** The session was started here and not sent yet: the server has no history of it to ask for. */
    private boolean localSession;

    // ============== Callback ==============
    private PbxSmsUiCallback uiCallback;

    public PbxSmsRecyleView(Context context) {
        super(context, null);
        initView();
    }

    public PbxSmsRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PbxSmsRecyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor while sessionId is still null; setSessionId later hands the real
     * id to the adapter. setHasFixedSize(true) means adapter content changes do not make the
     * RecyclerView re-measure its own size.
     */
    private void initView() {
        setItemAnimator(null);
        setAdapter(adapter);
        adapter.setSessionId(sessionId);
        setHasFixedSize(true);
        setLayoutManager(layoutManager);

        // Only the change to the idle state is acted on, so read status and picture downloads
        // follow the position where scrolling stopped, not every frame.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    triggerScrollCheck();
                }
            }
        });

        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }

    }

    /**
     * Registering on attach and removing on detach keeps data-service events from reloading the
     * list while it is not in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
    }

    private Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            processVisibleItems();
        }
    };

    /**
     * Debounce: each call cancels the pending run and schedules a new one 100 ms later. For
     * example, three calls 30 ms apart give a single processVisibleItems run 100 ms after the last
     * call.
     */
    private void triggerScrollCheck() {
        handler.removeCallbacks(scrollCheckRunnable);
        handler.postDelayed(scrollCheckRunnable, 100);
    }

    /**
     * Stops on an empty adapter, on an invalid visible range or when the session is unknown. The
     * session's extension id is passed as the user's id for picture downloads.
     */
    private void processVisibleItems() {
        LayoutManager layoutManager = getLayoutManager();
        int count = adapter.getItemCount();
        if (!(layoutManager instanceof LinearLayoutManager) || count <= 0) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION
                || lastVisibleItem < firstVisibleItem || firstVisibleItem >= count) {
            return;
        }

        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extensionDetail = session.getExtension();
        // The end of the range is clamped to the item count. For example, with first 3, last 7 and
        // count 6, the subList is (3, 6), which is items 3 to 5.
        List<MessageGroup> visibleItemList = adapter.getDataList()
                .subList(firstVisibleItem, Math.min(count, lastVisibleItem + 1));
        for (MessageGroup visibleItem : visibleItemList) {
            autoDownloadPictures(visibleItem, extensionDetail == null ? null : extensionDetail.getId());
        }

        updateReadStatus(visibleItemList);
    }

    private MessageGroup getFirstVisibleItem() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        for (; position < adapter.getItemCount(); position++) {
            MessageGroup item = adapter.getItem(position);
            if (item != null && item.getItemType() != 1 && item.getItemType() != 2) {
                return item;
            }
        }
        return null;
    }

    /**
     * Collects the ids of items that both need and allow a status update, and sends them in one
     * request. Nothing is sent when no item qualifies.
     */
    private void updateReadStatus(List<MessageGroup> messageGroupList) {
        if (!CollectionUtils.isCollectionEmpty(messageGroupList)) {
            List<String> pendingUpdateMessageList = new ArrayList<>();
            for (MessageGroup item : messageGroupList) {
                if (!item.needsStatusUpdate() || !item.canUpdateStatus()) {
                    continue;
                }
                pendingUpdateMessageList.add(item.getId());
            }
            if (!pendingUpdateMessageList.isEmpty()) {
                LogHelper.debug(TAG, "Update message, size: %d", pendingUpdateMessageList.size());
                CmmSIPMessageManager.getInstance().requestUpdateMessages(sessionId, pendingUpdateMessageList);
            }
        }
    }

    /**
     * Requests a download for each image attachment that is neither downloading nor downloaded,
     * which keeps repeated scroll checks from asking twice. An image entry that already has a
     * preview ends the scan for this item. myUid may be null when the session has no extension.
     */
    public void autoDownloadPictures(MessageGroup item, String myUid) {
        if (item == null) {
            return;
        }
        List<MessageEntry> entryList = item.getAttachments();
        if (CollectionUtils.isCollectionEmpty(entryList)) {
            return;
        }
        for (MessageEntry entry : entryList) {
            if (entry != null && FileTypeUtils.isImageType(entry.getFileType())
                    && !entry.isDownloading() && !entry.isDownloaded()) {
                if (entry.hasPreview()) {
                    return;
                }
                SipMessageFileManager.getInstance().requestDownload(entry, true, false, myUid);
                LogHelper.debug(TAG, "autoDownloadPicturesPreview, [fileID:%s][sessionID:%s][messageID:%s]",
                        entry.getFileId(), item.getSessionId(), item.getId());
            }
        }
    }

    /**
     * The guards run in order: preview not loaded yet, non-empty session id, then the message
     * service. With bInit true and items already shown, the call ends, so setLoading(false) does
     * not replace a list that is already displayed. Passing false always rebuilds the list.
     */
    public void loadMessages(boolean bInit) {
        if (!isReadyToLoad()) {
            return;
        }

        if (StringUtils.isEmptyOrNull(this.sessionId)) {
            return;
        }

        if (bInit && !adapter.isEmpty()) {
            // already loaded
            return;
        }

        // Either a live session or stored session data is enough to go on; with neither, nothing
        // is loaded.
        if (!(CmmSIPMessageManager.getInstance().hasSession(sessionId)
                || CmmSIPMessageManager.getInstance().hasSessionData(sessionId))) {
            return;
        }

        IPBXMessageAPI sipMessageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (sipMessageAPI == null) {
            return;
        }

        IPBXMessageDataAPI sipMessageDataAPI = sipMessageAPI.getDataAPI();
        if (sipMessageDataAPI == null) {
            return;
        }

        IPBXMessageSession session = sipMessageDataAPI.getSession(sessionId);
        if (session != null) {
            List<MessageGroup> list;
            // State 0 starts loading the session and state 1 waits for it. In both cases the list
            // is left unchanged, and a later call such as setLoading(false) is needed to fill it.
            int sessionState = sipMessageDataAPI.getSessionLoadState(sessionId);
            if (sessionState == 0) {
                LogHelper.debug(TAG, "loadMessages: session is not loaded,sessionId:%s", this.sessionId);
                sipMessageDataAPI.loadSession(this.sessionId);
                return;
            } else if (sessionState == 1) {
                LogHelper.debug(TAG, "loadMessages: session is loading,sessionId:%s", this.sessionId);
                return;
            } else if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
                list = loadAllMessages(session);
                if (list.isEmpty()) {
                    pendingLoadToken = sipMessageAPI.syncOldMessages(this.sessionId, 50);
                } else {
                    sipMessageAPI.syncMessages(sessionId);
                }
            } else if (previewMode) {
                list = loadPreviewContextMessages();
                if (CollectionUtils.isCollectionEmpty(list)) {
                    // Missing preview data, request for preview
                    requestPreviewContext();
                    return;
                }
            } else {
                list = loadAllMessages(session);
                if (list.isEmpty()) {
                    pendingLoadToken = sipMessageAPI.syncOldMessages(this.sessionId, 50);
                } else {
                    sipMessageAPI.syncMessages(sessionId);
                }
            }
            setDataList(list);
            return;
        }

        // No session object: the stored message list is shown with every item flagged as
        // session-missing. Unlike setDataList, this path adds no carrier notices, keeps
        // pendingLoadToken and starts no scroll check.
        PhoneProtos.PBXMessageList messageList = sipMessageDataAPI.getMessageList(sessionId);
        if (messageList != null) {
            adapter.clear(); // clear old messages
            List<MessageGroup> messageGroupList = new ArrayList<>();
            List<PhoneProtos.PBXMessage> messageProtoList = messageList.getMessagesList();
            if (!CollectionUtils.isCollectionEmpty(messageProtoList)) {
                for (PhoneProtos.PBXMessage message : messageProtoList) {
                    MessageGroup messageGroup = MessageGroup.fromMessage(message);
                    messageGroup.setSessionMissing(true);
                    messageGroupList.add(messageGroup);
                }
            }

            Collections.sort(messageGroupList, new PbxSmsMessageComparator());
            adapter.addItems(messageGroupList, false);
            adapter.refresh();

            if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
                // scroll to bottom
                scheduleScrollToBottom(true);
            } else {
                // scroll to specific position
                scrollToJumpTarget();
            }
        }
    }

    /**
     * jumpToMessage scrolls through a delayed post inside scrollToMessage, and a scroll check is
     * posted afterwards so the rows around the target get their read status and pictures.
     */
    private void scrollToJumpTarget() {
        if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
            return;
        }
        jumpToMessage(jumpToMessageId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                triggerScrollCheck();
            }
        });
    }

    /**
     * Asks the search API for context around the jump target, with 9 messages in preview mode and
     * 20 otherwise. Without a search API nothing is requested and the token is left as it was.
     */
    private void requestPreviewContext() {
        IPBXMessageSearchAPI api = CmmSIPMessageManager.getInstance().getSearchAPI();
        if (api != null) {
            pendingPreviewToken = api.requestContextMessages(sessionId, jumpToMessageId,
                    previewMode ? MAX_PREVIEW_MESSAGES : MAX_CONTEXT_MESSAGES);
        }
    }

    /**
     * True while an older-history reply or a preview reply is still awaited.
     */
    public boolean isLoadPending() {
        return !StringUtils.isEmptyOrNull(pendingLoadToken)
                || !StringUtils.isEmptyOrNull(pendingPreviewToken);
    }

    public String getFirstMessageId() {
        MessageGroup group = adapter.getFirstItem();
        return group == null ? null : group.getId();
    }

    /**
     * The last visible position is compared with count - 1. With an empty adapter, both are -1
     * (NO_POSITION), so an empty list counts as at the bottom.
     */
    public boolean isAtBottom() {
        return getLayoutManager() instanceof LinearLayoutManager
                && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    /**
     * Local sessions are skipped because the server holds no history for them, and so are sessions
     * that report no more history. The new token replaces pendingLoadToken, so a reply to an
     * earlier request is ignored from then on.
     */
    public void requestOlderHistory() {
        if (!isReadyToLoad()) {
            return;
        }
        if (TextUtils.isEmpty(sessionId) || localSession) {
            return;
        }

        if (!hasMoreHistory()) {
            return;
        }

        IPBXMessageAPI sipMessageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (sipMessageAPI != null) {
            pendingLoadToken = sipMessageAPI.syncOldMessages(sessionId, 50);
        }
    }

    public String getLastMessageId() {
        MessageGroup group = adapter.getLastItem();
        return group == null ? null : group.getId();
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued scroll-to-end and every pending scroll
     * check before the listener is removed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    /**
     * Never returns null; an empty or missing list gives an empty result. Each message is followed
     * by its carrier notices, and setDataList re-sorts the whole list afterwards.
     */
    private List<MessageGroup> loadAllMessages(IPBXMessageSession session) {
        List<MessageGroup> messageGroupList = new ArrayList<>();
        PhoneProtos.PBXMessageList list = session.getMessageList();
        if (list == null || list.getMessagesCount() == 0) {
            return messageGroupList;
        }

        for (PhoneProtos.PBXMessage message : list.getMessagesList()) {
            addMessageWithRelated(messageGroupList, message);
        }

        return messageGroupList;
    }

    /**
     * A null message adds nothing. Otherwise the message goes in first, then any notices built for
     * it.
     */
    private void addMessageWithRelated(List<MessageGroup> messageGroupList, PhoneProtos.PBXMessage message) {
        if (message == null) {
            return;
        }
        MessageGroup messageGroup = MessageGroup.fromMessage(message);
        messageGroupList.add(messageGroup);
        List<MessageGroup> related = createCarrierFailureNotices(messageGroup);
        if (!CollectionUtils.isListEmpty(related)) {
            messageGroupList.addAll(related);
        }
    }

    private List<MessageGroup> loadContextMessages(IPBXMessageSession session) {
        List<MessageGroup> messageGroupList = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
            return messageGroupList;
        }
        PhoneProtos.CmmPBXMessageContextResult result
                = session.getMessageContext(jumpToMessageId, MAX_CONTEXT_MESSAGES);
        if (result == null) {
            return messageGroupList;
        }
        List<PhoneProtos.PBXMessage> above = result.getAboveMessagesList();
        if (!CollectionUtils.isCollectionEmpty(above)) {
            for (PhoneProtos.PBXMessage message : above) {
                addMessageWithRelated(messageGroupList, message);
            }
        }
        addMessageWithRelated(messageGroupList, session.getMessageProto(jumpToMessageId));
        List<PhoneProtos.PBXMessage> behind = result.getBelowMessagesList();
        if (!CollectionUtils.isCollectionEmpty(behind)) {
            for (PhoneProtos.PBXMessage message : behind) {
                addMessageWithRelated(messageGroupList, message);
            }
        }
        return messageGroupList;
    }

    /**
     * Read by loadMessages, onPreviewLoaded and the scroll helpers, so it needs to be set before
     * loading to pick the jump-target branches.
     */
    public void setJumpToMessageId(String messageId) {
        this.jumpToMessageId = messageId;
    }

    /**
     * Returns null when the session id, the jump target or the search API is missing, and an empty
     * list when no context is cached. loadMessages treats both cases as missing data.
     */
    private List<MessageGroup> loadPreviewContextMessages() {
        if (StringUtils.isEmptyOrNull(sessionId)
                || StringUtils.isEmptyOrNull(jumpToMessageId)) {
            return null;
        }
        IPBXMessageSearchAPI api = CmmSIPMessageManager.getInstance().getSearchAPI();
        if (api == null) {
            return null;
        }
        List<MessageGroup> messageGroupList = new ArrayList<>();
        List<PhoneProtos.PBXMessage> messages
                = api.getContextMessages(sessionId, jumpToMessageId);
        LogHelper.debug(TAG, "loadPreviewContextMessages: size:"
                + (messages == null ? "null" : messages.size()));
        if (!CollectionUtils.isCollectionEmpty(messages)) {
            for (PhoneProtos.PBXMessage message : messages) {
                addMessageWithRelated(messageGroupList, message);
            }
        }
        return messageGroupList;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * Also refreshes localSession from the message manager. It does not load anything;
     * loadMessages has to be called afterwards.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        adapter.setSessionId(sessionId);
        localSession = CmmSIPMessageManager.getInstance().isLocalSession(sessionId);
    }

    /** The session's messages finished loading (false): the list takes them when it shows none yet. */
    public void setLoading(boolean loading) {
        if (!loading) {
            loadMessages(true);
        }
    }

    /** The session's first message went: it is on the server from now on. */
    public void setLocalSession(boolean localSession) {
        this.localSession = localSession;
    }

    /**
     * After this, a reply to any request still in flight no longer matches a token and is dropped.
     */
    public void resetPendingTokens() {
        pendingLoadToken = null;
        pendingPreviewToken = null;
    }

    /**
     * arg1 carries the force flag (1 or 0). Because the message is queued, the scroll runs after
     * the current work, such as an adapter refresh, has finished.
     */
    public void scheduleScrollToBottom(boolean force) {
        handler.obtainMessage(MessageHandler.MSG_SCROLL_TO_END, force ? 1 : 0, 0).sendToTarget();
    }

    /**
     * Becomes false for good once a preview reply has been applied, as previewLoaded is only ever
     * set to true here.
     */
    public boolean isReadyToLoad() {
        return !previewLoaded;
    }

    /**
     * Delayed by 200 ms, and leaves the target 100 dp below the top of the list.
     */
    public boolean jumpToMessage(String requestId) {
        return scrollToMessage(requestId, false, true);
    }

    /**
     * False for an empty id, for an unknown session, or when the session reports no more history.
     */
    public boolean hasMoreHistory() {
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance()
                .getSession(sessionId);
        if (session == null) {
            return false;
        }

        if (!session.hasMoreHistory()) {
            LogHelper.info(TAG, "hasMoreHistory no more message to load");
            return false;
        }

        return true;
    }

    /**
     * Only visible positions are searched, matching by message id. The result is null when the
     * message is off screen or its holder is not bound, and the row view is cast to AbsSmsView.
     */
    public Rect findMessageRect(MessageGroup messageGroup) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                MessageGroup item = adapter.getItem(i);
                if (item == null || !StringUtils.isSameString(item.getId(),
                        messageGroup.getId())) {
                    continue;
                }
                ViewHolder holder = findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    AbsSmsView view = (AbsSmsView) holder.itemView;
                    return view.getMessageLocationOnScreen();
                }
            }
        }
        return null;
    }

    /**
     * A margin of 0 resets every visible row. Any other value is applied only to the visible row
     * whose id matches, and the loop ends there.
     */
    public void setItemBottomMargin(MessageGroup messageGroup, int bottomMargin) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (bottomMargin == 0) {
                    // Reset the margin of every visible item
                    ViewHolder holder = findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        layoutParams.bottomMargin = bottomMargin;
                        itemView.setLayoutParams(layoutParams);
                    }
                } else {
                    MessageGroup item = adapter.getItem(i);
                    if (item != null && StringUtils.isSameString(item.getId(), messageGroup.getId())) {
                        ViewHolder holder = findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            View itemView = holder.itemView;
                            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                            layoutParams.bottomMargin = bottomMargin;
                            itemView.setLayoutParams(layoutParams);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Collects file ids of attachments with file type 1, 4 or 5, in adapter order. Items without
     * attachments are skipped.
     */
    public List<String> getAllPictureIDs() {
        if (adapter == null) {
            return null;
        }
        List<MessageGroup> messageGroupList = adapter.getDataList();
        List<String> picIDs = new ArrayList<>();
        for (MessageGroup item : messageGroupList) {
            if (item.getAttachments().isEmpty()) {
                continue;
            }
            for (MessageEntry entry : item.getAttachments()) {
                if (entry == null) {
                    continue;
                }
                int type = entry.getFileType();
                if (type != 1
                        && type != 5
                        && type != 4) {
                    continue;
                }
                picIDs.add(entry.getFileId());
            }
        }
        return picIDs;
    }

    /**
     * Returns false when the id is empty or not in the adapter. A queued scroll-to-end is removed
     * first so it cannot override this scroll. The scroll is posted on the view, not on the
     * handler, with no delay when forced and 200 ms otherwise, and the offset is 100 dp when
     * addOffset is set.
     */
    public boolean scrollToMessage(String messageId, boolean force, boolean addOffset) {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return false;
        }
        int position = adapter.getPositionById(messageId);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        handler.removeMessages(MessageHandler.MSG_SCROLL_TO_END);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                getLinearLayoutManager(PbxSmsRecyleView.this)
                        .scrollToPositionWithOffset(position, addOffset
                                ? UiUtils.dpToPxWithContext(getContext(), 100.0F) : 0);
            }
        }, force ? 0 : 200);
        return true;
    }

    /**
     * Not forced, so the list follows the new prompt only when it was within five rows of the end.
     */
    public void addPromptMessage(String text) {
        MessageGroup item = createMessageItem(text, null);
        adapter.addItem(item);
        adapter.refresh();
        scheduleScrollToBottom(false);
    }

    /** The user's message went: it shows at the end of the list (with its carrier notices), which scrolls to it. */
    public void onMessageSent(String messageId) {
        // replaceExisting removes any earlier copy of the message, so the sent message does not
        // appear twice.
        loadMessageById(messageId, true, true);
        scheduleScrollToBottom(true);
    }

    /**
     * Not a pure lookup: the message is read from the service, added to the adapter and may start
     * picture downloads, but it gets no notices and replaces no existing copy.
     */
    public MessageGroup findMessage(String requestId) {
        return loadMessageById(requestId, false, false);
    }

    /**
     * Returns null for an empty id, a null session id, preview mode with a jump target, no data
     * API, or a message that cannot be found. Without a session object, the message comes from the
     * data API and is flagged session-missing. The scroll at the end is not forced.
     */
    public MessageGroup loadMessageById(String messageId, boolean replaceExisting, boolean addNotices) {
        if (TextUtils.isEmpty(messageId)
                || sessionId == null) {
            return null;
        }

        if (!StringUtils.isEmptyOrNull(jumpToMessageId)
                && previewMode) {
            return null;
        }

        IPBXMessageDataAPI api = CmmSIPMessageManager.getInstance()
                .getDataAPI();
        if (api == null) {
            return null;
        }
        IPBXMessageSession session = api.getSession(sessionId);
        PhoneProtos.PBXMessage message;
        if (session == null) {
            message = api.getMessage(sessionId, messageId);
        } else {
            message = session.getMessageProto(messageId);
        }
        if (message == null) {
            return null;
        }
        MessageGroup item = MessageGroup.fromMessage(message);
        item.setSessionMissing(session == null);
        if (replaceExisting) {
            // Remove old
            adapter.removeMessages(Collections.singletonList(messageId));
        }
        adapter.addItem(item);
        PhoneProtos.PBXExtension extension = session == null ? null : session.getExtension();
        autoDownloadPictures(item, extension == null ? null : extension.getId());

        if (addNotices) {
            List<MessageGroup> list = createCarrierFailureNotices(item);
            if (!CollectionUtils.isListEmpty(list)) {
                adapter.addItems(list, true);
            }
        }

        adapter.refresh();
        scheduleScrollToBottom(false);

        return item;
    }

    /**
     * Items are built without carrier notices and downloads start before they are shown.
     * submitMessages with bKeepFirst false keeps the previously first item in place.
     */
    public void onMessagesSynced(PhoneProtos.PBXMessageList list) {
        if (list == null || list.getMessagesCount() == 0) {
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extension = session.getExtension();
        List<MessageGroup> cachedList = new ArrayList<>();
        for (PhoneProtos.PBXMessage message : list.getMessagesList()) {
            MessageGroup messageGroup = MessageGroup.fromMessage(message);
            cachedList.add(messageGroup);
            autoDownloadPictures(messageGroup, extension == null ? null : extension.getId());
        }
        submitMessages(cachedList, false);
        if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
            scrollToJumpTarget();
        }
    }

    /**
     * The first item is read before the add, so when bKeepFirst is false the list returns at once,
     * with no offset, to the item that was first before. The new items are sorted with the same
     * comparator as full loads.
     */
    public void submitMessages(List<MessageGroup> newMessageList, boolean bKeepFirst) {
        if (CollectionUtils.isCollectionEmpty(newMessageList)) {
            return;
        }
        final MessageGroup firstItem = adapter.getFirstItem();
        Collections.sort(newMessageList, new PbxSmsMessageComparator());

        adapter.addItems(newMessageList, bKeepFirst);
        adapter.refresh();

        if (!bKeepFirst && firstItem != null) {
            scrollToMessage(firstItem.getId(), true, false);
        }
    }

    /**
     * Each message is merged into its existing item if there is one. When the adapter's updateItem
     * returns false, the item is skipped with no download and no notify.
     */
    public void applyMessageList(PhoneProtos.PBXMessageList list, boolean autoDownload) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }

        for (PhoneProtos.PBXMessage message : list.getMessagesList()) {
            MessageGroup old = adapter.findItem(message.getID());
            MessageGroup item = MessageGroup.mergeFromMessage(message, old);
            PhoneProtos.PBXExtension extension = session.getExtension();
            if (!adapter.updateItem(item, false)) {
                continue;
            }
            if (autoDownload) {
                autoDownloadPictures(item, extension == null ? null : extension.getId());
            }
            adapter.notifyItemUpdated(item);
        }
    }

    /**
     * Acts only on result code 0. It reads from this view's own session, not from the sessionId
     * parameter. The adapter is refreshed once, and only if at least one shown item was updated.
     */
    public void updateMessagesFromSession(int resultCode, String sessionId, String pbxId, List<String> messages) {
        if (resultCode != 0 || CollectionUtils.isListEmpty(messages)) {
            return;
        }
        if (TextUtils.isEmpty(this.sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
        if (session == null) {
            return;
        }

        boolean changed = false;
        for (String messageId : messages) {
            MessageGroup item = adapter.findItem(messageId);
            if (item == null) {
                continue;
            }
            IPBXMessage message = session.getMessage(messageId);
            if (message == null) {
                continue;
            }
            item.updateMessageDetail(message.getDetail());
            changed = true;
        }
        if (changed) {
            adapter.refresh();
        }
    }

    /**
     * The prompt is timed one unit after the given item, or after the last item when none is
     * given, so sorting keeps it right after that item. For example, time 1000 gives 1001. An
     * empty list with no item uses the current time.
     */
    public MessageGroup createMessageItem(String text, MessageGroup preItem) {
        if (preItem == null && !adapter.isEmpty()) {
            preItem = adapter.getItem(adapter.getItemCount() - 1);
        }
        return MessageGroup.createPromptItem(text, preItem == null
                ? CmmTime.now() : (preItem.getTime() + 1));
    }

    /**
     * A fresh item is built from the session's message and the progress is written to its matching
     * attachment. For an image attachment the method returns without touching the adapter; for any
     * other type the loop stops and the fresh item is pushed to the adapter.
     */
    private void updateFileProgress(PhoneProtos.WebFileIndex index, int ratio, int completeSize, int bitPerSecond) {
        if (index == null
                || StringUtils.isEmptyOrNull(index.getMsgId())
                || StringUtils.isEmptyOrNull(index.getFileId())
                || TextUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXMessage message = session.getMessageProto(index.getMsgId());
        if (message == null) {
            return;
        }

        MessageGroup item = MessageGroup.fromMessage(message);

        List<MessageEntry> entries = new ArrayList<>();
        entries.addAll(item.getAttachments());
        entries.addAll(item.getOtherAttachments());
        if (!CollectionUtils.isCollectionEmpty(entries)) {
            for (MessageEntry entry : entries) {
                if (!StringUtils.isSameString(entry.getFileId(), index.getFileId())) {
                    continue;
                }
                entry.setRatio(ratio);
                entry.setCompleteSize(completeSize);
                entry.setBitPerSecond(bitPerSecond);
                if (!FileTypeUtils.isImageType(entry.getFileType())) {
                    break;
                }
                return;
            }
        }

        if (adapter.updateItem(item, false)) {
            adapter.notifyItemUpdated(item);
        }
    }

    /**
     * Returns null for a null item, an item type other than 0 or a missing context. For error code
     * 7015, one notice is added for each recipient with carrier status 3, each timed just after
     * the message. Any other code gives an empty list.
     */
    private List<MessageGroup> createCarrierFailureNotices(MessageGroup messageGroup) {
        if (messageGroup == null
                || messageGroup.getItemType() != 0
                || getContext() == null) {
            return null;
        }
        List<MessageGroup> additionalItems = new ArrayList<>();

        if (messageGroup.getErrorCode() == 7015) {
            List<PhoneProtos.PBXMessageContact> contactList = messageGroup.getRecipients();
            if (!CollectionUtils.isListEmpty(contactList)) {
                for (PhoneProtos.PBXMessageContact contact : contactList) {
                    if (contact == null || contact.getCarrierStatus() != 3) {
                        continue;
                    }
                    additionalItems.add(createMessageItem(getContext().getString(
                            R.string.zm_sip_lbl_recipient_cant_receive_msg_136896, messageGroup.getRecipientText()),
                            messageGroup));
                }
            }
        }

        return additionalItems;
    }

    /**
     * Added or changed messages trigger a full reload with bInit false. Deletions alone only
     * remove items, and the adapter is refreshed only if something was removed.
     */
    public void onSyncedNewMessages(int reason, String sessionId, List<String> added, List<String> changed, List<String> deleted) {
        if (reason != 0) {
            LogHelper.error(TAG, "OnSyncedNewMessages failed %d session_id:%s", reason, sessionId);
            return;
        }
        if (!CollectionUtils.isCollectionEmpty(added)
                || !CollectionUtils.isCollectionEmpty(changed)) {
            loadMessages(false);
        } else {
            if (!CollectionUtils.isCollectionEmpty(deleted)) {
                if (adapter.removeMessages(deleted)) {
                    adapter.refresh();
                }
            }
        }
    }

    /**
     * The listed messages are removed from the list whatever the result code is.
     */
    public void onMessageStatusChanged(int result, String sessionId, String p2, List<String> messageIDs) {
        if (messageIDs == null) {
            return;
        }

        if (adapter.removeMessages(messageIDs)) {
            adapter.refresh();
        }
    }

    /**
     * The token is cleared before the result is checked, so a failed request still makes room for
     * a new one.
     */
    public void onOldMessagesSynced(int result, String requestId, String sessionId, PhoneProtos.PBXMessageList list) {
        if (!TextUtils.equals(requestId, pendingLoadToken)) {
            return;
        }
        pendingLoadToken = null;
        if (result != 0) {
            LogHelper.error(TAG, "OnRequestDoneForSyncOldMessages failed %d session_id:%s", result, sessionId);
            return;
        }
        onMessagesSynced(list);
    }

    /**
     * Logs the transfer and updates the attachment progress of the affected message.
     */
    public void onFileProgress(PhoneProtos.WebFileIndex index, int ratio, int completeSize, int bitPerSecond) {
        LogHelper.debug(TAG, "OnFileTransferProgress,[sessionID:%s][messageID:%s][webFileID:%s]"
                        + "[fileID:%s][ratio:%d][completeSize:%d][bitPerSecond:%d]",
                index.getSessionId(), index.getMsgId(), index.getWebFileid(), index.getFileId()
                , ratio, completeSize, bitPerSecond);
        updateFileProgress(index, ratio, completeSize, bitPerSecond);
    }

    /**
     * Re-reads the message so the row shows its state after the download, whatever the result
     * code.
     */
    public void onFileDownloaded(PhoneProtos.WebFileIndex index, int result) {
        LogHelper.debug(TAG, "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                index.getSessionId(), index.getMsgId(), index.getWebFileid(), result);
        updateMessage(index.getMsgId(), false);
    }

    /**
     * Re-reads the message so the row shows the timed-out transfer.
     */
    public void onFileTransferTimeout(PhoneProtos.WebFileIndex index) {
        LogHelper.debug(TAG, "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                index.getSessionId(), index.getMsgId(), index.getWebFileid());
        updateMessage(index.getMsgId(), false);
    }

    /**
     * Re-reads the message, then has the adapter refresh its upload state.
     */
    public void onFileUploaded(PhoneProtos.WebFileIndex index, int result) {
        LogHelper.debug(TAG, "OnFileTransferUploaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                index.getSessionId(), index.getMsgId(), index.getWebFileid(), result);
        updateMessage(index.getMsgId(), false);
        adapter.refreshUploadState();
    }

    /**
     * Re-reads the message after the upload timed out.
     */
    public void onFileUploadTimeout(PhoneProtos.WebFileIndex index) {
        LogHelper.debug(TAG, "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                index.getSessionId(), index.getMsgId(), index.getWebFileid());
        updateMessage(index.getMsgId(), false);
    }

    /**
     * Without a session object, the message comes from stored session data and downloads are
     * turned off. In preview mode a message missing from the session is looked up through the
     * search API. The result is merged with the shown item and pushed only if the adapter accepts
     * it.
     */
    public void updateMessage(String messageId, boolean autoDownload) {
        LogHelper.debug(TAG, "updateMessage,[messageId:%s][checkDownload:%s]",
                messageId, autoDownload);

        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        String myUid = null;
        PhoneProtos.PBXMessage message;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            if (!CmmSIPMessageManager.getInstance().hasSessionData(sessionId)) {
                return;
            }
            message = CmmSIPMessageManager.getInstance().getMessage(sessionId, messageId);
            autoDownload = false;
        } else {
            message = session.getMessageProto(messageId);

            if (message == null && previewMode) {
                IPBXMessageSearchAPI api = CmmSIPMessageManager.getInstance().getSearchAPI();
                if (api != null) {
                    message = api.getMessage(sessionId, messageId);
                }
            }

            PhoneProtos.PBXExtension extension = session.getExtension();
            myUid = extension == null ? null : extension.getId();
        }
        if (message == null) {
            return;
        }

        MessageGroup old = adapter.findItem(messageId);
        MessageGroup item = MessageGroup.mergeFromMessage(message, old);
        item.setSessionMissing(session == null);
        if (adapter.updateItem(item, false)) {
            if (autoDownload) {
                autoDownloadPictures(item, myUid);
            }
            adapter.notifyItemUpdated(item);
        }
    }

    /**
     * The same callback goes to the adapter for row clicks and is kept here for the layout
     * manager's first-layout report, so it must be set before the first layout to receive that
     * report.
     */
    public void setUICallBack(PbxSmsUiCallback callback) {
        adapter.setUICallBack(callback);
        this.uiCallback = callback;
    }

    /**
     * Names are looked up by the sender's phone number, and the user's own messages are skipped.
     * Only visible rows are rebound, and only when at least one name was set.
     */
    public void applyContactNames(HashMap<String, String> contactNameMap) {
        if (contactNameMap.size() == 0) {
            return;
        }

        boolean hasChanges = false;
        for (MessageGroup item : adapter.getAllItems()) {
            if (item.isFromSelf()) {
                continue;
            }

            PhoneProtos.PBXMessageContact contact = item.getSenderContact();
            if (contact == null) {
                continue;
            }

            String name = contactNameMap.get(contact.getPhoneNumber());
            if (!StringUtils.isEmptyOrNull(name)) {
                item.setDisplayName(name);
                hasChanges = true;
            }
        }
        if (hasChanges) {
            refreshVisibleItems();
        }
    }

    /**
     * Recomputes the spam type for each sender whose number is in the list, skipping the user's
     * own messages, then rebinds the visible rows if anything changed.
     */
    public void refreshContactNames(List<String> changedNumbers) {
        if (changedNumbers.isEmpty()) {
            return;
        }

        boolean hasChanges = false;
        for (MessageGroup item : adapter.getAllItems()) {
            if (item.isFromSelf()) {
                continue;
            }

            PhoneProtos.PBXMessageContact contact = item.getSenderContact();
            if (contact == null) {
                continue;
            }

            if (changedNumbers.contains(contact.getPhoneNumber())) {
                item.setSpamType(SmsSpamUtils.INSTANCE.getSpamType(contact.getPhoneNumber()));
                hasChanges = true;
            }
        }
        if (hasChanges) {
            refreshVisibleItems();
        }
    }

    /**
     * Rebinds only the visible range. For example, first 4 and last 9 give
     * notifyItemRangeChanged(4, 6).
     */
    private void refreshVisibleItems() {
        LayoutManager layoutManager = getLayoutManager();
        int itemCount = adapter.getItemCount();
        if (!(layoutManager instanceof LinearLayoutManager)
                || itemCount <= 0) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION
                || lastVisibleItem < firstVisibleItem || firstVisibleItem >= itemCount) {
            return;
        }

        int count = lastVisibleItem - firstVisibleItem + 1;
        adapter.notifyItemRangeChanged(firstVisibleItem, count);
    }

    public void clearMessages() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when both the token and the message id match the outstanding request.
     * previewLoaded is set before the data is checked, so even an empty reply stops later loads.
     * In preview mode the cached search context is used instead of the list, and the non-preview
     * path adds no carrier notices.
     */
    public void onPreviewLoaded(String token, String messageId,
                                PhoneProtos.PBXMessageList list) {
        if (!StringUtils.isSameString(token, pendingPreviewToken)
                || !StringUtils.isSameString(jumpToMessageId, messageId)) {
            return;
        }
        pendingPreviewToken = null;
        previewLoaded = true;

        List<MessageGroup> messageGroupList = null;
        if (previewMode) {
            messageGroupList = loadPreviewContextMessages();
        } else {
            if (list == null || list.getMessagesCount() == 0) {
                return;
            }

            messageGroupList = new ArrayList<>();
            List<PhoneProtos.PBXMessage> messageList = list.getMessagesList();
            for (PhoneProtos.PBXMessage item : messageList) {
                messageGroupList.add(MessageGroup.fromMessage(item));
            }
        }

        if (CollectionUtils.isListEmpty(messageGroupList)) {
            return;
        }
        setDataList(messageGroupList);
    }

    /**
     * Replaces the whole list. The old-history token is cleared because a reply to it would no
     * longer fit the new list. The scroll check at the end starts picture downloads and
     * read-status updates for the rows that become visible.
     */
    private void setDataList(List<MessageGroup> messageGroupList) {
        adapter.clear(); // clear old messages
        pendingLoadToken = null;

        Collections.sort(messageGroupList, new PbxSmsMessageComparator());
        adapter.addItems(messageGroupList, false);
        adapter.refresh();

        if (StringUtils.isEmptyOrNull(jumpToMessageId)) {
            scheduleScrollToBottom(true);
        } else {
            // scroll to specific position
            scrollToJumpTarget();
        }

        triggerScrollCheck();
    }

    /**
     * Queues scrolls to the end through the main looper on behalf of a weakly held view.
     */
    private static class MessageHandler extends Handler {
        static final int MSG_SCROLL_TO_END = 1;

        private WeakReference<PbxSmsRecyleView> viewRef;

        public MessageHandler(PbxSmsRecyleView owner) {
            this.viewRef = new WeakReference<>(owner);
        }

        /**
         * A forced scroll always goes to the last item. Otherwise it scrolls only when fewer than
         * 5 rows are hidden below: with 30 items, a last visible row of 25 gives 29 - 25 = 4 and
         * scrolls, while 24 gives 5 and does not.
         */
        private void scrollToEnd(boolean force) {
            PbxSmsRecyleView view = viewRef.get();
            if (view == null) {
                return;
            }
            int position = getMessageAdapter(view).getItemCount() - 1;
            if (force) {
                view.scrollToPosition(position);
                return;
            }
            int lastVisiblePosition
                    = getLinearLayoutManager(view).findLastVisibleItemPosition();
            final int threshold = 5;
            if((position - lastVisiblePosition) < threshold) {
                view.scrollToPosition(position);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL_TO_END) {
                scrollToEnd(msg.arg1 != 0);
            }
        }
    }

    /**
     * A change to feature option 105, or any status change, rebuilds the list with bInit false.
     */
    private final IDataServiceListenerUI.DataServiceListener dataServiceListener
            = new IDataServiceListenerUI.DataServiceListenerAdapter(){
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBits) {
            super.OnPBXFeatureOptionsChanged(featureOptionBits);
            if (featureOptionBits == null || featureOptionBits.size() == 0) {
                return;
            }
            if (PhoneConfig.isFeatureOptionChanged(featureOptionBits, 105)) {
                loadMessages(false);
            }
        }

        @Override
        public void onStatusChanged(boolean state) {
            super.onStatusChanged(state);
            loadMessages(false);
        }
    };

    /**
     * Static accessors give the layout manager and the static handler access to this view's
     * private fields.
     */
    public static LinearLayoutManager getLinearLayoutManager(PbxSmsRecyleView view) {
        return view.layoutManager;
    }

    public static PbxSmsUiCallback getUiCallBack(PbxSmsRecyleView view) {
        return view.uiCallback;
    }

    public static PbxSmsAdapter getMessageAdapter(PbxSmsRecyleView view) {
        return view.adapter;
    }

    /**
     * Gathers every row-level click listener that the adapter passes to the message views, plus
     * two list-level events.
     */
    public interface PbxSmsUiCallback extends
        AbsSmsView.OnMessageClickListener,
        AbsSmsView.OnMessageLongClickListener,
        AbsSmsView.OnFileClickListener,
        AbsSmsView.OnImageClickListener,
        AbsSmsView.OnLinkClickListener,
        AbsSmsView.OnAvatarClickListener,
        AbsSmsView.OnRetryClickListener,
        AbsSmsView.OnStatusClickListener {

        /**
         * Called by PbxSmsLayoutManager at most once per manager, after its first completed
         * layout.
         */
        void onFirstLayoutCompleted();

        void onMessageAction(MessageGroup messageGroup);
    }
}
