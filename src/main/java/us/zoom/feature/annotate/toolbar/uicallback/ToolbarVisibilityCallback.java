/*
 * Lists the queries the toolbar makes before showing a named view or enabling undo, redo, clear
 * and save.
 */
package us.zoom.feature.annotate.toolbar.uicallback;

import androidx.annotation.NonNull;

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;

public interface ToolbarVisibilityCallback {
    boolean isViewVisible(@NonNull ToolbarViewName viewName);

    boolean isUndoable();

    boolean isRedoable();

    boolean isClearable();

    boolean isSaveable();
}
