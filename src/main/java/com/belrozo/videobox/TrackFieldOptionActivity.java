package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmTrackingFieldOptionFragment;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

/**
 * Lets the user pick the value of one tracking field of a meeting being scheduled
 * (ZmTrackingFieldOptionFragment). The field goes back to the caller with the chosen value under
 * the same extra it came in, ARG_SELECT_TRACK_FIELD_ITEM.
 */
public class TrackFieldOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_SELECT_TRACK_FIELD_ITEM = "ARG_SELECT_TRACK_FIELD_ITEM";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable TrackingFieldInfo trackingFieldInfo) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, TrackFieldOptionActivity.class);
        intent.putExtra(ARG_SELECT_TRACK_FIELD_ITEM, trackingFieldInfo);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFieldInfo trackingFieldInfo = getIntent().getParcelableExtra(ARG_SELECT_TRACK_FIELD_ITEM);
        // Without a field there is nothing to choose.
        if (trackingFieldInfo == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            ZmTrackingFieldOptionFragment.show(this, trackingFieldInfo);
        }
    }

    /** The user confirmed value (null or empty: none chosen): the field goes back with it. */
    public void onOkDone(@Nullable String value) {
        TrackingFieldInfo trackingFieldInfo = getIntent().getParcelableExtra(ARG_SELECT_TRACK_FIELD_ITEM);
        Intent data = new Intent();
        if (trackingFieldInfo != null) {
            data.putExtra(ARG_SELECT_TRACK_FIELD_ITEM, trackingFieldInfo.withTrackingMtValue(value));
        }
        finishWithResult(data);
    }
}
