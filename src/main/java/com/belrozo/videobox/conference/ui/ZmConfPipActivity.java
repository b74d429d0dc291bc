package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.proxy.PipUIProxy;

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

    @Override
    protected void onDestroy() {
        pipUIProxy.release();
        super.onDestroy();
    }
}
