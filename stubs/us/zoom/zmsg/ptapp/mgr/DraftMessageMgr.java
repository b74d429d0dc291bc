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
 * after the call returned its request id (as the engine answers). The stand-in has no cloud copy and
 * no draft saving yet: it holds no drafts until the code that saves one comes.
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

    /** Drops a scheduled message (a draft kept for sending later); true when it was kept. */
    public synchronized boolean deleteScheduledMessage(String draftId) {
        return draftId != null && drafts.remove(draftId) != null;
    }
}
