/*
 * Shows the data-regions picker as an animated fragment over the activity's content, tagged with
 * its class name. It returns the chosen DataRegionsParcelItem to a DataRegionsOptionActivity host.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmDataRegionsOptionFragment extends ZmBaseDataRegionsOptionFragment {
    private static final String TAG = "ZmDataRegionsOptionFragment";

    /**
     * The current item and user id travel in the arguments under ARG_SELECT_DATA_REGIONS_ITEM and
     * ARG_USER_ID. The transaction itself runs when the dispatcher invokes commitFragment.
     */
    public static void show(ZMActivity activity, DataRegionsParcelItem item, String userId) {
        ZmDataRegionsOptionFragment fragment = new ZmDataRegionsOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", userId);
        fragment.setArguments(args);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(actualOps -> commitFragment(fragment, actualOps));
    }

    private static void commitFragment(ZmDataRegionsOptionFragment fragment, FragmentOps actualOps) {
        actualOps.setAnimated(true);
        actualOps.addToContainerWithTag(android.R.id.content, fragment, ZmDataRegionsOptionFragment.class.getName());
    }

    @Override
    public void deliverSelection(DataRegionsParcelItem item) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof DataRegionsOptionActivity)) {
            return;
        }
        ((DataRegionsOptionActivity) activity).onOkDone(item);
    }
}
