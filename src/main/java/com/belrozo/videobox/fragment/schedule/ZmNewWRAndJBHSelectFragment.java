/*
 * Starts the combined time and waiting-room picker in a SimpleActivity for a result. On selection
 * it returns the choice as four extras prefixed njf_, with RESULT_OK.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewWRAndJBHSelectFragment extends ZmBaseNewWRAndJBHFragment {
    private static final String TAG = "ZmNewWRAndJBHSelectFragment";

    @Override
    public void onJbhWrSelected(int selectedTime, boolean wrChecked, int wrType, int extWrType) {
        Intent i = new Intent();
        i.putExtra("njf_selected_jbh_time", selectedTime);
        i.putExtra("njf_selected_wr_state", wrChecked);
        i.putExtra("njf_selected_wr_type", wrType);
        i.putExtra("njf_ext_wr_type", extWrType);
        finishFragment(Activity.RESULT_OK, i);
    }

    public static void show(
            ZMActivity activity, Bundle args, int reqCode, String targetFragment) {
        if (args == null) {
            args = new Bundle();
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(targetFragment);
        SimpleActivity.show(fragment, ZmNewWRAndJBHSelectFragment.class.getName(),
                args, reqCode);
    }
}
