package us.zoom.zmsg.ptapp.mgr;

import java.util.HashMap;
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
}
