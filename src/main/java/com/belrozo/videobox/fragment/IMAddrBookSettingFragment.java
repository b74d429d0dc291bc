package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The phone address book setting page of the contacts, shown over the screen it is opened from.
 */
public class IMAddrBookSettingFragment extends ZMFragment {

    /** Puts this page over the screen's content, animated, tagged with its class name. */
    public static void attachFragmentTransaction(@NonNull IMAddrBookSettingFragment fragment, @NonNull FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, IMAddrBookSettingFragment.class.getName());
    }
}
