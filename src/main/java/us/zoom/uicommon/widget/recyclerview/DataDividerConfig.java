package us.zoom.uicommon.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Which rows of a ZMSectionRecyclerView get a divider: one DividerDecoration per row view type (types with none
 * get no divider). enabled false turns every divider off.
 */
public class DataDividerConfig {
    private final boolean enabled;
    @NonNull
    private final Map<Integer, DividerDecoration> dividers;

    public DataDividerConfig(boolean enabled, @Nullable Map<Integer, DividerDecoration> dividers) {
        this.enabled = enabled;
        this.dividers = dividers != null ? new HashMap<>(dividers) : new HashMap<>();
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public DividerDecoration getDivider(int viewType) {
        return enabled ? dividers.get(viewType) : null;
    }
}
