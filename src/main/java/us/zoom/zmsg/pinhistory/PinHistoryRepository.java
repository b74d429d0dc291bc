package us.zoom.zmsg.pinhistory;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.videomeetings.R;

/**
 * The pin history of one session, read page by page from the messenger.
 */
public class PinHistoryRepository {
    @NonNull
    private final MessengerInstance messengerInstance;
    @NonNull
    private final String sessionId;
    @NonNull
    private final Context context;

    public PinHistoryRepository(@NonNull MessengerInstance messengerInstance, @NonNull String sessionId, @NonNull Context context) {
        this.messengerInstance = messengerInstance;
        this.sessionId = sessionId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The messages pinned before the given server time (0: from the newest), at most count,
     * newest first; a pinned message the session no longer holds is left out. Null without a
     * messenger or session.
     */
    @Nullable
    public PinHistoryResult loadPage(long beforeServerTime, int count) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        List<String> guids = new ArrayList<>();
        List<MessageItem> messages = new ArrayList<>();
        for (String guid : session.getPinMessageHistory(beforeServerTime, count)) {
            ZoomMessage message = session.getMessageById(guid);
            MessageItem item = MessageItem.create(messengerInstance, null, context, zoomMessenger, message,
                    new MessageItem.Builder().setSessionId(sessionId).setGroup(session.isGroup()).setLoadContent(true));
            if (item != null) {
                guids.add(guid);
                messages.add(item);
            }
        }
        return new PinHistoryResult(guids, messages);
    }

    /** A pin history request got no answer in time: the user is told so, and may load again. */
    public static void onRequestTimeout(@NonNull PinHistoryRepository repository) {
        Toast.makeText(repository.context, R.string.zm_mm_pin_history_timeout_chata, Toast.LENGTH_SHORT).show();
    }
}
