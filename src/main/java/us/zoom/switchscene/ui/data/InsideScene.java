package us.zoom.switchscene.ui.data;

import androidx.annotation.Nullable;

/**
 * A view shown inside one page (principle scene) of the scene pager.
 */
public interface InsideScene {
    /** What the page shows, as spoken by accessibility services; null when the page shows nothing. */
    @Nullable
    String getContentDescription();
}
