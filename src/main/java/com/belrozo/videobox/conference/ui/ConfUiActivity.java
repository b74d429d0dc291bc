package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * Base of the screens that show a running meeting (the meeting screen and its picture-in-picture
 * window). While one of them is up, the conference counts as running for the rest of the SDK.
 */
public class ConfUiActivity extends ZmBaseConfPermissionActivity {

    /** Set by {@link #finish(boolean)} when the screen closes because the meeting is left or ended. */
    private boolean finishedByLeave = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoBoxApplication.getNonNullSelfInstance().startConfService();
    }

    /**
     * Closes the screen. leaveMeeting is true when the meeting itself is left or ended, and the
     * conference stops with the screen; otherwise only the screen goes away.
     */
    public void finish(boolean leaveMeeting) {
        finishedByLeave = leaveMeeting;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishedByLeave) {
            VideoBoxApplication.getNonNullSelfInstance().stopConfService();
        }
    }
}
