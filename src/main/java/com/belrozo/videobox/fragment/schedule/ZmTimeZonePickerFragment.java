/*
 * Launches the time zone picker with the current zone and returns the chosen zone ID under
 * time_zone_selected_name through the base class's deliverResult.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZmTimeZonePickerFragment extends ZmBaseTimeZonePickerFragment {
    private static final String TAG_TIME_ZONE_PICKER = "ZmTimeZonePickerFragment";

    public static void show(Fragment fragmentManager, Bundle args, int requestCode, String selectedTimeZone) {
        if (fragmentManager == null) {
            return;
        }
        // A null args bundle is replaced with a new one; a bundle the caller passes in is modified
        // in place with the selected zone.
        if (args == null) {
            args = new Bundle();
        }
        args.putString("schedule_select_timezone_if", selectedTimeZone);
        SimpleActivity.show(fragmentManager, ZmTimeZonePickerFragment.class.getName(), args, requestCode);
    }

    @Override
    public void onTimeZoneSelected(String timeZoneID) {
        Intent intent = new Intent();
        intent.putExtra("time_zone_selected_name", timeZoneID);
        deliverResult(intent);
    }
}
