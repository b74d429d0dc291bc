package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ExternalUiInfoDataSource;

/**
 * Forwards the external UI events of scene switching to the meeting screen's data source.
 */
public class ExternalUiRepository {

    private static final String TAG = "ExternalUiRepository";

    @NonNull
    private final ExternalUiInfoDataSource externalUiInfoDataSource;

    public ExternalUiRepository(@NonNull ExternalUiInfoDataSource externalUiInfoDataSource) {
        this.externalUiInfoDataSource = externalUiInfoDataSource;
    }

    public boolean isInDriveScene() {
        return externalUiInfoDataSource.isInDriveScene();
    }

    public void showAttendeesWaitingTip(boolean show) {
        LogHelper.debug(TAG, "[showAttendeesWaitingTip] show:" + show);
        externalUiInfoDataSource.showAttendeesWaitingTip(show);
    }

    public void handleShareFocusWhitelistChanged() {
        externalUiInfoDataSource.onShareFocusWhitelistChanged();
    }

    public void attachActivity(FragmentActivity activity) {
        externalUiInfoDataSource.attachActivity(activity);
    }
}
