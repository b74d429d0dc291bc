package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmDataRegionsOptionFragment;

/**
 * Lets the user pick the data center regions of a meeting being scheduled
 * (ZmDataRegionsOptionFragment). The selection goes back to the caller under the extra it came
 * in, ARG_SELECT_DATA_REGIONS_ITEM.
 */
public class DataRegionsOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_SELECT_DATA_REGIONS_ITEM = "ARG_SELECT_DATA_REGIONS_ITEM";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable DataRegionsParcelItem item,
                            @Nullable String userId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DataRegionsOptionActivity.class);
        intent.putExtra(ARG_SELECT_DATA_REGIONS_ITEM, item);
        intent.putExtra(ARG_USER_ID, userId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            DataRegionsParcelItem item = intent.getParcelableExtra(ARG_SELECT_DATA_REGIONS_ITEM);
            ZmDataRegionsOptionFragment.show(this, item, intent.getStringExtra(ARG_USER_ID));
        }
    }

    /** The user is done choosing: the selection goes back to the caller. */
    public void onOkDone(@Nullable DataRegionsParcelItem item) {
        Intent data = new Intent();
        data.putExtra(ARG_SELECT_DATA_REGIONS_ITEM, item);
        finishWithResult(data);
    }
}
