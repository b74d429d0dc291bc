package com.belrozo.videobox.auto;

import com.belrozo.zauto.api.IAutoShareCallback;

import java.lang.ref.WeakReference;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's sharing for the older car-mode controller, working with the meeting's activity
 * (held weakly, and dropped on release).
 */
public class ShareEventCallback implements IAutoShareCallback {

    private WeakReference<ZMActivity> activityRef;

    public ShareEventCallback(ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void release() {
        activityRef = null;
    }
}
