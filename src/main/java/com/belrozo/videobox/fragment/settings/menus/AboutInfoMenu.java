/*
 * Defines a title row in the other section of the settings list. It inherits the option-title view
 * type, the zero icon and title resources and the empty click handler from BaseSettingMenu, and
 * only its visibility depends on the hosting fragment.
 */
package com.belrozo.videobox.fragment.settings.menus;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import kotlin.jvm.internal.Intrinsics;

public final class AboutInfoMenu extends BaseSettingMenu {

    public static final int DEFAULT_VALUE3 = 0;

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        // Hidden when the fragment arguments say the about info is already shown.
        BaseBundle arguments = fragment.getArguments();
        // A fragment with no arguments gives null, which is not equal to TRUE, so the row stays
        // visible; only an explicit true flag hides it.
        return !Intrinsics.areEqual(
                arguments != null ? Boolean.valueOf(arguments.getBoolean("hasSettingAboutInfo", false)) : null,
                Boolean.TRUE);
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.TITLE_OTHER;
    }
}
