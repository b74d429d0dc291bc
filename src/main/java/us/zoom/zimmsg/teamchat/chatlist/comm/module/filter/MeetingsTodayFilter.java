/*
 * Chat list filter that accepts a chat when its session id matches the session id of any meeting
 * in the messenger's current meeting list. The list is fetched from the messenger on every accept
 * call, so the result always reflects the latest list and nothing is cached between calls.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class MeetingsTodayFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    /**
     * Returns true for every item, whatever the item holds.
     */
    public boolean isAlwaysVisible(ChatListItem chatListItem) {
        return true;
    }

    @Override
    public boolean accept(ChatListItem chatListItem) {
        IMProtos.CMCMeetingInfoList cMCMeetingInfoList;
        List<IMProtos.CMCMeetingInfo> list;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        boolean matched = false;
        // A missing messenger, a missing meeting list or an empty list each lead to no match, so
        // accept returns false in all three cases.
        if (zoomMessenger == null) {
            cMCMeetingInfoList = null;
        } else {
            cMCMeetingInfoList = zoomMessenger.getCMCMeetingList();
        }
        if (cMCMeetingInfoList == null) {
            list = null;
        } else {
            list = cMCMeetingInfoList.getInfoListList();
        }
        if (list != null && !list.isEmpty() && !list.isEmpty()) {
            for (IMProtos.CMCMeetingInfo sessionId : list) {
                // The two session ids are compared through StringUtils.isSameString. The loop
                // keeps scanning after a match, but once the result is true it stays true.
                if (StringUtils.isSameString(sessionId.getSessionId(), chatListItem.getSessionId())) {
                    matched = true;
                }
            }
        }
        return matched;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_meeting_today_902560;
    }

    @Override
    public int getPriority() {
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_meetings_today_929464;
    }

    @Override
    @NotNull
    public String getTag() {
        return "MeetingsToday";
    }

    @Override
    public int getType() {
        return 7;
    }
}
