// Stand-in for the native phone engine's scheduled-message service (IPBXScheduleMessageService): the
// store of SMS messages set to be sent later, kept by the engine and synced with the phone server.
// Without the engine nothing is synced into it, so it holds the messages the code puts in: none so far.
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
}
