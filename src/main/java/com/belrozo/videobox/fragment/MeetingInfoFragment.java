package com.belrozo.videobox.fragment;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The meeting's information page, shown over the activity's content. */
public class MeetingInfoFragment extends ZMDialogFragment {

    /** Adds the page over the activity's content, tagged with its class name. */
    public static void handleFragmentAction(MeetingInfoFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, MeetingInfoFragment.class.getName());
    }
}
