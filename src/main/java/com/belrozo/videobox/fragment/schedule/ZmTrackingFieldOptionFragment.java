/*
 * Shows the tracking field option editor over the activity content and forwards the confirmed
 * value to the hosting TrackFieldOptionActivity. show places the current tracking field info in
 * the arguments and dispatches a fragment action whose lambda calls attachFragment. attachFragment
 * adds the fragment, animated and tagged with its class name, so it can be looked up later.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;


import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTrackingFieldOptionFragment extends ZmBaseTrackingFieldOptionFragment {
    private static final String TAG_TRACKING_FIELD_OPTION = "ZmTrackingFieldOptionFragment";

    public static void show(ZMActivity activity, TrackingFieldInfo trackingFieldInfo) {
        ZmTrackingFieldOptionFragment scheduleTrackingFieldOptionFragment = new ZmTrackingFieldOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", trackingFieldInfo);
        scheduleTrackingFieldOptionFragment.setArguments(bundle);
        // The fragment and its arguments are built before dispatch; only the add itself runs
        // inside the lambda, with the ops the dispatcher passes in.
        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(ops -> attachFragment(scheduleTrackingFieldOptionFragment, ops));
    }

    private static void addFragmentToTransaction(ZmTrackingFieldOptionFragment scheduleTrackingFieldOptionFragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content,scheduleTrackingFieldOptionFragment, ZmTrackingFieldOptionFragment.class.getName());
    }

    public static void attachFragment(ZmTrackingFieldOptionFragment scheduleTrackingFieldOptionFragment, FragmentOps ops) {
        addFragmentToTransaction(scheduleTrackingFieldOptionFragment, ops);
    }

    @Override
    public void onValueConfirmed(String value) {
        FragmentActivity activity = getActivity();
        // The confirmed value is dropped when the host is not a TrackFieldOptionActivity or the
        // fragment is detached.
        if (activity instanceof TrackFieldOptionActivity) {
            ((TrackFieldOptionActivity) activity).onOkDone(value);
        }
    }
}
