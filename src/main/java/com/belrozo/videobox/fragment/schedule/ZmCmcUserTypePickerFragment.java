/*
 * Picker for a user type, added as an animated fragment over the activity's content view. It hands
 * the last checked option back to the hosting activity when the user goes back.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.CmcUserTypeActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCmcUserTypePickerFragment extends ZmBaseCmcUserTypePickerFragment {
    private static final String TAG = "ZmCmcUserTypePickerFragment";

    /**
     * Packs the current type, the repeated-meeting flag and the user id into the arguments, then
     * adds the fragment through a FragmentActionDispatcher, which calls commitFragment.
     */
    public static void show(ZMActivity activity, boolean isRepeatedMeeting, int mcUserType, String userId) {
        ZmCmcUserTypePickerFragment fragment = new ZmCmcUserTypePickerFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_SELECT_CMC_USER_TYPE", mcUserType);
        args.putBoolean("ARG_IS_REPEATED_MEETING", isRepeatedMeeting);
        LogHelper.log(TAG, " isRepeatedMeeting ==" + isRepeatedMeeting, new Object[0]);
        args.putString("arg_user_id", userId);
        fragment.setArguments(args);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(actualOps -> commitFragment(fragment, actualOps));
    }

    private static void commitFragment(ZmCmcUserTypePickerFragment fragment, FragmentOps actualOps) {
        actualOps.setAnimated(true);
        // Tagged with the class name so the fragment can be found again by that tag.
        actualOps.addToContainerWithTag(android.R.id.content, fragment, ZmCmcUserTypePickerFragment.class.getName());
    }

    @Override
    public void handleBack(int lastCheckedId) {
        LogHelper.log(TAG, lastCheckedId + ",onKeyBackPress ==" + "mAudioOptionParcelItem", new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity instanceof CmcUserTypeActivity) {
            ((CmcUserTypeActivity) activity).onOkDone(lastCheckedId);
        }
    }
}
