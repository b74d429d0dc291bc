package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/**
 * Asks the gallery page to show an inside scene.
 */
public class SwitchGallerySceneIntent implements ISwitchSceneIntent {
    @NonNull
    public final GalleryInsideScene scene;
    @NonNull
    public final SwitchGalleryInsideSceneReason reason;

    public SwitchGallerySceneIntent(@NonNull GalleryInsideScene scene, @NonNull SwitchGalleryInsideSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "SwitchGallerySceneIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
