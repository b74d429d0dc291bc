package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Asks to switch to a principle scene and one of its inside scenes at once. The view model runs the
 * principle part first, then the inside part; each part carries the Refresh reason of its kind.
 */
public class CompoundSwitchIntent implements ISwitchSceneIntent {
    @NonNull
    private final PrincipleScene principleScene;
    @Nullable
    private final InsideScene insideScene;
    @NonNull
    private final SwitchSceneReason reason;

    public CompoundSwitchIntent(@NonNull PrincipleScene principleScene, @Nullable InsideScene insideScene,
            @NonNull SwitchSceneReason reason) {
        this.principleScene = principleScene;
        this.insideScene = insideScene;
        this.reason = reason;
    }

    @NonNull
    public SwitchSceneReason getReason() {
        return reason;
    }

    @NonNull
    public SwitchPrincipleSceneIntent getPrincipleSceneIntent() {
        return new SwitchPrincipleSceneIntent(principleScene, SwitchPrincipleSceneReason.Refresh);
    }

    /** The inside part, for the kind of inside scene asked for; null when none was. */
    @Nullable
    public ISwitchSceneIntent getInsideSceneIntent() {
        if (insideScene instanceof MainInsideScene) {
            return new MainInsideSceneConfigIntent((MainInsideScene) insideScene, SwitchMainInsideSceneReason.Refresh);
        }
        if (insideScene instanceof GalleryInsideScene) {
            return new SwitchGallerySceneIntent((GalleryInsideScene) insideScene, SwitchGalleryInsideSceneReason.Refresh);
        }
        return null;
    }

    /** The part that remains once the principle part has run: the inside part. */
    @Nullable
    public ISwitchSceneIntent getRemainingIntent() {
        return getInsideSceneIntent();
    }

    @NonNull
    @Override
    public String toString() {
        return "CompoundSwitchIntent{principleScene=" + principleScene + ", insideScene=" + insideScene
                + ", reason=" + reason + "}";
    }
}
