package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Asks to switch the scene pager to a principle scene. Without a scene, the reason alone tells the
 * view model what to do.
 */
public class SwitchPrincipleSceneIntent implements ISwitchSceneIntent {
    @Nullable
    public final PrincipleScene scene;
    @NonNull
    public final SwitchPrincipleSceneReason reason;

    public SwitchPrincipleSceneIntent(@Nullable PrincipleScene scene, @NonNull SwitchPrincipleSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "SwitchPrincipleSceneIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
