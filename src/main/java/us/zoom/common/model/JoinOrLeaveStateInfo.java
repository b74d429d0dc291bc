package us.zoom.common.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;

/**
 * A move between meetings (into or out of a room, the green room or the backstage): the move is over once the meeting
 * screen of the meeting moved to has started.
 */
public class JoinOrLeaveStateInfo {

    private static final String TAG = "JoinOrLeaveStateInfo";

    private boolean confUIStarted;

    /** The meeting screen of the meeting moved to has started: the move is over. */
    public void onConfUIStarted(@NonNull Activity activity) {
        confUIStarted = true;
        LogHelper.info(TAG, "onConfUIStarted: " + activity.getLocalClassName());
    }
}
