package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHostMeetingDialogFragment_v2;
import com.belrozo.videobox.fragment.tablet.home.ZmJoinConfDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.videomeetings.databinding.ZmMeetingToolbarTabletBinding;

/**
 * The tablet home's meeting buttons (zm_meeting_toolbar_tablet): Join opens the join dialog, Start
 * the new-meeting dialog and Schedule the scheduler, each over the home page that setHomeFragment
 * names. Start and Schedule need a signed-in user; Share screen and Call room have no page in the
 * program and stay hidden, as does the list of meetings to transfer, which nothing fills.
 */
public class ZmTabletMeetingToolbar extends FrameLayout implements View.OnClickListener {

    @NonNull
    private final ZmMeetingToolbarTabletBinding binding;
    @Nullable
    private ZmHomeFragment homeFragment;

    public ZmTabletMeetingToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmTabletMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmMeetingToolbarTabletBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnJoin.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
        binding.btnSchedule.setOnClickListener(this);
        binding.btnShareScreen.setVisibility(View.GONE);
        binding.btnCallRoom.setVisibility(View.GONE);
        binding.transferListView.setVisibility(View.GONE);
        refresh();
    }

    /** The home page the buttons open their dialogs over; null once its view is gone. */
    public void setHomeFragment(@Nullable ZmHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /** Shows Start and Schedule only while a user is signed in. */
    public void refresh() {
        int signedIn = ZmPTApp.getInstance().getLoginApp().isWebSignedOn() ? View.VISIBLE : View.GONE;
        binding.btnStart.setVisibility(signedIn);
        binding.btnSchedule.setVisibility(signedIn);
    }

    @Override
    public void onClick(View v) {
        if (homeFragment == null || !homeFragment.isAdded()) {
            return;
        }
        FragmentManager manager = homeFragment.getParentFragmentManager();
        if (v == binding.btnJoin) {
            ZmJoinConfDialogFragment.showJoinConfDialog(manager, null, null, null);
        } else if (v == binding.btnStart) {
            ZmHostMeetingDialogFragment_v2.show(manager);
        } else if (v == binding.btnSchedule) {
            ZmScheduleDialogFragment.showScheduleDialog(manager, null, false);
        }
    }
}
