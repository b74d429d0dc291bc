package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/**
 * Reports that an inside scene of the gallery page is now shown.
 */
public class GalleryInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    @NonNull
    public final GalleryInsideScene scene;
    @NonNull
    public final GalleryInsideSceneSwitchedReason reason;

    public GalleryInsideSceneSwitchedIntent(@NonNull GalleryInsideScene scene, @NonNull GalleryInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "GalleryInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
