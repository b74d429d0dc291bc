package com.belrozo.videobox.fragment.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The settings page as its helpers see it: the target its dialogs answer to, its rows by name, and
 * running a row's action once a helper has let it through.
 */
public interface SettingsMenuHost {

    /** The fragment-result target id that the page's dialogs send their answers to. */
    @NonNull
    String getTargetId();

    boolean isMenuDisabled(@NonNull ZmSettingEnums.MenuName name);

    void refreshMenus(@NonNull ZmSettingEnums.MenuName... name);

    @Nullable
    SettingMenu findMenu(@NonNull ZmSettingEnums.MenuName name);

    /** Runs the row's action as a tap on it would. */
    void performMenuAction(@NonNull ZmSettingEnums.MenuName name);
}
