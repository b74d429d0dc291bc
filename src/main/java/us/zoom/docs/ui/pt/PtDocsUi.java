package us.zoom.docs.ui.pt;

import androidx.annotation.Nullable;

/**
 * A docs UI shown as a PT (tablet) screen: it redraws when the AI companion's configuration
 * changes and tells its callback when it is ready.
 */
public interface PtDocsUi {
    void refreshUi();

    void setPtUiCallback(@Nullable PtUiCallback callback);
}
