/*
 * Starts the time picker in a SimpleActivity for a result and, on selection, returns the chosen
 * time and checked state to the caller with RESULT_OK.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmJbhTimeSelectFragment extends ZmBaseJbhTimeSelectFragment {
    private static final String TAG = "ZmJbhTimeSelectFragment";

    public static void show(
            ZMActivity activity, Bundle args, int reqCode) {
        if (args == null) {
            args = new Bundle();
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(ZmScheduleFragment.class.getName());
        SimpleActivity.show(fragment, ZmJbhTimeSelectFragment.class.getName(),
                args, reqCode);
    }


    @Override
    public void onTimeSelected(int selectedTime, boolean hasChecked) {
        Intent i = new Intent();
        i.putExtra("selected_jbh_time", selectedTime);
        i.putExtra("selected_jbh_status", hasChecked);
        finishFragment(Activity.RESULT_OK, i);
    }
}
