package us.zoom.zmsg;

import androidx.annotation.Nullable;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Helpers of the chat screens' lists and menus.
 */
public final class BuddyAvatarHelper {

    private BuddyAvatarHelper() {
    }

    /**
     * The text a menu row shows for item in messengerInst's screens: the item's label (menu
     * labels are built in the messaging context's language already); null for an item of no list.
     */
    @Nullable
    public static String getMenuItemText(@Nullable MessengerInstance messengerInst, @Nullable Object item) {
        return item instanceof BaseListItem ? ((BaseListItem) item).getLabel() : null;
    }
    /** The summary a meeting's chat card shows; empty without one. */
    public static CharSequence getSummaryText(@Nullable android.content.Context context,
            @Nullable us.zoom.zmsg.model.MeetingCardSummaryInfo summaryInfo) {
        return summaryInfo == null || summaryInfo.summary == null ? "" : summaryInfo.summary;
    }

    /**
     * The one line of a scheduled meeting: its topic and day with its start and end time, or that
     * it recurs when it has no start time; empty without a meeting. The message's time is not
     * part of the line.
     */
    public static CharSequence getSummaryText(@Nullable android.content.Context context,
            @Nullable com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo info, long messageTime) {
        if (context == null || info == null) {
            return "";
        }
        String topic = info.getTopic() == null ? "" : info.getTopic();
        if (info.getStartTime() == 0L) {
            return context.getString(us.zoom.videomeetings.R.string.zm_lbl_schedule_meeting_des_in_recurring_pin_311995, topic);
        }
        return context.getString(us.zoom.videomeetings.R.string.zm_lbl_schedule_meeting_des_in_pin_311995, topic,
                android.text.format.DateUtils.formatDateTime(context, info.getStartTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE),
                android.text.format.DateUtils.formatDateTime(context, info.getStartTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME),
                android.text.format.DateUtils.formatDateTime(context, info.getEndTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME));
    }
}

