package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;

import us.zoom.switchscene.ui.data.DriveInsideScene;

/**
 * The inside scene shown by the drive page; it is never switched, so it has no reason.
 */
public class DriveSceneState extends InsideSceneState<DriveInsideScene, Void> {

    public DriveSceneState(@NonNull DriveInsideScene insideScene) {
        super(insideScene);
    }
}
