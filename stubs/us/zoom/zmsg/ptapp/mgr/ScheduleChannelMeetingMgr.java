package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * Stand-in for the native messaging engine's meetings scheduled in channels: the upcoming
 * meetings of a channel that were reminded in it. The stand-in has
 * no scheduled channel meetings.
 */
public class ScheduleChannelMeetingMgr {
    private final Map<String, IMProtos.IMChanelRemindedUpcomingItemList.Builder> reminded = new HashMap<>();

    /** The reminded upcoming meetings of the channel; an empty list for none. */
    public IMProtos.IMChanelRemindedUpcomingItemList getIMChanelRemindedUpcomingItem(String sessionId) {
        IMProtos.IMChanelRemindedUpcomingItemList.Builder list = reminded.get(sessionId);
        return list == null ? IMProtos.IMChanelRemindedUpcomingItemList.getDefaultInstance() : list.build();
    }

    private final Map<String, List<String>> attendees = new HashMap<>();

    /** Keeps the attendee JIDs of the meeting with the given number. */
    public void setMeetingAttendees(String meetingNumber, List<String> attendeeJids) {
        attendees.put(meetingNumber, new ArrayList<>(attendeeJids));
    }

    /** The attendee JIDs of the meeting that contain key (all of them for an empty key). */
    public List<String> searchMeetingAttendees(String key, String meetingNumber) {
        List<String> result = new ArrayList<>();
        List<String> all = meetingNumber == null ? null : attendees.get(meetingNumber);
        if (all == null) {
            return result;
        }
        for (String jid : all) {
            if (key == null || key.isEmpty() || jid.contains(key)) {
                result.add(jid);
            }
        }
        return result;
    }
}
