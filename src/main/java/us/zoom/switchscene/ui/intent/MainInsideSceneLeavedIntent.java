package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.MainInsideSceneLeavedReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * Reports that an inside scene of the main page is no longer shown.
 */
public class MainInsideSceneLeavedIntent implements ISwitchSceneIntent {
    @NonNull
    public final MainInsideScene scene;
    @NonNull
    public final MainInsideSceneLeavedReason reason;

    public MainInsideSceneLeavedIntent(@NonNull MainInsideScene scene, @NonNull MainInsideSceneLeavedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "MainInsideSceneLeavedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
