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

    /** An app is open over this meeting screen. */
    boolean isConfZappShowing(@NonNull android.app.Activity activity);

    /** What opening the apps' launcher in the meeting takes (the launcher's page). */
    @androidx.annotation.Nullable
    android.os.Bundle getZappOpenLauncherArguments();

    /** Opens the apps panel in the meeting with these arguments. */
    void showZappInConf(@androidx.annotation.Nullable android.os.Bundle arguments);

    /** Closes the app open over this meeting screen (see {@link #isConfZappShowing}). */
    void closeConfZapp(@NonNull android.app.Activity activity);
}
