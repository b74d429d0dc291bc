package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.main.PipCompanionFragment;
import com.belrozo.videobox.conference.ui.proxy.PipUIProxy;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * The picture-in-picture window of a meeting. While it lives, its proxies (status, state and
 * video) hear the meeting's events for it.
 */
public class ZmConfPipActivity extends ConfUiActivity {

    private final PipUIProxy pipUIProxy = new PipUIProxy();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pipUIProxy.setActivity(this);
    }

    /** A safe transaction of the window: the scene fragment that goes with picture-in-picture is added under its tag. */
    public static void applyFragmentOps(@NonNull FragmentOps ops) {
        PipCompanionFragment fragment = PipCompanionFragment.newInstance();
        ops.addWithTag(fragment, fragment.getFragmentTAG());
    }

    @Override
    protected void onDestroy() {
        pipUIProxy.release();
        super.onDestroy();
    }
}
