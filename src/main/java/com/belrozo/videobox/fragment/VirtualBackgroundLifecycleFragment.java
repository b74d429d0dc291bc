package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * How long a chosen virtual background stays: 1 keeps it for all meetings, 2 only for the current
 * one (policy 458, as the video effects read it). A tap stores the choice.
 */
public class VirtualBackgroundLifecycleFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    private View allMeetingsCheck;
    @Nullable
    private View currentMeetingCheck;

    public static void launch(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, VirtualBackgroundLifecycleFragment.class.getName(),
                new Bundle(), requestCode, 3, false, 1);
    }

    /** The label of a lifecycle; "" when the context is null or the value is neither 1 nor 2. */
    public static String getLifecycleLabel(@Nullable Context ctx, int lifecycle) {
        if (ctx != null) {
            if (lifecycle == 1) {
                return ctx.getString(R.string.zm_vb_lifecycle_all_meetings_shell6);
            } else if (lifecycle == 2) {
                return ctx.getString(R.string.zm_vb_lifecycle_current_meeting_shell6);
            }
        }
        return "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_virtual_background_lifecycle, container, false);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.panelAllMeetings).setOnClickListener(this);
        view.findViewById(R.id.panelCurrentMeeting).setOnClickListener(this);
        allMeetingsCheck = view.findViewById(R.id.imgAllMeetings);
        currentMeetingCheck = view.findViewById(R.id.imgCurrentMeeting);
        updateChecks();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finishFragment(false);
        } else if (id == R.id.panelAllMeetings) {
            MeetingCommonUtils.setPolicyLayoutMode(1);
            updateChecks();
        } else if (id == R.id.panelCurrentMeeting) {
            MeetingCommonUtils.setPolicyLayoutMode(2);
            updateChecks();
        }
    }

    private void updateChecks() {
        int lifecycle = MeetingCommonUtils.getPolicyLayoutMode();
        if (allMeetingsCheck != null) {
            allMeetingsCheck.setVisibility(lifecycle == 1 ? View.VISIBLE : View.GONE);
        }
        if (currentMeetingCheck != null) {
            currentMeetingCheck.setVisibility(lifecycle == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
