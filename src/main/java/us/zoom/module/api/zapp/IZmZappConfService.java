package us.zoom.module.api.zapp;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The apps module's service inside a meeting.
 */
public interface IZmZappConfService extends IZmZappService {
    /** Stops sharing the app shared in the meeting and takes its view out of the main board container. */
    void onStopShareZapp(@NonNull FrameLayout mainBoardContainer);

    /** Keeps the apps' floating indicator hidden while forceHide is set; clearing it lets the indicator show again. */
    void setForceHideIndicator(boolean forceHide);
}
