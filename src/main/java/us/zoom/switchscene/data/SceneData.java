package us.zoom.switchscene.data;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

import java.util.Objects;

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

    public SceneData(@NonNull Pair<PrincipleScene, InsideScene> scenePair) {
        this(scenePair.first, scenePair.second);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneData)) {
            return false;
        }
        SceneData other = (SceneData) o;
        return principleScene == other.principleScene && Objects.equals(insideScene, other.insideScene);
    }

    @Override
    public int hashCode() {
        return Objects.hash(principleScene, insideScene);
    }

    @NonNull
    @Override
    public String toString() {
        return "principleScene:" + principleScene + ", insideScene:" + insideScene;
    }
}
