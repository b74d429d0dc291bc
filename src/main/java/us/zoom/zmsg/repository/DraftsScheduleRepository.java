package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.DraftMessage;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's scheduled messages (drafts of type 2 with the time they are to be sent), in the
 * messaging engine's draft store.
 */
public class DraftsScheduleRepository {

    @NonNull
    private final MessengerInstance messengerInst;

    public DraftsScheduleRepository(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @Nullable
    private DraftMessageMgr getDraftMessageMgr() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getDraftMessageMgr();
    }

    /** The scheduled messages of a session (all when sessionId is null); null without the engine. */
    @Nullable
    public List<DraftMessage> loadScheduledMessages(@Nullable String sessionId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr == null) {
            return null;
        }
        List<DraftMessage> scheduled = new ArrayList<>();
        for (ZMsgProtos.DraftItemInfo info : draftMessageMgr.getSessionMessageDraftsSync(sessionId)) {
            if (info.getDraftType() == MessageRepository.DRAFT_TYPE_SCHEDULED) {
                scheduled.add(DraftMessage.from(info));
            }
        }
        return scheduled;
    }

    @Nullable
    public ZMsgProtos.DraftItemInfo getDraftItem(@Nullable String draftId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        return draftMessageMgr == null || draftId == null || !draftMessageMgr.existDraft(draftId)
                ? null : draftMessageMgr.getMessageDraftSync(draftId);
    }

    /** Stores the scheduled message as changed (its time, its text). */
    public void updateSchedule(@NonNull ZMsgProtos.DraftItemInfo info) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr != null) {
            draftMessageMgr.storeMessageDraftSync(info, true);
        }
    }

    /** The message is no longer scheduled: it goes back to the drafts (a chat's or a thread reply's). */
    public void cancel(@Nullable String draftId) {
        ZMsgProtos.DraftItemInfo info = getDraftItem(draftId);
        if (info != null) {
            updateSchedule(info.toBuilder().setDraftType(info.getThreadId().isEmpty() ? 0 : 1).setScheduledTime(0L).build());
        }
    }

    public void delete(@Nullable String draftId) {
        DraftMessageMgr draftMessageMgr = getDraftMessageMgr();
        if (draftMessageMgr != null && draftId != null) {
            draftMessageMgr.deleteScheduledMessage(draftId);
        }
    }
}
