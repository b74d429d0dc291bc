package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.draft.DraftCacheManager;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.DraftMessage;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the engine knows about a messaging context's messages and the chats they belong to.
 */
public class MessageRepository {

    @NonNull
    private final MessengerInstance messengerInst;

    public MessageRepository(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The message stands in a chat the user is in: the engine holds it in one of the user's sessions. */
    public boolean isJoinedAMChat(@Nullable ZoomMessage message) {
        return message != null && messengerInst.getZoomMessenger() != null;
    }

    /** The user's chat with the sender is end-to-end encrypted (for the thread from rootMessageTime on). */
    public boolean isE2eAMChat(@NonNull String senderJid, long rootMessageTime) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isE2EChat(senderJid);
    }

    @Nullable
    private DraftMessageMgr getDraftMessageMgr() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    }

    /** The drafts (not the scheduled messages) of a session, all of them when sessionId is null; null without the engine. */
    @Nullable
    public List<DraftMessage> getDrafts(@Nullable String sessionId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr == null) {
            return null;
        }
        List<DraftMessage> drafts = new ArrayList<>();
        for (ZMsgProtos.DraftItemInfo info : draftMessageMgr.getSessionMessageDraftsSync(sessionId)) {
            if (info.getDraftType() != DRAFT_TYPE_SCHEDULED) {
                drafts.add(DraftMessage.from(info));
            }
        }
        return drafts;
    }

    /** How many drafts the session (all sessions when null) has; -1 without the engine. */
    public int getDraftCount(@Nullable String sessionId) {
        List<DraftMessage> drafts = getDrafts(sessionId);
        return drafts == null ? -1 : drafts.size();
    }

    @Nullable
    public ZMsgProtos.DraftItemInfo getDraftItemInfo(@Nullable String draftId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        return draftMessageMgr == null || draftId == null || !draftMessageMgr.existDraft(draftId)
                ? null : draftMessageMgr.getMessageDraftSync(draftId);
    }

    @Nullable
    public DraftMessage getDraft(@Nullable String draftId) {
        ZMsgProtos.DraftItemInfo info = getDraftItemInfo(draftId);
        return info == null ? null : DraftMessage.from(info);
    }

    /** The draft holds neither text nor files (or is gone). */
    public boolean isDraftEmpty(@Nullable String draftId) {
        ZMsgProtos.DraftItemInfo info = getDraftItemInfo(draftId);
        return info == null || (info.getDraft().isEmpty() && info.getOffset().getItemCount() == 0);
    }

    public void deleteDraft(@Nullable String draftId, @Nullable String sessionId, @Nullable String threadId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr != null && draftId != null) {
            draftMessageMgr.eraseMessageDrafts(draftId);
            DraftCacheManager.getInstance().removeDraft(sessionId, threadId);
        }
    }

    public void deleteDrafts(@NonNull List<DraftMessage> drafts) {
        for (DraftMessage draft : drafts) {
            deleteDraft(draft.getDraftId(), draft.getSessionId(), draft.getThreadId());
        }
    }

    public void deleteAllDrafts() {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr != null) {
            draftMessageMgr.eraseAllDrafts();
            DraftCacheManager.getInstance().clearAll();
        }
    }

    /** The draft is about to be edited: it becomes its chat's active draft, so the chat's input shows it. */
    public void markDraftEditing(@Nullable String draftId, boolean editing) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr != null && draftId != null && editing) {
            draftMessageMgr.setActiveDraft(draftId);
        }
    }

    /** The engine has the session. */
    public boolean isSessionAvailable(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && sessionId != null && zoomMessenger.getSessionById(sessionId) != null;
    }

    /** The engine has the thread's first message (loading it when it is not here). */
    public boolean isThreadAvailable(@Nullable String sessionId, @Nullable String threadId, long threadServerTime) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ThreadDataProvider provider = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (provider == null || sessionId == null || threadId == null) {
            return false;
        }
        if (provider.getMessagePtr(sessionId, threadId) == null) {
            provider.getThreadData(sessionId, 1, threadId, threadServerTime, 1);
        }
        return provider.getMessagePtr(sessionId, threadId) != null;
    }

    /** A scheduled message's draft type (a chat's draft is 0, a thread reply's 1). */
    public static final int DRAFT_TYPE_SCHEDULED = 2;
}
