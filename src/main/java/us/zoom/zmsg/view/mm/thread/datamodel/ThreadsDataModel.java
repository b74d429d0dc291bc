/*
 * Drives paged loading of one chat session's thread list. loadThreadsImpl (reached through
 * reloadThreads) and loadMoreThreads ask a thread data provider for pages in direction 1
 * (historic) or 2 (recent), apply whatever comes back at once, and record each returned result in
 * a RequestTracker. Results that arrive later reach the threadDataListener callback, which drops
 * other sessions and passes the rest to onGetThreadData and handleThreadData; there the tracker
 * matches each result to its outstanding request and lowers that direction's count before the
 * presenter is updated. Those per-direction counts are what isLoading and hasPendingRequest
 * report, and a page-load listener is told when each reload or later result ends. The constructor
 * registers the callback, unregisterListener removes it, and release only drops the host and
 * page-load references.
 */
package us.zoom.zmsg.view.mm.thread.datamodel;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ArgsBuilder;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.mm.thread.ThreadsDataConfig;
import us.zoom.zmsg.view.mm.thread.ThreadsModelBase;

public class ThreadsDataModel extends ThreadsModelBase {
    private static final String TAG = "ListThreadsDataModel";
    /**
     * Page size for anchored, read-time and reconnect loads; loadMoreThreads asks for 21, and the
     * first unanchored page may grow to 40.
     */
    private static final int PAGE_SIZE = 20;
    private final ThreadsBodyPresenter<? extends ThreadsBodyView> presenter;
    private static final boolean LOG_ENABLED = true;
    /**
     * Host that receives the mark message id and the anchor-loaded flag; it is null after release,
     * so every use checks it first.
     */
    private ThreadsHost threadsUi;
    /**
     * Only set when there is no anchor message, so anchored (jump) loads never report page-load
     * start or results.
     */
    private PageLoadListener pageLoadListener;
    private final RequestTracker requestTracker = new RequestTracker();
    /**
     * Counts consecutive retry loads and is reset to 1 by any non-retry load. Trace: a normal load
     * sets 1, the first retry raises it to 2, the second to 3, and the third retry sees 3 > 2 and
     * marks retries exhausted instead of loading.
     */
    private int retryCount = 1;
    /**
     * Outside observer told only about results that handleThreadData accepted.
     */
    private ThreadDataListener listener;
    /**
     * Kept in a field so the same instance is passed to addListener in registerListener and to
     * removeListener in unregisterListener.
     */
    private final ThreadDataUI.IThreadDataUIListener threadDataListener = new ThreadDataUI.SimpleThreadDataUIListener() {
        @Override
        public void OnGetThreadData(final IMProtos.ThreadDataResult data) {
            if (data == null) return;
            boolean isSameSession = false;
            // Results for other channels are dropped here before any logging; handleThreadData
            // repeats this check for direct calls to onGetThreadData.
            if (TextUtils.equals(data.getChannelId(), presenter.getSessionModel().getSessionId())) {
                isSameSession = true;
            }
            if (!isSameSession) return;

            LogHelper.info("ThreadsModelImpl", "OnGetThreadData db:%s xms:%s", data.getDbReqId(), data.getXmsReqId());
            LogHelper.debug(TAG, "OnGetThreadData: Dir = "
                            + data.getDir() + ", DbReqId = "
                            + data.getDbReqId() + ", XmsReqId = "
                            + data.getXmsReqId(),
                    new Object[]{});
            // onGetThreadData also reports a load-more result to the page-load listener, whether
            // the result was accepted or not.
            if (onGetThreadData(data)) {
                // The listener field is read once into a local so the null check and the call see
                // the same object.
                ThreadDataListener dataListener = listener;
                if (dataListener != null) {
                    dataListener.onThreadDataResult(data);
                }
            }
        }
    };

    public ThreadsDataModel(ThreadsBodyPresenter<? extends ThreadsBodyView> presenter,
                            MessengerInstance messengerInstance,
                            ThreadsDataConfig config) {
        super(messengerInstance, config);
        this.presenter = presenter;
        // The host and page-load listener come from the chat context here and can be replaced
        // later by attachSource.
        threadsUi = presenter.getChatContext().getThreadsHost();
        if (presenter.getAnchorMessageInfo() == null) {
            pageLoadListener = presenter.getChatContext().getPageLoadListener();
        }

        // 注册监听
        registerListener();
    }

