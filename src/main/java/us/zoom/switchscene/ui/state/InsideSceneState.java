package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import us.zoom.switchscene.ui.data.InsideScene;

/**
 * The inside scene that one page of the scene pager shows, plus the reason it was switched to (null
 * until a switch sets it). Only the reason can change after construction.
 */
public abstract class InsideSceneState<T extends InsideScene, R> {

    @NonNull
    public final T insideScene;

    @Nullable
    public R reason;

    protected InsideSceneState(@NonNull T insideScene) {
        this.insideScene = insideScene;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        InsideSceneState<?, ?> that = (InsideSceneState<?, ?>) obj;
        return insideScene == that.insideScene && reason == that.reason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(insideScene, reason);
    }

    @NonNull
    @Override
    public String toString() {
        return "insideScene:" + insideScene + ", reason:" + reason;
    }
}
