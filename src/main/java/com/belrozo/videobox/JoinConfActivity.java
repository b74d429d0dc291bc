package com.belrozo.videobox;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.JoinConfFragment;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The join-a-meeting screen; its content is the join page (JoinConfFragment).
 */
public class JoinConfActivity extends ZMActivity {

    /** Puts the join page into the screen's content. */
    public static void attachFragmentTransaction(@NonNull JoinConfFragment fragment, @NonNull FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, JoinConfFragment.class.getName());
    }
}