    /**
     * Returns true only when the result belongs to this session, matches a tracked request and has
     * been applied; on every false path nothing is applied.
     */
    private boolean handleThreadData(IMProtos.ThreadDataResult data) {
        boolean isSameSession = false;
        if (data != null && TextUtils.equals(data.getChannelId(), presenter.getSessionModel().getSessionId())) {
            isSameSession = true;
        }
        if (!isSameSession) {
            LogHelper.error(TAG, "[OnGetThreadDataImpl] channel id is not equal to session.");
            return false;
        }
        // completeRequest matches by db or xms request id against the latest request tracked for
        // the result's direction and lowers its outstanding count; a result from a request
        // replaced by a newer updateReqInfo fails here.
        boolean sameRequest = requestTracker.completeRequest(data);
        if (!sameRequest) {
            LogHelper.error(TAG, "[OnGetThreadDataImpl] mTheadReq doesn't match the result.");
            return false;
        }
        LogHelper.error(TAG, "[OnGetThreadDataImpl] enter");
        // Recent-direction results are passed to onRecentThreadData before any other state
        // changes.
        if (data.getDir() == 2) {
            presenter.onRecentThreadData(data);
        }
        // Messages pulled before the XMPP login need their read position reset
        if (presenter.isPulledMsgBeforeLogin() && data.getCallbackType() == 2) {
            ZoomMessenger zoomMessenger = ArgsBuilder.getZoomMessenger(presenter);
            if (zoomMessenger != null) {
                ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionModel().getSessionId());
                if (session != null) {
                    LogHelper.info("ThreadsModelImpl", "pulled msg before xmpp login, need resetReadedTimeOnPreXmppLoginMessageDrag");
                    session.resetReadedTimeOnPreXmppLoginMessageDrag();
                    presenter.setPulledMsgBeforeLogin(false);
                }
            }
        }
        // State 16 is stored as the direction's last result only when that direction has nothing
        // left outstanding; loadMoreThreads later takes its start thread from it while connected.
        // State 1 clears it, so loadMoreThreads falls back to the list's edge message.
        if (data.getCurrState() == 16L && !requestTracker.hasRequest(data.getDir())) {

            if (data.getDir() == 1) {
                presenter.setHistoricResult(data);
            } else if (data.getDir() == 2) {
                presenter.setRecentResult(data);
            }

        } else if (data.getCurrState() == 1L) {
            if (data.getDir() == 1) {
                presenter.setHistoricResult((IMProtos.ThreadDataResult) null);
            } else if (data.getDir() == 2) {
                presenter.setRecentResult((IMProtos.ThreadDataResult) null);
            }
        }
        LogHelper.error(TAG, "[OnGetThreadDataImpl] judge the validation");
        // In anchored mode a result is held back while its direction still has another request
        // outstanding; the count was already lowered above, so the last of the two results is the
        // one applied.
        if (presenter.getAnchorMessageInfo() != null && requestTracker.hasRequest(data.getDir())) {
            return false;
        }
        LogHelper.error(TAG, "[OnGetThreadDataImpl] judge the isLoading state.");
        // The threads list is told recent requests are done as soon as direction 2 has no
        // outstanding count, even when this result was historic.
        if (!hasPendingRequest(2)) {
            presenter.getThreadsList().onRecentRequestsDone();
        }
        // Callback results are applied with true, while the immediate results in loadThreadsImpl
        // and loadMoreThreads are applied with false.
        presenter.applyThreadData(data, true);
        presenter.updateLoadingState();
        if (presenter.getAnchorMessageInfo() != null && threadsUi != null) {
            // Trace: with the anchor located, state 16 has bit 0x10 set and reports false, while
            // state 1 reports true; with the anchor not yet located it is always true.
            threadsUi.setAnchorLoaded(!presenter.isAnchorLocated() || (data.getCurrState() & 0x10L) == 0L);
        }
        return true;
    }

    /**
     * Returns false when nothing could be requested or every requested direction returned null;
     * true means requests were made or the path needs none, and later results arrive through the
     * callback. refresh from reloadThreads is passed as isRetry.
     */
    private boolean loadThreadsImpl(boolean ignoreIfLoaded, boolean forceLatest, String startThread, long startThrSvrT, boolean isRetry) {
        LogHelper.debug(TAG, "[loadThreadsImpl] ignoreIfLoaded=" + ignoreIfLoaded + ",forceLatest=" + forceLatest + ",anchorMsgId=" + startThread + ",isRetry=" + isRetry, new Object[]{});


        if (isRetry) {
            if (retryCount > 2) {
                LogHelper.error("ThreadsModelImpl", "loadThreads from auto retry, more than 2 ");
                presenter.setRetryExhausted(true);
                return false;
            } else {
                retryCount++;
            }
        } else {
            retryCount = 1;
        }

        // A non-empty list with ignoreIfLoaded skips the load before the retry counter is
        // consulted again.
        if (ignoreIfLoaded && !presenter.getThreadsList().isEmpty()) {
            return false;
        }
        ZoomMessenger zoomMessenger = ArgsBuilder.getZoomMessenger(presenter);
        if (zoomMessenger == null) {
            return false;
        }
        ThreadDataProvider dataProvider = zoomMessenger.getThreadDataProvider();
        if (dataProvider == null) {
            return false;
        }
        // Local copy shadows the field for the rest of the method.
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = this.presenter;
        MMContentMessageAnchorInfo anchorMessageInfo = presenter.getAnchorMessageInfo();
        if (anchorMessageInfo == null) {
            ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionModel().getSessionId());
            if (session == null) {
                return false;
            }
            // The last-message marker as start means "load the newest page", handled below as
            // forceLatest with no start thread.
            if (TextUtils.equals(startThread, "LAST_MSG_MARK_MSGID")) {
                forceLatest = true;
                startThread = null;
            }
            if (!TextUtils.isEmpty(startThread)) {
                // The new-message marker loads both directions around the presenter's read time
                // instead of around a message.
                if (TextUtils.equals(startThread, "MSGID_NEW_MSG_MARK_ID")) {
                    IMProtos.ThreadDataResult histroicDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 1);
                    IMProtos.ThreadDataResult recentDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 2);
                    if (recentDir == null && histroicDir == null) {
                        LogHelper.error("ThreadsModelImpl", "loadThreads failed for read time");
                        return false;
                    }
                    // Data is cleared only after at least one direction returned a result, so a
                    // failed request leaves the current list in place.
                    clearData();
                    // Tracking happens before applying so setLoading is set only when a db or xms
                    // request is still outstanding; updateReqInfo ignores a null result.
                    requestTracker.updateReqInfo(recentDir, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    requestTracker.updateReqInfo(histroicDir, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    if (requestTracker.hasRequest(2)
                            || requestTracker.hasRequest(1)) {
                        presenter.setLoading(true);
                    }
                    if (histroicDir != null) {
                        presenter.applyThreadData(histroicDir, false);
                    }
                    if (recentDir != null) {
                        presenter.applyThreadData(recentDir, false);
                    }
                    presenter.setLoadedByAnchor(true);
                } else {
                    ZoomMessage msg = session.getMessageById(startThread);
                    LogHelper.debug(TAG, "[loadThreadsImpl]" + "anchorMessageInfo=null, msg=" + msg, new Object[]{});
                    // The unread sub-session list is read first because it is the last source for
                    // the anchor's server time below.
                    ZMsgProtos.UnreadSubSessionMessagesAndInfo unreadMsgInfo = session.getUnreadSubSessionMessagesAndInfo();
                    // A server time passed in by the caller wins; otherwise the local message's
                    // server time is used, and if that is 0 the unread list is searched. Example:
                    // a message missing locally but listed as unread takes that entry's message
                    // time.
                    if (startThrSvrT == 0) {
                        startThrSvrT = msg == null ? 0 : msg.getServerSideTime();
                        if (startThrSvrT == 0 && unreadMsgInfo != null && !CollectionUtils.isCollectionEmpty(unreadMsgInfo.getUnreadSubSessionMessageList())) {
                            for (ZMsgProtos.UnreadSubSessionMessage message : unreadMsgInfo.getUnreadSubSessionMessageList()) {
                                if (StringUtils.isSameString(message.getMessageId(), startThread)) {
                                    startThrSvrT = message.getMessageSSTime();
                                    break;
                                }
                            }
                        }
                    }
                    LogHelper.debug(TAG, "[loadThreadsImpl]check msg info. msg=%s,msgTime=%d", msg, startThrSvrT);
                    if (StringUtils.isEmptyOrNull(startThread) && startThrSvrT == 0) {
                        LogHelper.error(TAG, "[loadThreads] there is no valid message from sdk to load threads");
                        clearData();
                    } else {
                        // Comment messages are not used as anchors; nothing is requested on this
                        // path and the method still ends by returning true.
                        if (msg != null && msg.isComment()) {
                            LogHelper.error(TAG, "loadThreads but use a comment as anchor");
                        } else {
                            LogHelper.debug(TAG, "loadThreads message is null, so use anchorMsgId to load threads, anchorMsgId=%s,msgSSTime=%d", startThread, startThrSvrT);
                            IMProtos.ThreadDataResult histroicResult = null, recentResult = null;
                            boolean needLoadHistroic = false, needLoadRecent = false;
                            // isSameRequestPending checks the last request for the direction, so
                            // an identical request (same session, page, start thread and server
                            // time) whose xms part is still open is not sent twice.
                            if (!requestTracker.isSameRequestPending(1, presenter.getSessionModel().getSessionId(), PAGE_SIZE, startThread, startThrSvrT)) {
                                histroicResult = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, startThread, startThrSvrT, 1);
                                needLoadHistroic = true;
                            } else {
                                LogHelper.debug(TAG, "[loadThreadsImpl] mThreadReq has contained the hirtoric dir result with the same parameter[page=%d,msgId=%s,msgSSTime=%d], so ignore this request.", PAGE_SIZE, startThread, startThrSvrT);
                            }
                            if (!requestTracker.isSameRequestPending(2, presenter.getSessionModel().getSessionId(), PAGE_SIZE, startThread, startThrSvrT)) {
                                recentResult = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, startThread, startThrSvrT, 2);
                                needLoadRecent = true;
                            } else {
                                LogHelper.debug(TAG, "[loadThreadsImpl] mThreadReq has contained the recent dir result with the same parameter[page=%d,msgId=%s,msgSSTime=%d], so ignore this request.", PAGE_SIZE, startThread, startThrSvrT);
                            }
                            if (recentResult != null || histroicResult != null) {
                                // When a jump message id is set the list is kept, so the new pages
                                // join the existing data.
                                if (TextUtils.isEmpty(presenter.getJumpMsgId())) {
                                    clearData();
                                }
                                // Only directions actually requested are re-tracked, so a skipped
                                // duplicate keeps the tracking it already had.
                                if (needLoadHistroic) {
                                    requestTracker.updateReqInfo(histroicResult, startThread, PAGE_SIZE);
                                }
                                if (needLoadRecent) {
                                    requestTracker.updateReqInfo(recentResult, startThread, PAGE_SIZE);
                                }
                                if (requestTracker.hasRequest(2)
                                        || requestTracker.hasRequest(1)) {
                                    presenter.setLoading(true);
                                }
                                if (histroicResult != null) {
                                    presenter.applyThreadData(histroicResult, false);
                                }
                                if (recentResult != null) {
                                    presenter.applyThreadData(recentResult, false);
                                }
                                presenter.setLoadedByAnchor(true);
                            } else {
                                LogHelper.error("ThreadsModelImpl", "loadThreads failed for anchor msgId");
                                return false;
                            }
                        }
                    }
                }
            } else {
                // The read-time path below needs all of: no forceLatest, a read time, hint line
                // enabled and at least 40 unread; anything else loads the newest page.
                boolean isHintLineEnabled = isHintLineEnabled();
                if (!forceLatest && presenter.getReadTime() != 0 && isHintLineEnabled && presenter.getUnreadCount() >= 40) {
                    IMProtos.ThreadDataResult recentDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 2);
                    IMProtos.ThreadDataResult histroicDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 1);
                    if (recentDir == null && histroicDir == null) {
                        LogHelper.error("ThreadsModelImpl", "loadThreads failed for read time");
                        return false;
                    }
                    clearData();
                    presenter.setShowNewMsgMark(true);
                    // Both directions are tracked under the new-message marker id, so
                    // getAnchorMsgId returns it for their results.
                    requestTracker.updateReqInfo(recentDir, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    requestTracker.updateReqInfo(histroicDir, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);

                    if (requestTracker.hasRequest(2)
                            || requestTracker.hasRequest(1)) {
                        presenter.setLoading(true);
                    }
                    if (histroicDir != null) {
                        presenter.applyThreadData(histroicDir, false);
                    }
                    if (recentDir != null) {
                        presenter.applyThreadData(recentDir, false);
                    }

                    // The host shows the last-message marker after this load.
                    if (threadsUi != null) {
                        threadsUi.setMarkMsgId("LAST_MSG_MARK_MSGID");
                    }
                } else {
                    // Page size is unread + 1, kept between 20 and 40. Example: 5 unread gives 20,
                    // 30 unread gives 31, 100 unread gives 40.
                    int initPageSize = Math.max(presenter.getUnreadCount() + 1, PAGE_SIZE);
                    if (initPageSize > 40) { //加载40条
                        initPageSize = 40;
                    }
                    // An empty start thread in direction 1 asks for the newest page going back in
                    // history.
                    IMProtos.ThreadDataResult data = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), initPageSize, "", 1);
                    if (data == null) {
                        LogHelper.error("ThreadsModelImpl", "loadThreads failed");
                        return false;
                    }
                    clearData();
                    // The loading flag is set for any state but 1, the same value handleThreadData
                    // treats as clearing a direction's last result.
                    if (data.getCurrState() != 1L) {
                        presenter.setLoading(true);
                    }
                    // With bit 8 set while the connection is not good, the messages count as
                    // pulled before login, and handleThreadData later resets the session's read
                    // time for them.
                    if ((data.getCurrState() & 8L) == 8L) {
                        if (!zoomMessenger.isConnectionGood()) {
                            LogHelper.info("ThreadsModelImpl", "set isPulledMsgBeforeLogin");
                            presenter.setPulledMsgBeforeLogin(true);
                        }
                    }
                    presenter.setLoadedByAnchor(false);
                    // With unread messages and the hint line on (and no forceLatest) the request
                    // is tracked under the new-message marker; otherwise it is tracked with a null
                    // anchor id.
                    if (presenter.getUnreadCount() > 0 && isHintLineEnabled && !forceLatest) {
                        requestTracker.updateReqInfo(data, "MSGID_NEW_MSG_MARK_ID", initPageSize);
                    } else {
                        requestTracker.updateReqInfoByDir(data, initPageSize);
                    }
                    presenter.applyThreadData(data, false);
                    // The view scrolls to the bottom only when forced to the latest page or when
                    // no hint line is shown.
                    if (forceLatest || !isHintLineEnabled) {
                        presenter.setScrollToBottom(true);
                    }
                    // The marker only appears with a read time and unread messages; its id depends
                    // on whether the hint line is enabled.
                    if (threadsUi != null && presenter.getReadTime() != 0 && presenter.getUnreadCount() > 0) {
                        if (isHintLineEnabled) {
                            threadsUi.setMarkMsgId("LAST_MSG_MARK_MSGID");
                        } else {
                            threadsUi.setMarkMsgId("MSGID_NEW_MSG_MARK_ID");
                        }
                    }
                }
            }
        } else if (anchorMessageInfo.isComment() || !TextUtils.isEmpty(anchorMessageInfo.getThrId())) {
            LogHelper.warn("ThreadsModelImpl", "should not go here ,  instead of MMCommentsFragment");
        } else {
            String msgId = anchorMessageInfo.getMsgGuid();
            // A jump needs a message id or a send time; with neither, nothing is requested.
            if (TextUtils.isEmpty(msgId) && anchorMessageInfo.getSendTime() == 0) {
                LogHelper.warn("ThreadsModelImpl", "jump to thread failed , thread:%s , sendTime:%l", msgId, anchorMessageInfo.getSendTime());
                return false;
            }
            IMProtos.ThreadDataResult histroicDir = null, recentDir = null;
            // The message is looked up by send time when there is one, otherwise by id; if it is
            // found and its thread comment info is accurate, pages are requested by id alone,
            // otherwise by id plus send time.
            ZoomMessage msg = anchorMessageInfo.getSendTime() != 0 ? dataProvider.getMessagePtr(presenter.getSessionModel().getSessionId(), anchorMessageInfo.getSendTime()) : dataProvider.getMessagePtr(presenter.getSessionModel().getSessionId(), msgId);
            if (msg != null && dataProvider.isThreadCommentInfoAccurate(msg)) {
                recentDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, msgId, 2);
                histroicDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, msgId, 1);
            } else {
                recentDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, msgId, anchorMessageInfo.getSendTime(), 2);
                histroicDir = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, msgId, anchorMessageInfo.getSendTime(), 1);
            }
            if (histroicDir == null && recentDir == null) {
                LogHelper.error("ThreadsModelImpl", "loadThreads for jump failed");
                return false;
            }
            // With no message id the send time becomes the tracked anchor id, e.g. send time 12345
            // is recorded as "12345".
            if (TextUtils.isEmpty(msgId)) {
                msgId = String.valueOf(anchorMessageInfo.getSendTime());
            }
            if (recentDir != null) {
                requestTracker.updateReqInfo(recentDir, msgId, PAGE_SIZE);
                // A result with neither db nor xms request id has nothing outstanding, so it is
                // applied now; others wait for the callback, where handleThreadData applies them.
                if (TextUtils.isEmpty(recentDir.getDbReqId()) && TextUtils.isEmpty(recentDir.getXmsReqId())) {
                    presenter.applyThreadData(recentDir, false);
                }
            }
            if (histroicDir != null) {
                requestTracker.updateReqInfo(histroicDir, msgId, PAGE_SIZE);
                if (TextUtils.isEmpty(histroicDir.getDbReqId()) && TextUtils.isEmpty(histroicDir.getXmsReqId())) {
                    presenter.applyThreadData(histroicDir, false);
                }
            }

            // When the anchor is not yet located the host is told the anchor is loaded right away.
            if (!presenter.isAnchorLocated() && threadsUi != null) {
                threadsUi.setAnchorLoaded(true);
            }
        }
        return true;
    }

    /**
     * The list is cleared, then the tracked requests, then the presenter's data; lastRequests is
     * kept, so duplicate checks still see earlier requests.
     */
    private void clearData() {
        LogHelper.debug(TAG, "[clearData] try to clear all data", new Object[0]);
        presenter.getThreadsList().clear();
        requestTracker.clearAll();
        presenter.resetData();
    }

    private void registerListener() {
        messengerInstance.getThreadDataUI().addListener(threadDataListener);
    }

    /**
     * Does nothing when there is no page-load listener, as in anchored mode or after release.
     */
    private void notifyPageLoadStart() {
        PageLoadListener listener = pageLoadListener;
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    /**
     * Only unanchored sessions react. A non-zero result drops the presenter's pending requests;
     * zero reloads the newest page in place.
     */
    public void onConnectReturn(int result) {
        if (presenter.getAnchorMessageInfo() == null) {
            if (result != 0) {
                presenter.getPendingRequests().clear();
            } else {
                LogHelper.info("ThreadsModelImpl", "onConnectReturn loadThreads");
                ZoomMessenger zoomMessenger = ArgsBuilder.getZoomMessenger(presenter);
                if (zoomMessenger == null) {
                    return;
                }
                ThreadDataProvider dataProvider = zoomMessenger.getThreadDataProvider();
                if (dataProvider == null) {
                    return;
                }
                // Same first-page request as loadThreadsImpl but with the fixed page size and no
                // hint-line or unread handling.
                IMProtos.ThreadDataResult data = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), PAGE_SIZE, "", 1);
                if (data == null) {
                    LogHelper.error("ThreadsModelImpl", "onConnectReturn loadThreads failed");
                    return;
                }
                // The current state is stored only for states other than 1, together with the
                // loading flag.
                if (data.getCurrState() != 1L) {
                    presenter.setLoading(true);
                    presenter.setCurrState(data.getCurrState());
                }
                // Both tracker maps are emptied before tracking the new page, so no earlier
                // request blocks it or matches its results; the anchor id is "0".
                presenter.getThreadModel().getThreadsDataModel().getRequestTracker().clearAll();
                presenter.getThreadModel().getThreadsDataModel().getRequestTracker().clearLastRequests();
                presenter.getThreadModel().getThreadsDataModel().getRequestTracker().updateReqInfo(data, "0", PAGE_SIZE);
                // Only the list is cleared here; presenter.resetData, which clearData calls, is
                // not.
                presenter.getThreadsList().clear();
                presenter.applyThreadData(data, true);
                presenter.setScrollToBottom(true);
                presenter.refreshUI();
                presenter.setNeedReload(false);
            }
        }
    }

    @Override
    public void release() {
        // Does not unregister the callback; unregisterListener must be called for that.
        threadsUi = null;
        pageLoadListener = null;
    }

    @Override
    public void unregisterListener() {
        messengerInstance.getThreadDataUI().removeListener(threadDataListener);
    }

    @Override
    public void attachSource(ThreadsAdapter source) {
        // Replaces the host, and the page-load listener only when not anchored, matching the
        // constructor's rule.
        threadsUi = source.getThreadsHost();
        if (presenter.getAnchorMessageInfo() == null) {
            pageLoadListener = source.getPageLoadListener();
        }
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * A server time of 0 makes loadThreadsImpl take the time from the start message or the unread
     * list.
     */
    public void reloadThreads(boolean ignoreIfLoaded, boolean forceLatest, String startThread, boolean refresh) {
        reloadThreads(ignoreIfLoaded, forceLatest, startThread, 0, refresh);
    }

    /**
     * Start is reported before loading and the result as a reload afterwards; true can still mean
     * requests are outstanding, whose later results are reported as load-more results through
     * onGetThreadData.
     */
    public void reloadThreads(boolean ignoreIfLoaded, boolean forceLatest, String startThread, long startThrSvrT, boolean refresh) {
        notifyPageLoadStart();
        boolean result = loadThreadsImpl(ignoreIfLoaded, forceLatest, startThread, startThrSvrT, refresh);
        LogHelper.debug("ThreadsModelImpl", "loadThreads result: ".concat(String.valueOf(result)), new Object[0]);
        notifyPageLoadResult(true, result);
    }

    public void notifyPageLoadResult(boolean isReload, boolean isSuccess) {
        // Listener read once into a local; nothing is reported when it is null.
        PageLoadListener listener = pageLoadListener;
        if (listener == null) {
            return;
        }
        if (isReload) {
            listener.onReloadResult(isSuccess);
        } else {
            listener.onLoadMoreResult(isSuccess);
        }
    }

    /**
     * True while the tracker still counts an unfinished db or xms request for the direction.
     */
    public boolean hasPendingRequest(int dir) {
        return requestTracker.hasRequest(dir);
    }

    // 是否正在加载数据
    public boolean isLoading() {
        // True while either direction has an unfinished db or xms request.
        return requestTracker.hasRequest(2)
                || requestTracker.hasRequest(1);
    }

    public RequestTracker getRequestTracker() {
        return requestTracker;
    }

    public void setThreadDataListener(ThreadDataListener listener) {
        this.listener = listener;
    }

    // 获取 hint line 是否开启
    public boolean isHintLineEnabled() {
        // Non-group sessions always show the hint line; a group needs a messenger and a known
        // group, and only rooms consult the channel setting, which must equal 1.
        if (!presenter.getSessionModel().isGroup()) {
            return true;
        }
        ZoomMessenger zoomMessenger = ArgsBuilder.getZoomMessenger(presenter);
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(presenter.getSessionModel().getSessionId());
        if (zoomGroup == null) {
            return false;
        }
        if (zoomGroup.isRoom()) {
            NotificationSettingMgr mgr = presenter.getChatContext().getMessengerHost().getNavContext().getNotificationSettingMgr();
            if (mgr == null) {
                // A room with no notification setting manager counts as enabled.
                return true;
            } else {
                return mgr.getHintLineForChannels() == 1;
            }
        }
        return true;
    }

    public boolean onGetThreadData(IMProtos.ThreadDataResult result) {
        // handleThreadData decides acceptance; the result is then reported as a load-more result,
        // not a reload.
        boolean threadData = handleThreadData(result);
        LogHelper.debug("ThreadsModelImpl", "OnGetThreadData: result = [" + result + "]", new Object[0]);
        notifyPageLoadResult(false, threadData);
        return threadData;
    }

    /**
     * Returns true only when the provider reports no more threads in the given direction; every
     * other path returns false, including a request that was sent. Other directions do nothing.
     */
    public boolean loadMoreThreads(int dir) {
        if (dir == 2 || dir == 1) {
            // No new page is requested while any request in either direction is outstanding.
            if (hasPendingRequest(2)
                    || hasPendingRequest(1)) {
                return false;
            }
            // Dirty data or an empty list both fall back to a fresh load of the newest page.
            if (presenter.isDataDirty()) {
                LogHelper.info("ThreadsModelImpl", "loadMoreThreads , load first page when dirty");
                presenter.loadThreads(false, true, null);
                return false;
            }
            ZoomMessenger zoomMessenger = ArgsBuilder.getZoomMessenger(presenter);
            if (zoomMessenger == null) {
                return false;
            }
            ThreadDataProvider dataProvider = zoomMessenger.getThreadDataProvider();
            if (dataProvider == null) {
                return false;
            }
            MessageItem item = null;
            // Historic loads start from the first message in the list, recent loads from the last.
            if (dir == 1) {
                item = presenter.getThreadsList().getFirstMessage();
            } else {
                item = presenter.getThreadsList().getLastMessage();
            }
            if (item == null) {
                LogHelper.error("ThreadsModelImpl", "loadMoreThreads but find no local messages, try the latest messages");
                presenter.loadThreads(false, true, null);
                return false;
            }
            String startThreadId = item.threadId;
            // While connected, the start thread stored with the direction's last state-16 result
            // replaces the edge item's thread id.
            if (zoomMessenger.isConnectionGood()) {
                if (dir == 1 && presenter.getHistoricResult() != null) {
                    startThreadId = presenter.getHistoricResult().getStartThread();
                } else if (dir == 2 && presenter.getRecentResult() != null) {
                    startThreadId = presenter.getRecentResult().getStartThread();
                }
            }
            if (TextUtils.isEmpty(startThreadId)) {
                return false;
            }
            if (dir == 1 && !dataProvider.moreHistoricThreads(presenter.getSessionModel().getSessionId(), startThreadId)) {
                return true;
            }
            if (dir == 2 && !dataProvider.moreRecentThreads(presenter.getSessionModel().getSessionId(), startThreadId)) {
                return true;
            }
            ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionModel().getSessionId());
            if (session == null) {
                return false;
            }
            // The start thread must exist as a local message so a MessageItem can be built to
            // check its flags.
            ZoomMessage msg = session.getMessageById(startThreadId);
            if (msg == null) {
                return false;
            }
            MMFileContentMgr fileContentMgr = presenter.getChatContext().getMessengerHost().getMessengerInst().getFileContentMgr();
            boolean isSelfMsg = presenter.getChatContext().getMessengerHost().getMessengerInst().isMyself(msg.getSenderID());
            MessageItem startThreadItem = MessageItem.create(presenter.getChatContext().getMessengerHost().getMessengerInst(), presenter.getChatContext().getMessengerHost().getNavContext(), msg, presenter.getSessionModel().getSessionId(),
                    zoomMessenger, presenter.getSessionModel().isGroup(), isSelfMsg, presenter.getContext(), presenter.getSessionBuddy(), fileContentMgr);
            if (startThreadItem == null) {
                return false;
            }
            IMProtos.ThreadDataResult result = null;
            // Pending-reply and system messages are anchored by visible time moved 1000 in the
            // load direction. Example: visible time 50000 asks from 49000 for direction 1 and from
            // 51000 for direction 2.
            if (startThreadItem.hasPendingReply || startThreadItem.isSystemMessage) {
                long anchorTime = startThreadItem.visibleTime;
                if (dir == 1) {
                    anchorTime = anchorTime - 1000;
                } else if (dir == 2) {
                    anchorTime = anchorTime + 1000;
                }
                // Pages here are 21 threads, one more than PAGE_SIZE.
                result = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), 21, anchorTime, dir);
            } else {
                result = dataProvider.getThreadData(presenter.getSessionModel().getSessionId(), 21, startThreadId, dir);
            }
            LogHelper.debug("ThreadsModelImpl", "loadMoreThreads,[hasPendingReply:%s][isSystemMsg:%s][sessionID:%s][anchorId:%s][visibleTime:%d]", startThreadItem.hasPendingReply,
                    startThreadItem.isSystemMessage, presenter.getSessionModel().getSessionId(), startThreadId, startThreadItem.visibleTime);
            if (result == null) {
                return false;
            }
            presenter.setLoadingMore(true);
            // Tracked before applying, with the start thread id as anchor, so callback results for
            // this page can be matched.
            presenter.getThreadModel().getThreadsDataModel().getRequestTracker().updateReqInfo(result, startThreadId, 21);
            presenter.applyThreadData(result, false);
            // State 1 clears the direction's last result and updates the loading state immediately
            // instead of waiting for a callback.
            if (result.getCurrState() == 1L) {
                if (dir == 1) {
                    presenter.setHistoricResult((IMProtos.ThreadDataResult) null);
                } else {
                    presenter.setRecentResult((IMProtos.ThreadDataResult) null);
                }
                presenter.updateLoadingState();
            }
        }
        return false;
    }

    /**
     * Receives only results that handleThreadData accepted.
     */
    public interface ThreadDataListener {
        void onThreadDataResult(IMProtos.ThreadDataResult result);
    }

    /**
     * Keeps per-direction request tracking in two maps that share the same RequestInfo objects:
     * requests holds each direction's current request and its outstanding count, while
     * lastRequests holds the latest one for duplicate checks and drops it once its xms result
     * completes.
     */
    public static class RequestTracker {
        private final SparseArray<RequestInfo> requests = new SparseArray<>();
        private final SparseArray<RequestInfo> lastRequests = new SparseArray<>();

        /**
         * Null results and direction 0 are ignored. The existing RequestInfo for the direction is
         * reused, its count reset to 0, then raised by one for each non-empty db or xms id: both
         * ids give 2, neither gives 0, which hasRequest reports as nothing pending.
         */
        public void updateReqInfo(IMProtos.ThreadDataResult result, String anchorMsgId, int page) {
            if (result == null) return;
            LogHelper.debug(TAG, "updateReqInfo: Dir = "
                    + result.getDir() + ", DbReqId = "
                    + result.getDbReqId() + ", XmsReqId = "
                    + result.getXmsReqId()
                    + ", anchorMsgId = "
                    + anchorMsgId, new Object[]{});
            if (result.getDir() == 0) return;
            RequestInfo reqInfo = requests.get(result.getDir());
            if (reqInfo == null) {
                reqInfo = new RequestInfo();
            }
            requests.put(result.getDir(), reqInfo);
            reqInfo.count = 0;
            reqInfo.result = result;
            reqInfo.anchorMsgId = anchorMsgId;
            reqInfo.page = page;
            // lastRequests points at the same object, so later field changes show in both maps
            // until completeRequest drops this entry.
            lastRequests.put(result.getDir(), reqInfo);
            // 一个 direction 下面存在两个并发请求：db req and xms req
            if (!TextUtils.isEmpty(result.getDbReqId())) {
                reqInfo.count++;
            }
            if (!TextUtils.isEmpty(result.getXmsReqId())) {
                reqInfo.count++;
            }
        }

        /**
         * Uses the same matching rule as completeRequest but changes no counts or maps, returning
         * the tracked result or null.
         */
        public IMProtos.ThreadDataResult findMatchingRequest(IMProtos.ThreadDataResult result) {
            if (result == null) return null;
            RequestInfo reqInfo = requests.get(result.getDir());
            if (reqInfo == null) return null;
            if ((!TextUtils.isEmpty(result.getDbReqId()) && TextUtils.equals(result.getDbReqId(), reqInfo.result.getDbReqId()))
                    || (!TextUtils.isEmpty(result.getXmsReqId())) && TextUtils.equals(result.getXmsReqId(), reqInfo.result.getXmsReqId())) {
                return reqInfo.result;
            } else {
                return null;
            }
        }

        /**
         * @return true if the request is in the tracker
         */
        public boolean completeRequest(IMProtos.ThreadDataResult result) {
            if (result == null) return false;
            RequestInfo reqInfo = requests.get(result.getDir());
            if (reqInfo == null) return false;
            if ((!TextUtils.isEmpty(result.getDbReqId()) && TextUtils.equals(result.getDbReqId(), reqInfo.result.getDbReqId()))
                    || (!TextUtils.isEmpty(result.getXmsReqId())) && TextUtils.equals(result.getXmsReqId(), reqInfo.result.getXmsReqId())) {
                // The count stops at zero so repeated deliveries cannot make it negative. Trace:
                // count 2, the db result leaves 1, the xms result leaves 0, and a repeated xms
                // result stays at 0.
                if (--reqInfo.count < 0)
                    reqInfo.count = 0;
                RequestInfo lastInfo = lastRequests.get(result.getDir());
                // The lastRequests entry is dropped only by a result whose xms id equals the last
                // request's, so isSameRequestPending stops reporting it; the requests entry stays.
                if (lastInfo != null && TextUtils.equals(lastInfo.result.getXmsReqId(), result.getXmsReqId())) {
                    lastRequests.put(result.getDir(), null);
                }
                return true;
            } else
                return false;
        }

        /**
         * Replaces the stored result but keeps its count and anchor id, so later matching uses the
         * new result's request ids.
         */
        public void updateRequestResult(IMProtos.ThreadDataResult result) {
            if (result == null) return;
            RequestInfo reqInfo = requests.get(result.getDir());
            if (reqInfo != null) {
                reqInfo.result = result;
            }
        }

        /**
         * Only onConnectReturn clears this map; clearAll leaves it.
         */
        public void clearLastRequests() {
            lastRequests.clear();
        }

        public void updateReqInfoByDir(IMProtos.ThreadDataResult result, int page) {
            updateReqInfo(result, null, page);
        }

        /**
         * Only the current requests are dropped; lastRequests stays for duplicate checks.
         */
        public void clearAll() {
            requests.clear();
        }

        /**
         * An entry whose count reached 0 is kept but counts as no request.
         */
        public boolean hasRequest(int dir) {
            RequestInfo reqInfo = requests.get(dir);
            return reqInfo != null && reqInfo.count > 0;
        }

        /**
         * Returns the anchor id given to updateReqInfo for the result's direction, or null when
         * nothing is tracked.
         */
        public String getAnchorMsgId(IMProtos.ThreadDataResult result) {
            if (result == null) return null;
            RequestInfo reqInfo = requests.get(result.getDir());
            if (reqInfo == null) return null;
            return reqInfo.anchorMsgId;
        }

        /**
         * True only when the direction's last request still exists and matches on channel, start
         * thread, page and start server time and has a non-empty xms id.
         */
        public boolean isSameRequestPending(int dir, String sessionId, int page, String msgId, long msgTime) {
            RequestInfo reqInfo = lastRequests.get(dir);
            if (reqInfo == null) return false;
            IMProtos.ThreadDataResult result = reqInfo.result;
            if (result == null) {
                return false;
            }
            if (!TextUtils.equals(sessionId, result.getChannelId())) {
                return false;
            }
            if (!TextUtils.equals(msgId, reqInfo.result.getStartThread())) {
                return false;
            }
            if (page != reqInfo.page) {
                return false;
            }
            if (msgTime != reqInfo.result.getStartThrSvrT()) {
                return false;
            }
            if (TextUtils.isEmpty(reqInfo.result.getXmsReqId())) {
                return false;
            }
            return true;
        }

        /**
         * Shared between both maps for one direction; count, page and anchor id are rewritten by
         * each updateReqInfo.
         */
        static class RequestInfo {
            /**
             * count of incompleted requests
             */
            int count;
            /**
             * The anchor id as passed: a message id, a marker string, a send time as text, "0" or
             * null.
             */
            String anchorMsgId;
            /**
             * Page size of the request, compared by isSameRequestPending.
             */
            int page;

            /**
             * The provider's first result for the request; its db and xms ids are what later
             * results are matched against.
             */
            IMProtos.ThreadDataResult result;
        }
    }
}
