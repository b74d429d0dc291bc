package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * The inside scene shown by the main page.
 */
public class MainSceneState extends InsideSceneState<MainInsideScene, SwitchMainInsideSceneReason> {

    public MainSceneState(@NonNull MainInsideScene insideScene) {
        super(insideScene);
    }
}
