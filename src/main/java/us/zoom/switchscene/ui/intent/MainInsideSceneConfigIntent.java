package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * Asks the main page to show an inside scene. Without a scene, the view model picks the proper one
 * for the reason.
 */
public class MainInsideSceneConfigIntent implements ISwitchSceneIntent {
    @Nullable
    public final MainInsideScene scene;
    @NonNull
    public final SwitchMainInsideSceneReason reason;

    public MainInsideSceneConfigIntent(@Nullable MainInsideScene scene, @NonNull SwitchMainInsideSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "MainInsideSceneConfigIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
