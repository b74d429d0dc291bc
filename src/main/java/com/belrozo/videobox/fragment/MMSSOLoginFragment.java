package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The single sign-on (SSO) page of sign-in, shown over the sign-in screen.
 */
public class MMSSOLoginFragment extends ZMFragment {

    /** Puts this page over the screen's content, animated, tagged with its class name. */
    public static void attachFragmentTransaction(@NonNull MMSSOLoginFragment fragment, @NonNull FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, MMSSOLoginFragment.class.getName());
    }
}
