/*
 * Exposes drive-scene enter and leave notifications, plus activity attachment, as calls passed
 * through to SwitchSceneNotificationDataSource with debug logging. The repository holds no state
 * of its own, so any ordering, such as attaching an activity before notifying, is left to the data
 * source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.SwitchSceneNotificationDataSource;

public class SwitchSceneNotificationRepository {

    private static final String TAG = "SwitchSceneNotificationRepository";

    @NonNull
    private final SwitchSceneNotificationDataSource notificationDataSource;

    public SwitchSceneNotificationRepository(@NonNull SwitchSceneNotificationDataSource notificationDataSource) {
        this.notificationDataSource = notificationDataSource;
    }

    public void notifyEnterDriveScene() {
        LogHelper.debug(TAG, "[notifyEnterDriveScene]");
        notificationDataSource.notifyEnterDriveScene();
    }

    public void notifyLeaveDriveScene() {
        LogHelper.debug(TAG, "[notifyLeaveDriveScene]");
        notificationDataSource.notifyLeaveDriveScene();
    }

    public void attachActivity(FragmentActivity activity) {
        notificationDataSource.attachActivity(activity);
    }
}
