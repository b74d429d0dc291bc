package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A scheduled meeting's details (argument "meetingItem"): its topic, start and meeting ID, and what
 * may be done with it: Start joins it under the signed-in user's name through the main service, as a
 * join by number does (the meeting screen opens; a refused join is told in a toast), Edit hands it
 * to the form's onEditMeeting (the details stay, and show the meeting as the scheduler changes it:
 * updateMeetingItem), Delete asks first (showDeleteMeetingConfirm).
 * The form gives the layout (getLayoutId), which holds these views.
 */
public abstract class ZmBaseMeetingInfoFragment extends ZMDialogFragment {

    @Nullable
    protected ScheduledMeetingItem mMeetingItem;

    public abstract int getLayoutId();

    public abstract void onEditMeeting(@NonNull ScheduledMeetingItem meetingItem, boolean isFromWeb);

    public abstract void showDeleteMeetingConfirm();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMeetingItem = args == null ? null : (ScheduledMeetingItem) args.getSerializable("meetingItem");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ScheduledMeetingItem item = mMeetingItem;
        if (item == null) {
            return view;
        }
        showMeetingItem(view, item);
        view.findViewById(R.id.btnStartMeeting).setOnClickListener(v -> startMeeting(mMeetingItem));
        view.findViewById(R.id.btnEdit).setOnClickListener(v -> onEditMeeting(mMeetingItem, false));
        view.findViewById(R.id.btnDelete).setOnClickListener(v -> showDeleteMeetingConfirm());
        return view;
    }

    private void showMeetingItem(@NonNull View view, @NonNull ScheduledMeetingItem item) {
        ((TextView) view.findViewById(R.id.txtTopic)).setText(item.getTopic());
        ((TextView) view.findViewById(R.id.txtTime)).setText(DateUtils.formatDateTime(requireContext(),
                item.getRealStartTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        ((TextView) view.findViewById(R.id.txtMeetingId)).setText(String.valueOf(item.getMeetingNo()));
    }

    /** The meeting was changed (as the schedule page kept it): the page shows and acts on it from now on. */
    public void updateMeetingItem(@NonNull ScheduledMeetingItem item) {
        mMeetingItem = item;
        Bundle args = getArguments();
        if (args != null) {
            args.putSerializable("meetingItem", item);
        }
        View view = getView();
        if (view != null) {
            showMeetingItem(view, item);
        }
    }

    private void startMeeting(@NonNull ScheduledMeetingItem item) {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || !(getActivity() instanceof ZMActivity)) {
            Toast.makeText(requireContext(), R.string.zm_im_join_meeting_refused, Toast.LENGTH_SHORT).show();
            return;
        }
        mainService.checkExistingCall((ZMActivity) getActivity(), item.getMeetingNo(), null,
                profile == null ? "" : profile.getUserName(), null);
        dismiss();
    }
}
