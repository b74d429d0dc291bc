package com.belrozo.videobox.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A menu entry that the host app adds to the meeting's menus: its title, its icon, and what runs
 * when it is clicked.
 */
public class CustomMenuItem {

    /** Runs when the item is clicked in a meeting menu. */
    public interface Action {
        void onClick(@NonNull Context context, @NonNull CustomMenuItem item);
    }

    private final String title;
    private final int iconResId;
    private final Action action;

    public CustomMenuItem(String title, int iconResId, Action action) {
        this.title = title;
        this.iconResId = iconResId;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Action getAction() {
        return action;
    }
}
