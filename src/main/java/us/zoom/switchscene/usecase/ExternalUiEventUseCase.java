/*
 * Forwards external UI events to its repository: it shows the attendees-waiting tip only while in
 * the drive scene, passes share focus whitelist changes through, and hands the activity to the
 * repository.
 */
package us.zoom.switchscene.usecase;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import unnamed.AppHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.ExternalUiRepository;

/**
 * 处理来自外部事件的 use case
 */
public class ExternalUiEventUseCase {

    private static final String TAG = "ExternalUiEventUseCase";

    private final ExternalUiRepository repository;

    public ExternalUiEventUseCase(@NonNull ExternalUiRepository repository) {
        this.repository = repository;
    }

    public void checkToShowAttendeesWaitingTip(boolean result) {
        boolean isInDriveScene = repository.isInDriveScene();
        LogHelper.log(TAG, AppHelper.buildLogStringWithFlags("[checkToShowAttendeesWaitingTip] isInDriveScene", ", should show tip:", result, isInDriveScene));
        // Outside the drive scene the result is only logged and the repository is not called.
        if (isInDriveScene) {
            repository.showAttendeesWaitingTip(result);
        }
    }

    /**
     * The repository holds the activity; this class keeps none.
     */
    public void setActivity(FragmentActivity activity) {
        repository.attachActivity(activity);
    }

    public void handleShareFocusWhitelistChanged() {
        LogHelper.log(TAG, "[handleShareFocusWhitelistChanged]");
        repository.handleShareFocusWhitelistChanged();
    }
}
