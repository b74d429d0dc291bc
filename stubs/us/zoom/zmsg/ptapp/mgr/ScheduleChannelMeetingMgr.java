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

    /** The meeting-assets card interactions reported (type, session id, message id), in order; no server takes them. */
    private final List<String[]> assetsCardInteractions = new java.util.ArrayList<>();

    /** Reports that the user used a meeting's assets card (interactionType: what was tapped). */
    public void monitorMeetingAssetsCardInteraction(int interactionType, String sessionId, String messageId) {
        assetsCardInteractions.add(new String[]{String.valueOf(interactionType), sessionId, messageId});
    }

    public List<String[]> getAssetsCardInteractions() {
        return new java.util.ArrayList<>(assetsCardInteractions);
    }

    /** The meetings the user is in, by meeting number, and who is in them (set by whoever hears it). */
    private final java.util.Map<String, java.util.Set<String>> usersInMeetings = new java.util.HashMap<>();

    /** Whether that user is in the meeting with that number now (none known here unless set). */
    public boolean isUserInMeeting(String jid, String meetingNumber) {
        java.util.Set<String> users = usersInMeetings.get(meetingNumber);
        return users != null && jid != null && users.contains(jid);
    }

    public void setUserInMeeting(String jid, String meetingNumber, boolean inMeeting) {
        java.util.Set<String> users = usersInMeetings.get(meetingNumber);
        if (users == null) {
            users = new java.util.HashSet<>();
            usersInMeetings.put(meetingNumber, users);
        }
        if (inMeeting) {
            users.add(jid);
        } else {
            users.remove(jid);
        }
    }

    /**
     * Starts or joins a channel's meeting from its card. The engine's meeting launcher is not in
     * the stand-in, so nothing is started: false.
     */
    public boolean joinMeeting(String sessionId, String meetingNumber, String password) {
        return false;
    }

    /**
     * The numbers of the upcoming meetings scheduled in the channel; the stand-in has no scheduled
     * channel meetings: an empty set.
     */
    public java.util.Set<Long> getChannelMeetingNumbers(String sessionId) {
        return new java.util.HashSet<>();
    }
}
