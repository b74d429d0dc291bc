/*
 * Keeps an in-memory cache of the signed-in user's message drafts and keeps it in step with the
 * native draft manager. Drafts live in static maps keyed by currentJid joined with a session id or
 * a thread id, and each cached thread draft also gets an entry in a per-session priority queue
 * whose head is the newest thread draft. syncDrafts must run first: it records the jid, bulk-loads
 * active drafts through a one-shot listener, reads the draft limit and registers syncListener,
 * which then updates the cache and posts EventBus events as drafts change. Until currentJid is
 * set, the keyed methods return null or do nothing, and reset clears the maps and detaches
 * syncListener.
 */
package us.zoom.zmsg.draft;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BundleFactory;
import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.DraftLimitEvent;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.eventbus.ZMDraftSyncEvent;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Manage the draft cache
 */
public class DraftCacheManager {
    /**
     * K: jid + sessionId (session drafts) or jid + threadId (thread drafts)
     * V: draft item
     */
    private static final ConcurrentHashMap<String, ZMsgProtos.DraftItemInfo> sessionDrafts = new ConcurrentHashMap<>();
    /**
     * Thread drafts are keyed by the jid and thread id only, so a thread draft is found without
     * its session id; the link to the session is kept in threadDraftQueues.
     */
    private static final ConcurrentHashMap<String, ZMsgProtos.DraftItemInfo> threadDrafts = new ConcurrentHashMap<>();

    /**
     * K: jid + sessionId
     * V: thread draft keys ordered by sort time, newest first
     */
    private static final ConcurrentHashMap<String, PriorityQueue<DraftSortKey>> threadDraftQueues = new ConcurrentHashMap<>();

    /**
     * Fallback cap on the number of drafts, replaced in syncDrafts by the manager's limit when
     * that limit is zero or more.
     */
    private static int draftLimit = 300;
    /**
     * Count at which the warning DraftLimitEvent(1) is posted; syncDrafts resets it to 90% of
     * draftLimit, so the default pair is 300 and 270.
     */
    private static int warningThreshold = 270;

    /**
     * Jid of the user whose drafts are cached; while empty, the keyed methods return early, and
     * syncDrafts treats any signed-in jid as new.
     */
    private static String currentJid = "";

    /**
     * Source of the ZoomMessenger used for server checks, counts and requests; while null,
     * existsOnServer is false, so getDraft and getLatestDraft return null for any cached draft,
     * and getDraftCount returns -1.
     */
    private MessengerInstance msgApp = null;

