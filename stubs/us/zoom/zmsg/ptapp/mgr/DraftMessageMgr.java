package us.zoom.zmsg.ptapp.mgr;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.LinkedHashMap;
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

    private final Map<String, ZMsgProtos.DraftItemInfo> drafts = new LinkedHashMap<>();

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
        return draftId != null && drafts.remove(draftId) != null;
    }

    public synchronized boolean eraseMultipleDraft(ZMsgProtos.DraftIdList draftIds) {
        boolean erased = false;
        for (String draftId : draftIds.getDraftIdList()) {
            erased |= drafts.remove(draftId) != null;
        }
        return erased;
    }

    /** Erases every draft (scheduled messages, draft type 2, stay). */
    public synchronized boolean eraseAllDrafts() {
        return drafts.values().removeIf(draft -> draft.getDraftType() != 2);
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
        return draftId != null && drafts.remove(draftId) != null;
    }
}
