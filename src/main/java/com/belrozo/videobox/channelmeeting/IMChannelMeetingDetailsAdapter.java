package com.belrozo.videobox.channelmeeting;

import android.view.View;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;

/**
 * The list of a channel's scheduled meetings on its meeting details page. A tapped row joins (or,
 * for its host, starts) that meeting in the channel.
 */
public class IMChannelMeetingDetailsAdapter {

    private final String sessionId;

    public IMChannelMeetingDetailsAdapter(String sessionId) {
        this.sessionId = sessionId;
    }

    public static class MeetingItemViewHolder {

        /**
         * A row's tap: the channel's meeting manager joins the row's meeting, by its number and
         * passcode, in the adapter's channel. Nothing happens without a manager or a meeting.
         */
        public static void handleClick(ScheduleChannelMeetingMgr mgr, IMChannelMeetingDetailsAdapter adapter,
                ScheduledMeetingItem meetingItem, boolean handled, View view) {
            if (mgr == null || meetingItem == null) {
                return;
            }
            mgr.joinMeeting(adapter.sessionId, String.valueOf(meetingItem.getMeetingNo()), meetingItem.getPassword());
        }
    }
}