    /**
     * Registered by syncDrafts and removed by reset; turns each draft callback into cache updates
     * and EventBus posts, and reports failures as toasts or an ERROR_CMK event.
     */
    private static final DraftMessageMgrUI.DraftMessageMgrUIListener syncListener =  new DraftMessageMgrUI.DraftMessageMgrUIListener() {
        @Override
        public void onSyncDraft(ZMsgProtos.DraftCallbackInfo draftCallbackInfo, String sessionId, String threadId) {
            if (draftCallbackInfo == null) {
                return;
            }
            // The callback type picks the branch below: 9, 8 or 10 only post events, 2 or 6 drop
            // the cached draft, and any other type refetches the draft by id through
            // handleMessageDraft.
            int callbackType = draftCallbackInfo.getDraftCallbackType();
            LogHelper.log("DraftSyncAdapter", BundleFactory.concat(callbackType, "onSyncDraft="), new Object[0]);
            // Error code 0 means success; any other code goes to the error handling further down.
            if (draftCallbackInfo.getErrorCode() == 0) {
                // Only type 3 checks the limit, and the full-limit event 2 wins over the warning
                // 1; e.g. with limit 300 and threshold 270, a count of 280 posts 1 and a count of
                // 300 posts 2, while a count of -1 from getDraftCount posts neither. Type 3 then
                // also falls through to handleMessageDraft.
                if (callbackType == 3 && DraftCacheManager.getInstance().getDraftCount() >= DraftCacheManager.getInstance().getDraftLimit()) {
                    EventBus.getInstance().post(new DraftLimitEvent(2));
                } else if (callbackType == 3 && DraftCacheManager.getInstance().getDraftCount() >= DraftCacheManager.getInstance().getWarningThreshold()) {
                    EventBus.getInstance().post(new DraftLimitEvent(1));
                }
                if (callbackType == 9) {
                    EventBus.getInstance().post(new ZMDraftSyncEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN));
                    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                    // A null or empty sessionId is sent as an empty string, here and in the
                    // UPDATE_CHAT_LIST posts below.
                    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, StringUtils.isEmptyOrNull(sessionId) ? "" : sessionId));
                } else if (callbackType == 8 || callbackType == 10) {
                    EventBus.getInstance().post(new ZMDraftSyncEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN));
                    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATED_SCHEDULE));
                    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, !StringUtils.isEmptyOrNull(sessionId) ? sessionId : ""));
                } else {
                    // Types 2 and 6 remove the cached draft directly without asking the manager,
                    // and post UPDATE_CHAT_LIST_FOR_DELETE instead of UPDATE_CHAT_LIST.
                    if (callbackType == 2 || callbackType == 6) {
                        DraftCacheManager.getInstance().removeDraft(sessionId, threadId);
                        EventBus.getInstance().post(new ZMDraftSyncEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE, !StringUtils.isEmptyOrNull(sessionId) ? sessionId : ""));
                    } else {
                        // The draft is fetched asynchronously, so the cache changes after this
                        // UPDATE_CHAT_LIST is posted; handleMessageDraft posts its own
                        // UPDATE_CHAT_LIST when the fetch returns.
                        DraftCacheManager.getInstance().handleMessageDraft(callbackType, draftCallbackInfo.getDraftId(), sessionId, threadId);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, !StringUtils.isEmptyOrNull(sessionId) ? sessionId : ""));
                    }
                    // Type 7 is refetched like the other types above and additionally posts a sync
                    // event and a schedule list refresh.
                    if (callbackType == 7) {
                        EventBus.getInstance().post(new ZMDraftSyncEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                    }
                }
            } else if (callbackType == 3 || callbackType == 4) {
                // errors of these callback types are not reported
            } else {
                // Codes 100 to 112 show a toast and return; 113, 114 and the codes in the inner
                // switch break out to post ERROR_CMK; every other code is dropped without any
                // notice.
                switch (draftCallbackInfo.getErrorCode()) {
                    case 100:
                        ToastUtils.show(R.string.zm_draft_schedule_error_general_error_cta_568445, 1);
                        return;
                    case 101:
                        ToastUtils.show(R.string.zm_draft_schedule_error_fail_send_or_xmpp_568445, 1);
                        return;
                    case 102:
                        ToastUtils.show(R.string.zm_draft_schedule_error_general_error_568445, 1);
                        return;
                    case 103:
                        ToastUtils.show(R.string.zm_draft_schedule_error_chat_disabled_568445, 1);
                        return;
                    case 104:
                        ToastUtils.show(R.string.zm_draft_schedule_error_contact_blocked_568445, 1);
                        return;
                    case 105:
                        ToastUtils.show(R.string.zm_draft_schedule_error_not_allowed_to_chat_568445, 1);
                        return;
                    case 106:
                        ToastUtils.show(R.string.zm_draft_schedule_error_not_allowed_due_to_information_barrier_568445, 1);
                        return;
                    case 107:
                        ToastUtils.show(R.string.zm_draft_schedule_error_decrypt_error_568445, 1);
                        return;
                    case 108:
                        ToastUtils.show(R.string.zm_draft_schedule_error_draft_invalid_568445, 1);
                        return;
                    case 109:
                        ToastUtils.show(R.string.zm_draft_schedule_error_draft_not_found_568445, 1);
                        return;
                    case 110:
                        ToastUtils.show(R.string.zm_draft_schedule_error_draft_message_invalid_568445, 1);
                        return;
                    case 111:
                        ToastUtils.show(R.string.zm_draft_schedule_error_not_allowed_to_send_draft_568445, 1);
                        return;
                    case 112:
                        ToastUtils.show(R.string.zm_draft_schedule_error_share_file_error_568445, 1);
                        return;
                    case 113:
                    case 114:
                        break;
                    default:
                        // Second set of codes that lead to the ERROR_CMK post; e.g. 5310 breaks
                        // out to it, while 5301 returns silently.
                        switch (draftCallbackInfo.getErrorCode()) {
                            case 400:
                            case 405:
                            case 406:
                            case 5300:
                            case 5310:
                            case 5311:
                            case 5312:
                            case 5320:
                                break;
                            default:
                                return;
                        }
                }
                // Reached only from the break cases above; the event carries an empty second
                // argument and the decimal error code as text, e.g. "5320".
                EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.ERROR_CMK, "", Integer.toString(draftCallbackInfo.getErrorCode())));
            }
        }
    };

    /**
     * Private so the single instance built for getInstance is the only one; the caches themselves
     * are static and shared by every caller.
     */
    private DraftCacheManager() {

    }

    /**
     * A method to cache draft
     * @param sessionId - current session id, NOT NULL
     * @param threadId - current session thread id, or NULL
     * @param item - draft to cache
     */
    public void cacheDraft(String sessionId, String threadId, ZMsgProtos.DraftItemInfo item) {
        // Nothing is cached without a session id, a synced jid and an item.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid) || item == null) {
            return;
        }
        // An item with empty text and no offset entries is ignored, so the draft cached earlier
        // under the same key stays in place; removeDraft is what drops it.
        if (!StringUtils.isEmptyOrNull(item.getDraft()) || item.getOffset().getItemCount() != 0) {
            String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());
            String draftThreadKey = MessageFormatter.concat(currentJid, threadId, new StringBuilder());
            // A null or empty threadId means a session-level draft; otherwise the item goes to
            // threadDrafts and a sort key goes into the session's queue.
            if (StringUtils.isEmptyOrNull(threadId)) {
                synchronized (sessionDrafts) {
                    sessionDrafts.put(draftSessionKey, item);
                }
            } else {
                synchronized (threadDraftQueues) {
                    // Creates the session's queue on first use; holding the threadDraftQueues lock
                    // keeps the check and the put together.
                    if (!threadDraftQueues.containsKey(draftSessionKey)) {
                        threadDraftQueues.put(draftSessionKey, new PriorityQueue<>());
                    }
                    PriorityQueue<DraftSortKey> queue = threadDraftQueues.get(draftSessionKey);
                    if (queue != null) {
                        // The sort time comes from CollectionUtils.max over the four timestamps.
                        // Each call adds a new key, so caching the same thread twice leaves two
                        // queue entries for one draft key.
                        Long sortTime = CollectionUtils.max(item.getCreatedTime(), item.getLastEditingTime(), item.getServerCreatedTime(), item.getServerModifiedTime());
                        queue.add(new DraftSortKey(sortTime, draftThreadKey));
                    }
                }
                synchronized (threadDrafts) {
                    threadDrafts.put(draftThreadKey, item);
                }
            }
            // For a sub-CMC group the draft is also cached under the parent group id by a
            // recursive call, which repeats while each parent is itself sub-CMC; a missing
            // messenger or group ends the call here.
            ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
            ZoomGroup group = zoomMessenger != null ? zoomMessenger.getGroupById(sessionId) : null;
            if (group == null || !group.isSubCmc()) {
                return;
            }
            cacheDraft(group.getGroupCommonInfoParentId(), threadId, item);
        }
    }

    /**
     * A method to get draft
     * @param sessionId - current session id, NOT NULL
     * @param threadId - current session thread id, or NULL
     * @return the cached draft, or null
     */
    public ZMsgProtos.DraftItemInfo getDraft(String sessionId, String threadId) {
        // Returns null before syncDrafts has set the jid.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());
        String draftThreadKey = MessageFormatter.concat(currentJid, threadId, new StringBuilder());
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                if (sessionDrafts.containsKey(draftSessionKey)) {
                    ZMsgProtos.DraftItemInfo item = sessionDrafts.get(draftSessionKey);
                    // A cached draft whose id the manager no longer knows is hidden but left in
                    // the map; with no messenger, every non-null cached draft reads as null.
                    if (item != null && !existsOnServer(item.getDraftId())) {
                        return null;
                    }
                    return item;
                }
            }
        } else {
            synchronized (threadDrafts) {
                // Thread lookups use only the thread key, so sessionId just has to be non-empty
                // here.
                if (threadDrafts.containsKey(draftThreadKey)) {
                    ZMsgProtos.DraftItemInfo item2 = threadDrafts.get(draftThreadKey);
                    if (item2 != null && !existsOnServer(item2.getDraftId())) {
                        return null;
                    }
                    return item2;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newer of the session's own draft and its newest thread draft, each only if the
     * manager still knows its id; null when neither qualifies.
     */
    public ZMsgProtos.DraftItemInfo getLatestDraft(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());

        String latestDraftThreadKey = null;
        synchronized (threadDraftQueues) {
            if (threadDraftQueues.containsKey(draftSessionKey)) {
                PriorityQueue<DraftSortKey> queue = threadDraftQueues.get(draftSessionKey);
                // Drops head keys whose thread draft is gone from threadDrafts, so the first
                // surviving head is the newest cached thread draft; that head itself stays in the
                // queue for later calls.
                while (queue != null && !queue.isEmpty()) {
                    DraftSortKey draftSortKey = queue.peek();
                    if (draftSortKey == null) break;
                    if (threadDrafts.containsKey(draftSortKey.draftKey)) {
                        latestDraftThreadKey = draftSortKey.draftKey;
                        break;
                    }
                    queue.poll();
                }
            }
        }

        ZMsgProtos.DraftItemInfo threadDraft = null;
        if (!StringUtils.isEmptyOrNull(latestDraftThreadKey)) {
            synchronized (threadDrafts) {
                if (threadDrafts.containsKey(latestDraftThreadKey)) {
                    threadDraft = threadDrafts.get(latestDraftThreadKey);
                    // The newest thread draft is picked by the queue's sort time, and if the
                    // manager no longer knows it, it is discarded rather than replaced by the next
                    // key in the queue.
                    if (threadDraft != null && !existsOnServer(threadDraft.getDraftId())) {
                        threadDraft = null;
                    }
                }
            }
        }

        ZMsgProtos.DraftItemInfo sessionDraft = null;
        synchronized (sessionDrafts) {
            if (sessionDrafts.containsKey(draftSessionKey)) {
                sessionDraft = sessionDrafts.get(draftSessionKey);
                if (sessionDraft != null && !existsOnServer(sessionDraft.getDraftId())) {
                    sessionDraft = null;
                }
            }
        }

        // both are not null, return the newer one
        if (threadDraft != null && sessionDraft != null) {
            // Only last editing time is compared and a tie goes to the session draft; e.g. thread
            // 500 against session 500 returns the session draft, thread 501 returns the thread
            // draft.
            if (threadDraft.getLastEditingTime() > sessionDraft.getLastEditingTime()) {
                return threadDraft;
            } else {
                return sessionDraft;
            }
        } else if (threadDraft != null) {
            return threadDraft;
        } else {
            return sessionDraft;
        }
    }

    /**
     * A method to remove draft
     * @param sessionId - current session id, NOT NULL
     * @param threadId - current session thread id, or NULL
     */
    public void removeDraft(String sessionId, String threadId) {
        // Without a session id or a synced jid nothing is removed.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());
        String draftThreadKey = MessageFormatter.concat(currentJid, threadId, new StringBuilder());
        // A session draft is removed without touching the queues; a thread draft is removed from
        // threadDrafts and from every queue entry that has the same key.
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                sessionDrafts.remove(draftSessionKey);
            }
        } else {
            synchronized (threadDrafts) {
                threadDrafts.remove(draftThreadKey);
            }
            synchronized (threadDraftQueues) {
                if (threadDraftQueues.containsKey(draftSessionKey)) {
                    PriorityQueue<DraftSortKey> queue = threadDraftQueues.get(draftSessionKey);
                    if (queue != null) {
                        // Matches are collected first and removed after the loop, since removing
                        // from a PriorityQueue while iterating it with for-each would throw
                        // ConcurrentModificationException; duplicate entries from repeated
                        // cacheDraft calls are all removed.
                        List<DraftSortKey> needRemoved = new ArrayList<>();
                        for (DraftSortKey draftSortKey : queue) {
                            //If equal, add to needRemoved
                            if (StringUtils.isSameString(draftSortKey.draftKey, draftThreadKey)) {
                                needRemoved.add(draftSortKey);
                            }
                        }
                        for (DraftSortKey removeKey : needRemoved) {
                            queue.remove(removeKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every thread draft of a session by reading the draft keys from its queue, then
     * removing the queue and those keys; the session-level draft stays cached.
     */
    public void removeThreadDrafts(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());

        // Keys are gathered under the queue lock and removed under the thread lock afterwards, so
        // this method never holds both locks at once; keys already gone from threadDrafts are
        // harmless.
        List<String> needRemoved = new ArrayList<>();
        synchronized (threadDraftQueues) {
            if (threadDraftQueues.containsKey(draftSessionKey)) {
                PriorityQueue<DraftSortKey> queue = threadDraftQueues.get(draftSessionKey);
                if (queue != null) {
                    for (DraftSortKey draftSortKey : queue) {
                        needRemoved.add(draftSortKey.draftKey);
                    }
                }
                threadDraftQueues.remove(draftSessionKey);
            }
        }

        synchronized (threadDrafts) {
            for (String key : needRemoved) {
                threadDrafts.remove(key);
            }
        }
    }

    /**
     * Empties all three caches but, unlike reset, leaves currentJid and syncListener as they are.
     */
    public void clearAll() {
        synchronized (sessionDrafts) {
            sessionDrafts.clear();
        }
        synchronized (threadDrafts) {
            threadDrafts.clear();
        }
        synchronized (threadDraftQueues) {
            threadDraftQueues.clear();
        }
    }

    public void setMsgApp(MessengerInstance msgApp) {
        this.msgApp = msgApp;
    }

    /**
     * Checks only the session-level draft and turns the null returned for bad input or an unset
     * jid into false.
     */
    public boolean hasDraft(String sessionId) {
        Boolean ret = containsDraft(sessionId, null);
        return ret != null ? ret : false;
    }

    /**
     * Check if draft exists
     * @param sessionId - current session id, NOT NULL
     * @param threadId - current session thread id, or NULL
     * @return null if params illegal, true if draft exists, otherwise false
     */
    public Boolean containsDraft(String sessionId, String threadId) {
        // Unlike getDraft, this is a plain key check with no existsOnServer test, so a draft the
        // manager has dropped still counts as present.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());
        String draftThreadKey = MessageFormatter.concat(currentJid, threadId, new StringBuilder());
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                return sessionDrafts.containsKey(draftSessionKey);
            }
        }
        synchronized (threadDrafts) {
            return threadDrafts.containsKey(draftThreadKey);
        }
    }

    /**
     * Returns the singleton created when the class is initialised.
     */
    public static synchronized DraftCacheManager getInstance() {
        return instance;
    }

    /**
     * Check if draft exists in the draft manager
     * @param draftId - draft id
     * @return true if it exists, otherwise false
     */
    private boolean existsOnServer(String draftId) {
        // False whenever the messenger or its draft manager is missing, which makes the getters
        // above treat cached drafts as absent.
        ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        return draftMessageMgr != null && draftMessageMgr.existDraft(draftId);
    }

    public int getDraftCount() {
        // -1 marks an unavailable manager; it is below any limit or threshold of zero or more, so
        // the limit checks post nothing.
        int count = -1;
        ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        if (draftMessageMgr != null) {
            count = draftMessageMgr.getDraftCount();
        }
        return count;
    }

    public int getDraftLimit() {
        return draftLimit;
    }
    public int getWarningThreshold() {
        return warningThreshold;
    }

    private static final DraftCacheManager instance = new DraftCacheManager();

    /**
     * Acts only once a jid is set: it clears the maps, empties currentJid so the next syncDrafts
     * reloads everything, and detaches syncListener; the msgApp held by the instance stays as it
     * was.
     */
    public static void reset(MessengerInstance msgApp) {
        if (!StringUtils.isEmptyOrNull(currentJid)) {
            currentJid = "";
            sessionDrafts.clear();
            threadDrafts.clear();
            threadDraftQueues.clear();
            DraftMessageMgrUI manager = DraftMessageMgrUI.getInstance();
            if (manager != null) {
                manager.removeListener(syncListener);
            }
        }
    }

    /**
     * Get current draft id
     *
     * @param sessionId - current session id, NOT NULL
     * @param threadId  - current session thread id, or NULL
     * @return the draft id, or null
     */
    public String getDraftId(String sessionId, String threadId) {
        // Reads the cached id without asking the manager, so it can return an id that getDraft
        // would hide.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String draftSessionKey = MessageFormatter.concat(currentJid, sessionId, new StringBuilder());
        String draftThreadKey = MessageFormatter.concat(currentJid, threadId, new StringBuilder());

        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                ZMsgProtos.DraftItemInfo item = sessionDrafts.get(draftSessionKey);
                return item != null ? item.getDraftId() : null;
            }
        }
        synchronized (threadDrafts) {
            ZMsgProtos.DraftItemInfo item = threadDrafts.get(draftThreadKey);
            return item != null ? item.getDraftId() : null;
        }
    }

    /**
     * Static accessor the anonymous listener in handleMessageDraft uses to reach the instance's
     * msgApp.
     */
    public static MessengerInstance getMsgApp(DraftCacheManager draftCacheManager) {
        return draftCacheManager.msgApp;
    }

    /**
     * Raw static maps handed to the bulk-load listener in syncDrafts, which locks each map itself
     * before writing.
     */
    public static ConcurrentHashMap getSessionDrafts() {
        return sessionDrafts;
    }

    public static ConcurrentHashMap getThreadDrafts() {
        return threadDrafts;
    }

    public static ConcurrentHashMap getThreadDraftQueues() {
        return threadDraftQueues;
    }

    public static String getCurrentJid() {
        return currentJid;
    }

    /**
     * Runs only when the signed-in user's jid differs from currentJid, so repeated calls for the
     * same user do nothing, and a missing myself buddy ends the call with no retry.
     */
    public void syncDrafts() {
        final ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
        MessengerUIListenerMgr uiListenerMgr = msgApp != null ? msgApp.getMessengerUIListenerMgr() : null;
        ZoomBuddy buddy = zoomMessenger != null ? zoomMessenger.getMyself() : null;
        if (buddy != null && !StringUtils.isSameString(buddy.getJid(), currentJid)) {
            // The caches are emptied before the connection check, so a retry after the delay also
            // starts from empty maps.
            clearAll();
            if (uiListenerMgr != null && zoomMessenger.isConnectionGood()) {
                // The jid is set before the request so the keyed methods already work when drafts
                // start to arrive.
                currentJid = buddy.getJid();

                DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
                DraftMessageMgrUI manager = DraftMessageMgrUI.getInstance();
                if (draftMessageMgr != null && manager != null) {

                    // The drafts arrive later through onGetSessionMessageDrafts, tagged with the
                    // request id returned here.
                    final String requestId = draftMessageMgr.getSessionMessageDrafts(null);
                    // An empty request id clears the jid, so a later sync tries again, and returns
                    // before syncListener is registered and before the limit is refreshed.
                    if (StringUtils.isEmptyOrNull(requestId)) {
                        currentJid = "";
                        return;
                    }

                    manager.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                        @Override
                        public void onGetSessionMessageDrafts(String reqId, String group, ZMsgProtos.DraftItemInfoList draftItemInfoList) {
                            // Responses for other requests are ignored; the matching one removes
                            // this listener, so the bulk load runs once per request.
                            if (StringUtils.isSameString(requestId, reqId)) {
                                DraftMessageMgrUI manager = DraftMessageMgrUI.getInstance();
                                if (manager != null) {
                                    manager.removeListener(this);
                                }

                                if (draftItemInfoList != null) {
                                    // Same limit check as syncListener, run once per bulk load
                                    // before the drafts are cached.
                                    if (DraftCacheManager.getInstance().getDraftCount() >= DraftCacheManager.getInstance().getDraftLimit()) {
                                        EventBus.getInstance().post(new DraftLimitEvent(2));
                                    } else if (DraftCacheManager.getInstance().getDraftCount() >= DraftCacheManager.getInstance().getWarningThreshold()) {
                                        EventBus.getInstance().post(new DraftLimitEvent(1));
                                    }

                                    for (ZMsgProtos.DraftItemInfo item : draftItemInfoList.getDraftItemList()) {
                                        String sessionId = item.hasSessionId() ? item.getSessionId() : null;
                                        String threadId = item.hasThreadId() ? item.getThreadId() : null;

                                        // Only active drafts that name a session are loaded, and
                                        // others are skipped; an active draft with a thread id
                                        // goes to threadDrafts and the session's queue instead of
                                        // sessionDrafts.
                                        if (item.getActiveDraft()) {
                                            Long sortTime = CollectionUtils.max(item.getCreatedTime(), item.getLastEditingTime(), item.getServerCreatedTime(), item.getServerModifiedTime());
                                            if (!StringUtils.isEmptyOrNull(sessionId)) {
                                                if (StringUtils.isEmptyOrNull(threadId)) {
                                                    ConcurrentHashMap sessionDrafts = getSessionDrafts();
                                                    synchronized (sessionDrafts) {
                                                        // Keys here are built by plain string concatenation
                                                        // of getCurrentJid() and the id, while the other
                                                        // methods build theirs with MessageFormatter.concat.
                                                        sessionDrafts.put(getCurrentJid() + sessionId, item);
                                                    }
                                                } else {
                                                    ConcurrentHashMap threadDrafts = getThreadDrafts();
                                                    synchronized (threadDrafts) {
                                                        threadDrafts.put(getCurrentJid() + threadId, item);
                                                    }

                                                    ConcurrentHashMap threadDraftQueues = getThreadDraftQueues();
                                                    synchronized (threadDraftQueues) {
                                                        if (!threadDraftQueues.containsKey(getCurrentJid() + sessionId)) {
                                                            // Same queue setup as in cacheDraft, using the sort
                                                            // time computed above.
                                                            threadDraftQueues.put(getCurrentJid() + sessionId, new PriorityQueue<DraftSortKey>());
                                                        }
                                                        PriorityQueue<DraftSortKey> queue = (PriorityQueue<DraftSortKey>) threadDraftQueues.get(getCurrentJid() + sessionId);
                                                        if (queue != null) {
                                                            queue.add(new DraftSortKey(sortTime, getCurrentJid() + threadId));
                                                        }
                                                    }
                                                }

                                                final EventBus eventBus = EventBus.getInstance();
                                                // One UPDATE_CHAT_LIST is posted per loaded draft,
                                                // for session and thread drafts alike.
                                                eventBus.post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, item.getSessionId()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    // A negative limit from the manager keeps the previous draftLimit; the
                    // threshold is 90% rounded down, e.g. a limit of 500 gives 450 and a limit of
                    // 35 gives 31.
                    int limitCount = draftMessageMgr.getLimitCount();
                    draftLimit = (limitCount < 0) ? draftLimit : limitCount;
                    warningThreshold = (int) ((float) draftLimit * 0.9);
                }
                // syncListener is added whenever the jid was set above, even if the draft manager
                // or the UI manager was missing.
                DraftMessageMgrUI syncManager = DraftMessageMgrUI.getInstance();
                if (syncManager != null) {
                    syncManager.addListener(syncListener);
                }
            } else {
                //messenger not ready yet, retry later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry goes back through getInstance and, while the buddy is present,
                        // its jid still differs and the connection is not good, posts itself again
                        // every 2000 ms on the main thread.
                        DraftCacheManager.getInstance().syncDrafts();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Fetches one draft by id and, when the matching reply arrives, caches it if active and posts
     * events; both sessionId and draftId are required, and nothing happens without the draft
     * manager and UI manager.
     */
    public void handleMessageDraft(int callbackType, String draftId, String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(draftId)) {
            return;
        }
        ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        DraftMessageMgrUI manager = DraftMessageMgrUI.getInstance();

        if (draftMessageMgr == null || manager == null) {
            return;
        }
        // An empty request id leaves no reply to match, so no listener is added.
        final String messageDraftRequestId = draftMessageMgr.getMessageDraft(draftId);
        if (StringUtils.isEmptyOrNull(messageDraftRequestId)) {
            return;
        }
        manager.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
            @Override
            public void onGetMessageDraft(String requestId, ZMsgProtos.DraftItemInfo item) {
                final DraftMessageMgrUI manager = DraftMessageMgrUI.getInstance();
                // Only the reply with this request id is handled; the listener then removes
                // itself, even when the item is null.
                if (StringUtils.isSameString(requestId, messageDraftRequestId) && manager != null) {
                    manager.removeListener(this);

                    if (item != null) {
                        final ZoomMessenger zoomMessenger = DraftCacheManager.getMsgApp(DraftCacheManager.this).getZoomMessenger();
                        if (!StringUtils.isEmptyOrNull(threadId)) {
                            // load the thread if it is not available locally
                            ThreadDataProvider threadDataProvider = zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
                            if (threadDataProvider != null && threadDataProvider.getMessagePtr(sessionId, threadId) == null) {
                                threadDataProvider.getThreadData(sessionId, 1, threadId, item.getThreadServerTime(), 1);
                            }
                        }

                        // Inactive drafts are not cached here, and an entry already cached under
                        // the same key is not removed.
                        if (item.getActiveDraft()) {
                            cacheDraft(sessionId, threadId, item);
                        }

                        //tell others
                        EventBus.getInstance().post(new ZMDraftSyncEvent(callbackType, draftId, sessionId, threadId, item.getActiveDraft() ? ZMDraftSyncEvent.ActiveType.ACTIVE : ZMDraftSyncEvent.ActiveType.INACTIVE));
                        // For a sub-CMC group the chat list refresh targets the parent group id,
                        // where cacheDraft also stores the draft; otherwise it targets the session
                        // itself.
                        ZoomGroup group = zoomMessenger != null ? zoomMessenger.getGroupById(sessionId) : null;
                        String groupId = (group != null && group.isSubCmc()) ? group.getGroupCommonInfoParentId() : null;
                        if (!StringUtils.isEmptyOrNull(groupId)) {
                            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, groupId));
                        } else {
                            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, sessionId));
                        }
                    }
                }
            }
        });
    }

    /**
     * Only forwards the delete to the draft manager; the local cache is not touched here.
     */
    public void deleteScheduledMessage(String draftId) {
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }

        ZoomMessenger zoomMessenger = msgApp != null ? msgApp.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;

        if (draftMessageMgr == null) {
            return;
        }

        draftMessageMgr.deleteScheduledMessage(draftId);
    }

    /**
     * Queue entry linking a sort time to a thread draft key; the ordering is reversed so a
     * PriorityQueue's head holds the largest time.
     */
    static class DraftSortKey implements Comparable<DraftSortKey> {
        public final Long sortTime;
        public final String draftKey;

        public DraftSortKey(Long sortTime, String draftKey) {
            this.sortTime = sortTime;
            this.draftKey = draftKey;
        }

        @Override
        public int compareTo(DraftSortKey draftSortKey) {
            // E.g. for times 200 and 100, the 200 key compares as -1, sorts first and becomes the
            // head; equal times give 0, and PriorityQueue leaves the order of such ties
            // unspecified.
            if (this.sortTime > draftSortKey.sortTime) {
                return -1;
            } else if (this.sortTime < draftSortKey.sortTime) {
                return 1;
            }
            return 0;
        }
    }
}
