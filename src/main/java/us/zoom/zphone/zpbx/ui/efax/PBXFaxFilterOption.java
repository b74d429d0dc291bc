/*
 * Holds one filter choice for the filter list: a fixed type code and label, plus a selected flag
 * that callers may change with setSelected. Its ListItem methods expose the same label and flag,
 * report no description and do nothing in init.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.uicommon.interfaces.ListItem;

public final class PBXFaxFilterOption implements ListItem {
    public static final int $stable = 8;
    /**
     * Caller-defined code for the choice; nothing in this class reads or checks it.
     */
    private final int type;
    @Nullable
    private final String label;
    private boolean selected;

    public PBXFaxFilterOption(int i, @Nullable String label2, boolean z3) {
        this.type = i;
        this.label = label2;
        this.selected = z3;
    }

    public final void setSelected(boolean z3) {
        this.selected = z3;
    }

    public final boolean getSelected() {
        return selected;
    }

    @Nullable
    public final String getLabelText() {
        return label;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public void init(@NotNull Context context) {
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Nullable
    @Override
    public String getDescription() {
        return null;
    }
}
