package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.StarredConcactFragment;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The starred contacts screen: it holds the starred contacts page (StarredConcactFragment) as its
 * content.
 */
public class StarredActivity extends ZMActivity {

    /** Puts a new starred contacts page into the screen's content. */
    public static void applyFragmentOps(@NonNull FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, new StarredConcactFragment(),
                StarredConcactFragment.class.getName());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated screen gets its page back from the manager.
        if (savedInstanceState == null) {
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(StarredActivity::applyFragmentOps);
        }
    }
}
