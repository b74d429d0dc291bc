package com.belrozo.videobox.channelmeeting;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.zr.util.ZmZRUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChannelMeetingDetailsListItemBinding;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;

/**
 * The list of a channel's scheduled meetings on its meeting details page: each row its topic, day
 * and time, with Start for the meetings the user hosts and Join for the others. A tapped row joins
 * (or, for its host, starts) that meeting in the channel.
 */
public class IMChannelMeetingDetailsAdapter extends RecyclerView.Adapter<IMChannelMeetingDetailsAdapter.MeetingItemViewHolder> {

    private final String sessionId;

    @Nullable
    private ScheduleChannelMeetingMgr mgr;

    private final List<ScheduledMeetingItem> meetings = new ArrayList<>();

    public IMChannelMeetingDetailsAdapter(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The channel's meetings, soonest first, and the manager their rows join them through. */
    public void setData(@Nullable ScheduleChannelMeetingMgr mgr, @NonNull List<ScheduledMeetingItem> items) {
        this.mgr = mgr;
        meetings.clear();
        meetings.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MeetingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeetingItemViewHolder(ZmChannelMeetingDetailsListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingItemViewHolder holder, int position) {
        holder.bind(this, meetings.get(position));
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    public static class MeetingItemViewHolder extends RecyclerView.ViewHolder {

        private final ZmChannelMeetingDetailsListItemBinding binding;

        public MeetingItemViewHolder(@NonNull ZmChannelMeetingDetailsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NonNull IMChannelMeetingDetailsAdapter adapter, @NonNull ScheduledMeetingItem item) {
            Context context = itemView.getContext();
            long start = item.getRealStartTime();
            binding.txtMeetingTitle.setText(item.getTopic());
            binding.txtDate.setText(DateUtils.formatDateTime(context, start, DateUtils.FORMAT_SHOW_DATE));
            binding.txtMeetingTime.setText(TimeFormatUtils.formatTimeRange(context, start,
                    start + item.getDuration() * DateUtils.MINUTE_IN_MILLIS));
            // The list's items carry no recurrence.
            binding.recurring.setVisibility(View.GONE);
            boolean isHost = ZmZRUtil.getCurrentUserId().equals(item.getHostId());
            binding.btnAction.setText(isHost ? R.string.zm_btn_start : R.string.zm_btn_join);
            View.OnClickListener listener = new ActionClickListener(adapter.mgr, adapter, item, isHost, (byte) 2);
            itemView.setOnClickListener(listener);
            binding.btnAction.setOnClickListener(listener);
        }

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
