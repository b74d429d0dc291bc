package com.belrozo.videobox.channelmeeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;

/**
 * A channel's meeting details page: the upcoming meetings scheduled in the channel of the argument
 * "sessionID" (those of the user's meeting list that the channel's meeting manager names), soonest
 * first; a tapped row joins its meeting in the channel. The list follows the meeting list as it is
 * answered; back closes the page.
 */
public class IMChannelMeetingDetailsFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    private String sessionId;

    @Nullable
    private IMChannelMeetingDetailsAdapter adapter;

    @Nullable
    private TextView txtEmpty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_channel_meeting_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        sessionId = args == null ? null : args.getString("sessionID");
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        RecyclerView meetingList = view.findViewById(R.id.meetingList);
        meetingList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new IMChannelMeetingDetailsAdapter(sessionId);
        meetingList.setAdapter(adapter);
        new ViewModelProvider(this).get(ZmMeetingListViewModel.class).getMeetings()
                .observe(getViewLifecycleOwner(), meetings -> refresh(meetings));
    }

    /** Shows the meetings of the list that are scheduled in the channel; the empty note when none is. */
    private void refresh(@Nullable List<ScheduledMeetingItem> meetings) {
        ScheduleChannelMeetingMgr mgr = MessengerModule.getInstance().getScheduleChannelMeetingMgr();
        List<ScheduledMeetingItem> items = new ArrayList<>();
        if (mgr != null && sessionId != null && meetings != null) {
            Set<Long> numbers = mgr.getChannelMeetingNumbers(sessionId);
            for (ScheduledMeetingItem item : meetings) {
                if (numbers.contains(item.getmRealMeetingNo())) {
                    items.add(item);
                }
            }
        }
        if (adapter != null) {
            adapter.setData(mgr, items);
        }
        if (txtEmpty != null) {
            txtEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            dismiss();
        }
    }

    /** Closes the page (hiding the keyboard), shown as a dialog or not. */
    @Override
    public void dismiss() {
        finishFragment(true);
    }
}
