package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/**
 * The inside scene shown by the gallery page.
 */
public class GallerySceneState extends InsideSceneState<GalleryInsideScene, SwitchGalleryInsideSceneReason> {

    public GallerySceneState(@NonNull GalleryInsideScene insideScene) {
        super(insideScene);
    }
}
