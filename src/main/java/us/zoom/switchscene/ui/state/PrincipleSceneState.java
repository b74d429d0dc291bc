/*
 * Pairs a principle scene with the reason it was switched to, as a copyable value whose equality
 * and hash cover both fields.
 */
package us.zoom.switchscene.ui.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.Copyable;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class PrincipleSceneState implements Copyable<PrincipleSceneState> {

    @NonNull
    public final PrincipleScene scene;

    /**
     * Defaults to Init and stays mutable, so it is set after construction rather than through the
     * constructor.
     */
    @NonNull
    public SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.Init;

    public PrincipleSceneState(@NonNull PrincipleScene scene) {
        this.scene = scene;
    }

    @Override
    public PrincipleSceneState copy() {
        // The constructor leaves reason at Init, so it must be carried over explicitly or copies
        // would lose it.
        PrincipleSceneState state = new PrincipleSceneState(this.scene);
        state.reason = this.reason;
        return state;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PrincipleSceneState) {
            PrincipleSceneState that = (PrincipleSceneState) obj;
            return this.scene == that.scene && this.reason == that.reason;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines both field hashes as 31 times the scene hash plus the reason hash, covering the
        // same two fields equals compares.
        return 31 * scene.hashCode() + reason.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "scene:" + scene + ", reason:" + reason;
    }
}
