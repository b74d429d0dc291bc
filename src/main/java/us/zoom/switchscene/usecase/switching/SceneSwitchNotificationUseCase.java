/*
 * Turns scene changes into listener callbacks and drive-scene enter and leave notifications.
 * onSceneChanged skips repeats by comparing with the last SceneData it saw, and it forwards a
 * changed pair to the listener manager only when the pair has an inside scene.
 * updateCurrentPrincipleScene compares the previous and new principle scene to send enter or leave
 * to the notification repository. Listeners register against a lifecycle owner, and onCleared
 * empties the manager.
 */
package us.zoom.switchscene.usecase.switching;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.notification.SceneSwitchedListenerManager;
import us.zoom.switchscene.repository.SwitchSceneNotificationRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SceneSwitchNotificationUseCase {
    private static final String TAG = "SwitchSceneNotificationUseCase";

    private final SwitchSceneNotificationRepository repository;
    /**
     * Created and owned by this use case, so listeners are shared only among callers of this
     * instance.
     */
    private final SceneSwitchedListenerManager sceneSwitchedListenerManager = new SceneSwitchedListenerManager();
    private PrincipleScene currentPrincipleScene = null;
    private MainInsideScene currentMainInsideScene = null;
    /**
     * Starts as null, so under the equals contract the first onSceneChanged call always counts as
     * a change.
     */
    private SceneData lastSceneData = null;

    public SceneSwitchNotificationUseCase(SwitchSceneNotificationRepository eventRepository) {
        this.repository = eventRepository;
    }

    public void onSceneChanged(Pair<PrincipleScene, InsideScene> scenePair) {
        SceneData currentSceneData = new SceneData(scenePair);
        LogHelper.log(TAG, "[onSceneChanged] current scene:" + currentSceneData
                + ", last scene:" + lastSceneData);
        // trigger event
        if (!currentSceneData.equals(lastSceneData)) {
            // The pair is saved before the null check, so a pair with a null inside scene still
            // becomes the last one seen. Sending the same pair again is then ignored, and only a
            // later differing pair reaches the listeners.
            lastSceneData = currentSceneData;
            PrincipleScene principleScene = scenePair.first;
            InsideScene insideScene = scenePair.second;
            if (insideScene != null) {
                sceneSwitchedListenerManager.onSceneSwitched(principleScene, insideScene);
            }
        }
    }

    public void updateCurrentPrincipleScene(PrincipleScene principleScene) {
        // Example: null to DriveScene calls notifyEnterDriveScene, and DriveScene to MainScene
        // calls notifyLeaveDriveScene. DriveScene to DriveScene, or MainScene to GalleryViewScene,
        // calls neither, and at most one of the two checks can pass on a call.
        PrincipleScene beforeName = currentPrincipleScene;
        currentPrincipleScene = principleScene;

        LogHelper.logMessage(TAG, "[updateCurrentPrincipleScene] before:" + beforeName
                + ", current" + currentPrincipleScene);
        // onShow
        if (beforeName != PrincipleScene.DriveScene && currentPrincipleScene == PrincipleScene.DriveScene) {
            repository.notifyEnterDriveScene();
        }
        // onHide
        if (beforeName == PrincipleScene.DriveScene && currentPrincipleScene != PrincipleScene.DriveScene) {
            repository.notifyLeaveDriveScene();
        }
    }

    public void bindActivity(FragmentActivity activity) {
        // The activity goes to the notification repository; this use case keeps no reference to
        // it.
        repository.attachActivity(activity);
    }

    public void onMainInsideSceneUiStateChanged(MainInsideScene insideScene,
                                                    MainInsideSceneUiStatusChangedReason reason) {
        LogHelper.log(TAG, "[onMainInsideSceneUiStateChanged] insideScene:" + insideScene
                + ", reason:" + reason);
        sceneSwitchedListenerManager.onMainInsideSceneUiStateChanged(insideScene, reason);
    }

    public void registerSceneSwitchedListener(LifecycleOwner lifecycleOwner, SceneSwitchedListener listener) {
        LogHelper.log(TAG, "[registerSceneSwitchedListener] lifecycleOwner:" + lifecycleOwner
                + ", listener:" + listener);
        sceneSwitchedListenerManager.register(lifecycleOwner, listener);
    }

    public void onCleared() {
        LogHelper.log(TAG, "[onCleared]");
        // Empties the listener manager when the owner of this use case is cleared.
        sceneSwitchedListenerManager.clear();
    }
}
