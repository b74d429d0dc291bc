package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Starts a meeting of the user's own now (layout zm_host_meeting): optionA is "Video on", optionB
 * "Use my personal meeting ID". Start hands the choices to the form's updateMeetingOptions, which
 * starts the meeting, and closes the page. onScheduleSuccess is what the form shows once a meeting
 * was scheduled from it.
 */
public abstract class ZmBaseHostMeetingFragment_v2 extends ZMDialogFragment {

    @Nullable
    protected CheckBox optionA;
    @Nullable
    protected CheckBox optionB;

    public abstract void updateMeetingOptions();

    public abstract void onScheduleSuccess(@Nullable ScheduledMeetingItem item);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_host_meeting, container, false);
        optionA = view.findViewById(R.id.chkVideoOn);
        optionB = view.findViewById(R.id.chkUsePMI);
        view.findViewById(R.id.btnStart).setOnClickListener(v -> {
            updateMeetingOptions();
            dismiss();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
