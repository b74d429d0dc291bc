package us.zoom.zmsg.ptapp.mgr;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;

/**
 * Stand-in for the native messaging engine's draft store: the user's drafts and scheduled
 * messages, by draft id. Requests are answered through DraftMessageMgrUI on the main thread,
 * after the call returned its request id (as the engine answers). The stand-in has no cloud copy:
 * the drafts stay in this store while the process runs. A session (or thread) has at most one
 * active draft: the one its input shows; archived drafts are kept for the drafts page.
 */
public class DraftMessageMgr {
    /** The most drafts an account keeps. */
    public static final int DRAFT_LIMIT = 300;
    /** A scheduled message's draft type. */
    private static final int DRAFT_TYPE_SCHEDULED = 2;
    /** The draft sync callbacks: a draft was erased, stored; a scheduled message was deleted, updated. */
    private static final int SYNC_ERASED = 2;
    private static final int SYNC_STORED = 3;
    private static final int SYNC_SCHEDULE_DELETED = 6;
    private static final int SYNC_SCHEDULE_UPDATED = 8;

    private final Map<String, ZMsgProtos.DraftItemInfo> drafts = new LinkedHashMap<>();

    /** The stand-in sends nothing at a later time, so the account schedules no messages. */
    public boolean isScheduleMessageEnabled() {
        return false;
    }

    public synchronized boolean existDraft(String draftId) {
        return draftId != null && drafts.containsKey(draftId);
    }

    public synchronized int getDraftCount() {
        return drafts.size();
    }

    public int getLimitCount() {
        return DRAFT_LIMIT;
    }

