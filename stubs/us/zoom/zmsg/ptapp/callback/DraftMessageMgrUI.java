package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native messaging engine's draft callback sink (one per process): the engine
 * answers its draft requests and reports draft syncs through the listeners added here. The
 * stand-in's draft manager (DraftMessageMgr) answers its requests through it.
 */
public class DraftMessageMgrUI {
    private static final DraftMessageMgrUI INSTANCE = new DraftMessageMgrUI();

    private final List<DraftMessageMgrUIListener> listeners = new CopyOnWriteArrayList<>();

    /** Receives the engine's draft answers; each callback does nothing unless overridden. */
    public interface DraftMessageMgrUIListener {
        /** A draft of the session (and thread, or null) changed: callbackInfo says how, errorCode 0: no error. */
        default void onSyncDraft(ZMsgProtos.DraftCallbackInfo callbackInfo, String sessionId, String threadId) {
        }

        /** The answer to getSessionMessageDrafts of that request id: the drafts of the session (all with none). */
        default void onGetSessionMessageDrafts(String requestId, String sessionId, ZMsgProtos.DraftItemInfoList drafts) {
        }

        /** The answer to getMessageDraft of that request id: the draft, or null when there is none. */
        default void onGetMessageDraft(String requestId, ZMsgProtos.DraftItemInfo draft) {
        }

        /** The answer to storeMessageDraft: the stored draft's id and whether it was stored. */
        default void onStoreMessageDraft(String draftId, boolean success) {
        }
    }

    public static DraftMessageMgrUI getInstance() {
        return INSTANCE;
    }

    public void addListener(DraftMessageMgrUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DraftMessageMgrUIListener listener) {
        listeners.remove(listener);
    }

    /** Delivers a draft sync to every listener. */
    public void onSyncDraft(ZMsgProtos.DraftCallbackInfo callbackInfo, String sessionId, String threadId) {
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onSyncDraft(callbackInfo, sessionId, threadId);
        }
    }

    /** Delivers the answer to a session drafts request to every listener. */
    public void onGetSessionMessageDrafts(String requestId, String sessionId, ZMsgProtos.DraftItemInfoList drafts) {
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onGetSessionMessageDrafts(requestId, sessionId, drafts);
        }
    }

    /** Delivers the answer to a draft request to every listener. */
    public void onGetMessageDraft(String requestId, ZMsgProtos.DraftItemInfo draft) {
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onGetMessageDraft(requestId, draft);
        }
    }

    /** Delivers the answer to a draft store to every listener. */
    public void onStoreMessageDraft(String draftId, boolean success) {
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onStoreMessageDraft(draftId, success);
        }
    }
}
