package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The forgot-password page, shown over the sign-in screen.
 */
public class ForgetPasswordFragment extends ZMFragment {

    /** Puts this page over the screen's content, animated, tagged with its class name. */
    public static void attachFragmentTransaction(@NonNull ForgetPasswordFragment fragment, @NonNull FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, ForgetPasswordFragment.class.getName());
    }
}
