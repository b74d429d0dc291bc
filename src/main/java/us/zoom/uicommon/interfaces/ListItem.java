package us.zoom.uicommon.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of a selectable list: its label, an optional second line, and whether it is selected. The
 * list calls init before showing the row, so the row can resolve texts that need a context.
 */
public interface ListItem {
    @Nullable
    String getLabel();

    void init(@NonNull Context context);

    boolean isSelected();

    /** The second line under the label; none unless the row has one. */
    @Nullable
    default String getSubLabel() {
        return null;
    }

    /** A description of the row (spoken or shown as the second line); none unless the row has one. */
    @Nullable
    default String getDescription() {
        return null;
    }
}
