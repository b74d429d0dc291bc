/*
 * Shows the end-to-end option picker as an animated fragment over the activity's content, tagged
 * with its class name, and returns the checked state to an E2EOptionActivity host.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.E2EOptionActivity;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmE2EOptionFragment extends ZmBaseE2EOptionFragment {

    private static final String TAG = "ZmE2EOptionFragment";

    /**
     * The current state goes into the arguments as a boolean along with the user id; the
     * dispatcher then runs commitFragment.
     */
    public static void show(ZMActivity activity, boolean e2eType, String userId) {
        ZmE2EOptionFragment fragment = new ZmE2EOptionFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_SELECT_E2E_TYPE", e2eType);
        args.putString("ARG_USER_ID", userId);
        fragment.setArguments(args);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(actualOps -> commitFragment(fragment, actualOps));
    }

    private static void commitFragment(ZmE2EOptionFragment fragment, FragmentOps actualOps) {
        actualOps.setAnimated(true);
        actualOps.addToContainerWithTag(android.R.id.content, fragment, ZmE2EOptionFragment.class.getName());
    }

    @Override
    public void deliverSelection(boolean isE2EChecked) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof E2EOptionActivity)) {
            return;
        }
        ((E2EOptionActivity) activity).onOkDone(isE2EChecked);
    }
}
