package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.RefreshSceneReason;

/**
 * Asks the scene pager to re-check the scene it shows.
 */
public class RefreshSceneIntent implements ISwitchSceneIntent {
    @NonNull
    public final RefreshSceneReason reason;

    public RefreshSceneIntent(@NonNull RefreshSceneReason reason) {
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "RefreshSceneIntent{reason=" + reason + "}";
    }
}
