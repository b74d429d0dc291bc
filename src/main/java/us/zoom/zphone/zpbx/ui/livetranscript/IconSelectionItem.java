/*
 * Holds a display label next to the name and optional icon given to BaseListItem, and sets the
 * accessibility text announced when the item is selected. That text comes from an app string only
 * when an icon is present and the application context is available; otherwise it is cleared to
 * null.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

public final class IconSelectionItem extends BaseListItem {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Kept apart from the name passed to the superclass; only getLabel reads it.
     */
    @NotNull
    private final String label;

    public IconSelectionItem(@NotNull String label, @NotNull String name, @Nullable Drawable icon) {
        super(0, name, true, icon, null);
        this.label = label;
        if (icon != null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                String selectedContentDescription = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
                setAccessibilitySelectedText(selectedContentDescription);
                return;
            }
        }
        setAccessibilitySelectedText((String) null);
    }

    @NotNull
    public final String getLabel() {
        return label;
    }

}
