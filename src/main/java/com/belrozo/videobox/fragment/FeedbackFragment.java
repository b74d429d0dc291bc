package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The feedback page, shown over the screen it is opened from.
 */
public class FeedbackFragment extends ZMFragment {

    /** Puts this page over the screen's content, animated, tagged with its class name. */
    public static void attachFragmentTransaction(@NonNull FeedbackFragment fragment, @NonNull FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, FeedbackFragment.class.getName());
    }
}
