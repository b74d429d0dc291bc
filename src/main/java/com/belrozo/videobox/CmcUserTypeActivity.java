package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.schedule.ZmCmcUserTypePickerFragment;

/**
 * Lets the user pick which users a scheduled meeting's continuous chat adds
 * (ZmCmcUserTypePickerFragment). The chosen type goes back to the caller under the extra it came
 * in, ARG_SELECT_CMC_USER_TYPE.
 */
public class CmcUserTypeActivity extends ZmOptionPickerActivity {

    public static final String ARG_SELECT_CMC_USER_TYPE = "ARG_SELECT_CMC_USER_TYPE";
    public static final String ARG_IS_REPEATED_MEETING = "ARG_IS_REPEATED_MEETING";
    public static final String ARG_USER_ID = "arg_user_id";

    public static void show(@Nullable Fragment fragment, boolean isRepeatedMeeting, int requestCode, int cmcUserType,
                            @Nullable String specifiedGroupId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, CmcUserTypeActivity.class);
        intent.putExtra(ARG_IS_REPEATED_MEETING, isRepeatedMeeting);
        intent.putExtra(ARG_SELECT_CMC_USER_TYPE, cmcUserType);
        intent.putExtra(ARG_USER_ID, specifiedGroupId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ZmCmcUserTypePickerFragment.show(this, intent.getBooleanExtra(ARG_IS_REPEATED_MEETING, false),
                    intent.getIntExtra(ARG_SELECT_CMC_USER_TYPE, 0), intent.getStringExtra(ARG_USER_ID));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key hands the pending type back like the picker's back button.
        androidx.fragment.app.Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(ZmCmcUserTypePickerFragment.class.getName());
        if (fragment instanceof ZmCmcUserTypePickerFragment) {
            ((ZmCmcUserTypePickerFragment) fragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /** The user left the picker: the chosen type goes back to the caller. */
    public void onOkDone(int cmcUserType) {
        Intent data = new Intent();
        data.putExtra(ARG_SELECT_CMC_USER_TYPE, cmcUserType);
        finishWithResult(data);
    }
}
