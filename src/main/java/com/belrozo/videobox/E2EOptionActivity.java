package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmE2EOptionFragment;

/**
 * Lets the user pick the encryption of a meeting being scheduled, enhanced or end-to-end
 * (ZmE2EOptionFragment). The choice goes back to the caller under the extra the current one came
 * in, ARG_SELECT_E2E_TYPE (true: end-to-end).
 */
public class E2EOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_SELECT_E2E_TYPE = "ARG_SELECT_E2E_TYPE";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    public static void show(@Nullable Fragment fragment, int requestCode, boolean isE2EChecked,
                            @Nullable String userId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, E2EOptionActivity.class);
        intent.putExtra(ARG_SELECT_E2E_TYPE, isE2EChecked);
        intent.putExtra(ARG_USER_ID, userId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ZmE2EOptionFragment.show(this, intent.getBooleanExtra(ARG_SELECT_E2E_TYPE, false),
                    intent.getStringExtra(ARG_USER_ID));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key hands the choice back like the picker's back button.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmE2EOptionFragment.class.getName());
        if (fragment instanceof ZmE2EOptionFragment) {
            ((ZmE2EOptionFragment) fragment).confirmSelection();
        } else {
            super.onBackPressed();
        }
    }

    /** The user left the picker: the choice goes back to the caller. */
    public void onOkDone(boolean isE2EChecked) {
        Intent data = new Intent();
        data.putExtra(ARG_SELECT_E2E_TYPE, isE2EChecked);
        finishWithResult(data);
    }
}
