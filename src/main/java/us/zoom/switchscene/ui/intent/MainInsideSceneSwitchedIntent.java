package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * Reports that an inside scene of the main page is now shown.
 */
public class MainInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    @NonNull
    public final MainInsideScene scene;
    @NonNull
    public final MainInsideSceneSwitchedReason reason;

    public MainInsideSceneSwitchedIntent(@NonNull MainInsideScene scene, @NonNull MainInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "MainInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
