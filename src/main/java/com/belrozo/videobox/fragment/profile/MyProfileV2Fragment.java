package com.belrozo.videobox.fragment.profile;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMFragment;

/** The user's own profile in its newer layout, shown over the activity's content. */
public class MyProfileV2Fragment extends ZMFragment {

    /** Adds the profile over the activity's content, tagged with its class name. */
    public static void handleFragmentAction(MyProfileV2Fragment fragment, FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, MyProfileV2Fragment.class.getName());
    }
}
