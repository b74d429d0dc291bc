package us.zoom.zimmsg.teamchat.tab.model;

import androidx.annotation.StringRes;

/**
 * How a group of tabs (the tab bar, the "more" list) is shown on the tab customizing page: its
 * name.
 */
public final class TabGroupInfo {
    @StringRes
    private final int nameResId;

    public TabGroupInfo(@StringRes int nameResId) {
        this.nameResId = nameResId;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }
}
