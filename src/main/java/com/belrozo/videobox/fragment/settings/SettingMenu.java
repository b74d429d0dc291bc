package com.belrozo.videobox.fragment.settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * One row of the settings screen. The screen shows the row when isVisible is true and runs onClick on a tap.
 * The state getters below the click are for rows that show one; a row without it keeps the default (none).
 */
public interface SettingMenu {

    @NonNull
    ZmSettingEnums.SettingSection getSection();

    ZmSettingEnums.MenuName getMenuName();

    /** Ordinal of a {@link ZmSettingEnums.ZmSettingViewType}. */
    int getViewType();

    int getIconRes();

    int getTitleRes();

    boolean isVisible(@NonNull Fragment fragment);

    void onClick(@NonNull Fragment fragment);

    default boolean isSelected() {
        return false;
    }

    default void setSelected(boolean selected) {
    }

    default boolean isChecked() {
        return false;
    }

    default void setChecked(boolean checked) {
    }

    default boolean hasBadge() {
        return false;
    }

    default boolean hasRedDot() {
        return false;
    }

    default boolean shouldShowHint() {
        return false;
    }

    default boolean isPinned() {
        return false;
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isDividerVisible() {
        return true;
    }
}
