package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmScheduleFragment;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Hosts the schedule page full-screen (ZmScheduleFragment.show). Once the meeting is scheduled, the
 * page hands it back to the caller under "meetingItem" and closes this activity.
 */
public class ScheduleActivity extends ZMActivity {

    /** Opens the schedule page for a new meeting, for a result to this fragment. */
    public static void show(@NonNull Fragment fragment, int requestCode) {
        if (fragment.getActivity() == null) {
            return;
        }
        ActivityUtils.startFragmentForResult(fragment, new Intent(fragment.getActivity(), ScheduleActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ZmScheduleFragment.show(this);
        }
    }
}
