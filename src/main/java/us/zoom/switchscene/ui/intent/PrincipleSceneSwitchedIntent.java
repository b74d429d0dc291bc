package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Reports that a principle scene is now shown.
 */
public class PrincipleSceneSwitchedIntent implements ISwitchSceneIntent {
    @NonNull
    public final PrincipleScene scene;
    @NonNull
    public final PrincipleSceneSwitchedReason reason;

    public PrincipleSceneSwitchedIntent(@NonNull PrincipleScene scene, @NonNull PrincipleSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "PrincipleSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
