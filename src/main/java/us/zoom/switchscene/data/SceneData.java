package us.zoom.switchscene.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * A scene that the pager showed: the principle scene and, when known, its inside scene.
 */
public class SceneData {
    @NonNull
    public final PrincipleScene principleScene;
    @Nullable
    public final InsideScene insideScene;

    public SceneData(@NonNull PrincipleScene principleScene, @Nullable InsideScene insideScene) {
        this.principleScene = principleScene;
        this.insideScene = insideScene;
    }

    @NonNull
    @Override
    public String toString() {
        return "principleScene:" + principleScene + ", insideScene:" + insideScene;
    }
}
