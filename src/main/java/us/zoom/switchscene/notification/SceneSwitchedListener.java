package us.zoom.switchscene.notification;

import androidx.annotation.NonNull;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Told when the meeting screen shows another scene. A listener that follows the main scene's UI
 * state as well overrides onMainInsideSceneUiStateChanged; the others leave it as it is.
 */
public interface SceneSwitchedListener {

    void onSceneChanged(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene);

    default void onMainInsideSceneUiStateChanged(@NonNull MainInsideScene insideScene,
            @NonNull MainInsideSceneUiStatusChangedReason reason) {
    }
}
