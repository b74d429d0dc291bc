/*
 * Renders one side of a table list row. createView may return null, and TableListItemBinder then
 * adds no view and passes null to bindView. setItemBinder hands over the owning binder.
 * bindDefault runs after the row is clicked.
 */
package us.zoom.prism.tablelist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TableCellRenderer<E extends TableListItemModel> {
    View createView(@NonNull Context context);

    void bindView(@Nullable View view, @NonNull E cell, @NonNull TableListItem parent);

    void setItemBinder(@NonNull TableListItemBinder itemBinder);

    default void bindDefault(@Nullable View view, @NonNull E cell, @NonNull TableListItem parent) {
        // Does nothing by default.
    }
}
