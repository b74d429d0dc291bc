package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;

import us.zoom.switchscene.data.SceneData;

/**
 * Holds the scene the pager shows now and the one it showed before; SwitchSceneProcessRepository
 * reads and writes both slots.
 */
public class SceneStateDataSource {
    @Nullable
    public SceneData currentShownSceneData;
    @Nullable
    public SceneData lastShownSceneData;
}
