// Stand-in for the native phone engine's scheduled-message service (IPBXScheduleMessageService): the
// store of SMS messages set to be sent later, kept by the engine and synced with the phone server.
// Without the engine nothing is synced into it, so it holds the messages the code puts in (those the
// schedule picker creates or changes).
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.LinkedHashMap;
import java.util.Map;

public class IPBXScheduleMessageService {
    private final Map<String, PhoneProtos.PBXSmsScheduleMessage> messages = new LinkedHashMap<>();

    /** The stored scheduled message with that id; null when the store has none. */
    @Nullable
    public synchronized PhoneProtos.PBXSmsScheduleMessage getScheduleMessage(@Nullable String scheduleId) {
        return scheduleId == null ? null : messages.get(scheduleId);
    }

    public synchronized int getScheduleMessageCount() {
        return messages.size();
    }

    /**
     * Up to count kept messages after the one with id cursorId (from the first when empty or not kept), in the
     * order they were kept; of one session, or of all when sessionId is null.
     */
    public synchronized java.util.List<PhoneProtos.PBXSmsScheduleMessage> getScheduleMessages(@Nullable String sessionId,
            @Nullable String cursorId, int count) {
        java.util.List<PhoneProtos.PBXSmsScheduleMessage> page = new java.util.ArrayList<>();
        boolean started = cursorId == null || cursorId.isEmpty() || !messages.containsKey(cursorId);
        for (PhoneProtos.PBXSmsScheduleMessage message : messages.values()) {
            if (!started) {
                started = message.getScheduleId().equals(cursorId);
                continue;
            }
            if (page.size() >= count) {
                break;
            }
            if (sessionId == null || sessionId.equals(message.getSessionId())) {
                page.add(message);
            }
        }
        return page;
    }

    /** Drops the kept message with that id (sent or cancelled). */
    public synchronized void removeScheduleMessage(@Nullable String scheduleId) {
        messages.remove(scheduleId);
    }

    /** Keeps the scheduled message under its id, in place of one kept under the same id. */
    public synchronized void putScheduleMessage(PhoneProtos.PBXSmsScheduleMessage message) {
        messages.put(message.getScheduleId(), message);
    }
}
