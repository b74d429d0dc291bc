package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.PrincipleSceneLeavedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Reports that a principle scene is no longer shown.
 */
public class PrincipleSceneLeavedIntent implements ISwitchSceneIntent {
    @NonNull
    public final PrincipleScene scene;
    @NonNull
    public final PrincipleSceneLeavedReason reason;

    public PrincipleSceneLeavedIntent(@NonNull PrincipleScene scene, @NonNull PrincipleSceneLeavedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "PrincipleSceneLeavedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
