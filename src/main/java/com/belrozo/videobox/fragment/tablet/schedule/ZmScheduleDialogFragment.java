package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.ptapp.CalendarEventsMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.Calendar;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * The tablet scheduler (layout zm_schedule_dialog): a meeting's topic and start (date, then time).
 * With a meeting to edit it starts from that meeting, else from a new one at the next full hour.
 * Save hands the meeting to the engine's calendar: an edited one under its own event and number, a
 * new one gets both from the calendar; the calendar then tells that the meetings changed. The open
 * details of an edited meeting show it as saved.
 */
public class ZmScheduleDialogFragment extends ZMDialogFragment {

    private static final String TAG = "ZmScheduleDialogFragment";

    @Nullable
    private ScheduledMeetingItem meetingItem;
    private final Calendar start = Calendar.getInstance();
    @Nullable
    private EditText edtTopic;
    @Nullable
    private TextView btnStartTime;

    public static void showScheduleDialog(@NonNull FragmentManager fm, @Nullable ScheduledMeetingItem meetingItem, boolean isEdit) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        ZmScheduleDialogFragment dialog = new ZmScheduleDialogFragment();
        Bundle args = new Bundle();
        if (isEdit) {
            args.putSerializable("meetingItem", meetingItem);
        }
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_schedule_dialog, container, false);
        meetingItem = (ScheduledMeetingItem) requireArguments().getSerializable("meetingItem");
        edtTopic = view.findViewById(R.id.edtTopic);
        btnStartTime = view.findViewById(R.id.btnStartTime);
        if (meetingItem != null) {
            edtTopic.setText(meetingItem.getTopic());
            start.setTimeInMillis(meetingItem.getRealStartTime());
        } else {
            start.add(Calendar.HOUR_OF_DAY, 1);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
        }
        showStart();
        btnStartTime.setOnClickListener(v -> pickStart());
        view.findViewById(R.id.btnSave).setOnClickListener(v -> save());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void showStart() {
        if (btnStartTime != null) {
            btnStartTime.setText(DateUtils.formatDateTime(requireContext(), start.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }
    }

    private void pickStart() {
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            start.set(year, month, day);
            showStart();
            new TimePickerDialog(requireContext(), (timePicker, hour, minute) -> {
                start.set(Calendar.HOUR_OF_DAY, hour);
                start.set(Calendar.MINUTE, minute);
                showStart();
            }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext())).show();
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        if (edtTopic == null) {
            return;
        }
        String topic = edtTopic.getText().toString().trim();
        if (topic.isEmpty()) {
            edtTopic.setError(getString(R.string.zm_schedule_topic_required));
            return;
        }
        // An edited meeting keeps what this page doesn't show (its duration, time zone, options).
        MeetingInfoProtos.MeetingInfoProto kept = meetingItem == null ? null
                : CalendarEventsMgr.getInstance().getEvent(meetingItem.getMeetingMasterEventId());
        MeetingInfoProtos.MeetingInfoProto.Builder meeting = (kept == null ? MeetingInfoProtos.MeetingInfoProto.newBuilder() : kept.toBuilder())
                .setTopic(topic)
                .setStartTime(start.getTimeInMillis() / 1000L);
        if (meetingItem != null) {
            meeting.setMeetingNumber(meetingItem.getMeetingNo())
                    .setVoipOff(meetingItem.isVoipOff());
            if (meetingItem.getHostId() != null) {
                meeting.setMeetingHostID(meetingItem.getHostId());
            }
            if (meetingItem.getHostName() != null) {
                meeting.setMeetingHostName(meetingItem.getHostName());
            }
            if (meetingItem.getJoinMeetingUrl() != null) {
                meeting.setJoinMeetingUrl(meetingItem.getJoinMeetingUrl());
            }
            CalendarEventsMgr.getInstance().addEvent(meetingItem.getMeetingMasterEventId(), meeting.build());
            meetingItem.setTopic(topic);
            meetingItem.setRealStartTime(start.getTimeInMillis());
            ZmBaseMeetingInfoFragment details = ZmMeetingInfoDialogFragment.findMeetingInfoDialog(getParentFragmentManager());
            if (details != null) {
                details.updateMeetingItem(meetingItem);
            }
        } else {
            PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            if (profile != null) {
                meeting.setMeetingHostID(profile.getUserID()).setMeetingHostName(profile.getUserName());
            }
            CalendarEventsMgr.getInstance().scheduleMeeting(meeting.build());
        }
        dismiss();
    }
}
