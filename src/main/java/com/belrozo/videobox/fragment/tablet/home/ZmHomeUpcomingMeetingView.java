package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import us.zoom.videomeetings.R;

/**
 * The tablet home's panel of upcoming meetings (landscape only): the user's meetings from the
 * home activity's ZmMeetingListViewModel, soonest first, one row each with its start and topic. A
 * row's tap opens the meeting's details over the home page. With no meeting it says so.
 */
public class ZmHomeUpcomingMeetingView extends LinearLayout {

    @Nullable
    private Fragment parentFragment;

    public ZmHomeUpcomingMeetingView(@NonNull Context context) {
        this(context, null);
    }

    public ZmHomeUpcomingMeetingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The home page the panel belongs to: the panel then watches the meetings of the page's activity
     * (the view model's detach, when the page's view goes, stops that).
     */
    public void setParentFragment(@Nullable Fragment fragment) {
        parentFragment = fragment;
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (activity != null) {
            new ViewModelProvider(activity).get(ZmMeetingListViewModel.class).getMeetings()
                    .observe(activity, meetings -> update());
        }
    }

    /** Shows the meetings as the list last gave them. */
    public void update() {
        removeAllViews();
        addRow(getContext().getString(R.string.zm_home_upcoming_meetings_title), null);
        if (ZmMeetingListViewModel.getMeetingList().isEmpty()) {
            addRow(getContext().getString(R.string.zm_home_no_upcoming_meetings), null);
            return;
        }
        for (ScheduledMeetingItem item : ZmMeetingListViewModel.getMeetingList()) {
            String start = DateUtils.formatDateTime(getContext(), item.getRealStartTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            addRow(start + "  " + item.getTopic(), item);
        }
    }

    private void addRow(@NonNull String text, @Nullable ScheduledMeetingItem item) {
        TextView row = new TextView(getContext());
        row.setText(text);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        row.setPadding(padding, padding, padding, padding);
        if (item != null) {
            row.setOnClickListener(v -> {
                if (parentFragment != null && parentFragment.isAdded()) {
                    ZmMeetingInfoDialogFragment.showMeetingInfo(parentFragment.getParentFragmentManager(), item, false);
                }
            });
        }
        addView(row);
    }
}