    /**
     * Asks for the drafts of a session (all drafts when sessionId is null); the request id. The
     * answer goes to DraftMessageMgrUI.onGetSessionMessageDrafts.
     */
    public String getSessionMessageDrafts(String sessionId) {
        final String requestId = UUID.randomUUID().toString();
        final ZMsgProtos.DraftItemInfoList.Builder list = ZMsgProtos.DraftItemInfoList.newBuilder();
        synchronized (this) {
            for (ZMsgProtos.DraftItemInfo draft : drafts.values()) {
                if (sessionId == null || sessionId.equals(draft.getSessionId())) {
                    list.addDraftItem(draft);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts(requestId, sessionId, list.build()));
        return requestId;
    }

    /** The drafts of a session (all drafts when sessionId is null), as getSessionMessageDrafts answers them. */
    public synchronized List<ZMsgProtos.DraftItemInfo> getSessionMessageDraftsSync(String sessionId) {
        List<ZMsgProtos.DraftItemInfo> list = new ArrayList<>();
        for (ZMsgProtos.DraftItemInfo draft : drafts.values()) {
            if (sessionId == null || sessionId.equals(draft.getSessionId())) {
                list.add(draft);
            }
        }
        return list;
    }

    /**
     * Asks for one draft; the request id. The answer (null when there is no such draft) goes to
     * DraftMessageMgrUI.onGetMessageDraft.
     */
    public String getMessageDraft(String draftId) {
        final String requestId = UUID.randomUUID().toString();
        final ZMsgProtos.DraftItemInfo draft;
        synchronized (this) {
            draft = draftId == null ? null : drafts.get(draftId);
        }
        new Handler(Looper.getMainLooper()).post(() -> DraftMessageMgrUI.getInstance().onGetMessageDraft(requestId, draft));
        return requestId;
    }

    /** The draft of that id, else the active draft of the session of that id (not a thread's); null when there is none. */
    public synchronized ZMsgProtos.DraftItemInfo getMessageDraftSync(String id) {
        if (id == null) {
            return null;
        }
        ZMsgProtos.DraftItemInfo draft = drafts.get(id);
        return draft != null ? draft : findActive(id, "");
    }

    /**
     * Stores the draft under its id (replacing the one kept); its id. An active draft takes the
     * place of its session's (and thread's) active one, which is archived. syncNow asks for the
     * cloud copy at once: there is none here.
     */
    public synchronized String storeMessageDraftSync(ZMsgProtos.DraftItemInfo draft, boolean syncNow) {
        ZMsgProtos.DraftItemInfo active = draft.getActiveDraft() ? findActive(draft.getSessionId(), draft.getThreadId()) : null;
        if (active != null && !active.getDraftId().equals(draft.getDraftId())) {
            drafts.put(active.getDraftId(), active.toBuilder().setActiveDraft(false).build());
        }
        drafts.put(draft.getDraftId(), draft);
        reportSync(draft.getDraftType() == DRAFT_TYPE_SCHEDULED ? SYNC_SCHEDULE_UPDATED : SYNC_STORED, draft);
        return draft.getDraftId();
    }

    /**
     * Stores the draft as storeMessageDraftSync does; its id. The engine reports the store
     * through DraftMessageMgrUI.onStoreMessageDraft.
     */
    public String storeMessageDraft(ZMsgProtos.DraftItemInfo draft, boolean syncNow) {
        final String draftId = storeMessageDraftSync(draft, syncNow);
        new Handler(Looper.getMainLooper()).post(() -> DraftMessageMgrUI.getInstance().onStoreMessageDraft(draftId, true));
        return draftId;
    }

    /** Makes the draft the active one of its session (and thread); the one active before is archived. */
    public synchronized boolean setActiveDraft(String draftId) {
        ZMsgProtos.DraftItemInfo draft = draftId == null ? null : drafts.get(draftId);
        if (draft == null) {
            return false;
        }
        storeMessageDraftSync(draft.toBuilder().setActiveDraft(true).build(), false);
        return true;
    }

    /** Archives the active draft of the session (and thread): it stays a draft, no input shows it. */
    public synchronized boolean archiveActiveDraft(String sessionId, String threadId) {
        ZMsgProtos.DraftItemInfo active = findActive(sessionId, threadId);
        if (active == null) {
            return false;
        }
        drafts.put(active.getDraftId(), active.toBuilder().setActiveDraft(false).build());
        return true;
    }

    public synchronized boolean eraseMessageDrafts(String draftId) {
        ZMsgProtos.DraftItemInfo erased = draftId == null ? null : drafts.remove(draftId);
        reportSync(SYNC_ERASED, erased);
        return erased != null;
    }

    public synchronized boolean eraseMultipleDraft(ZMsgProtos.DraftIdList draftIds) {
        boolean erased = false;
        for (String draftId : draftIds.getDraftIdList()) {
            erased |= eraseMessageDrafts(draftId);
        }
        return erased;
    }

    /** Erases every draft (scheduled messages, draft type 2, stay). */
    public synchronized boolean eraseAllDrafts() {
        boolean erased = false;
        for (ZMsgProtos.DraftItemInfo draft : new ArrayList<>(drafts.values())) {
            if (draft.getDraftType() != DRAFT_TYPE_SCHEDULED) {
                erased |= eraseMessageDrafts(draft.getDraftId());
            }
        }
        return erased;
    }

    /** Reports a draft's change to the engine's draft sink, as the engine does once it synced it. */
    private void reportSync(int callbackType, ZMsgProtos.DraftItemInfo draft) {
        if (draft == null) {
            return;
        }
        ZMsgProtos.DraftCallbackInfo info = ZMsgProtos.DraftCallbackInfo.newBuilder()
                .setDraftCallbackType(callbackType).setErrorCode(0).setDraftId(draft.getDraftId()).build();
        new Handler(Looper.getMainLooper()).post(() -> DraftMessageMgrUI.getInstance().onSyncDraft(info, draft.getSessionId(), draft.getThreadId()));
    }

    private ZMsgProtos.DraftItemInfo findActive(String sessionId, String threadId) {
        String thread = threadId == null ? "" : threadId;
        for (ZMsgProtos.DraftItemInfo draft : drafts.values()) {
            if (draft.getActiveDraft() && draft.getSessionId().equals(sessionId) && draft.getThreadId().equals(thread)) {
                return draft;
            }
        }
        return null;
    }

    /** Drops a scheduled message (a draft kept for sending later); true when it was kept. */
    public synchronized boolean deleteScheduledMessage(String draftId) {
        ZMsgProtos.DraftItemInfo deleted = draftId == null ? null : drafts.remove(draftId);
        reportSync(SYNC_SCHEDULE_DELETED, deleted);
        return deleted != null;
    }
}
