/*
 * Describes the Accessibility row of a settings list and opens the accessibility page when that
 * row is clicked. The getters supply the icon, title, view type, section and menu name used to
 * place the row, and isVisible always returns true. A click can take one of three paths. On a
 * tablet whose host has "hasSettingAboutInfo" set to true, it shows a dialog. On any other tablet,
 * it posts a route request to the host's fragment manager. On a phone, it shows the standalone
 * fragment.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingAccessibilityFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.SettingAccessibilityDialogFragment;

import unnamed.AppHelper;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class AccessibilityMenu implements SettingMenu {
    /**
     * Declared as 0 and never read inside this class.
     */
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // Only a ZMFragment offers getFragmentManagerByType, so a click from any other kind of
        // host fragment does nothing.
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager fragmentManagerByType = zmFragment.getFragmentManagerByType(1);
                BaseBundle arguments = zmFragment.getArguments();
                // A null arguments bundle gives null, and an absent key reads as false, and both
                // fail the areEqual test against TRUE; only an explicit true opens the dialog.
                if (Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("hasSettingAboutInfo", false)) : null, Boolean.TRUE)) {
                    SettingAccessibilityDialogFragment.show(fragmentManagerByType);
                    return;
                }
                // Tablets open the page through the settings fragment route
                Bundle bundle = new Bundle();
                // Passes the two route key names, the open action, the bundle to fill and the
                // target page class.
                AppHelper.putClassNameExtra("route_classname", "route_action", "fragment_route_open", bundle, SettingAccessibilityFragment.class);
                // These flags are only written here; whoever handles the
                // "tablet_settings_fragment_route" result reads them.
                bundle.putBoolean("fragment_route_args_returnable", true);
                bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                // With no fragment manager, the request is dropped and nothing opens.
                if (fragmentManagerByType != null) {
                    fragmentManagerByType.setFragmentResult("tablet_settings_fragment_route", bundle);
                    return;
                }
                return;
            }
            // Phones skip the flag check and always open the standalone fragment from the host.
            SettingAccessibilityFragment.show(fragment);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_accessibility;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_accessibility_435474;
    }

    @Override
    public int getViewType() {
        // Returns the ordinal, so reordering ZmSettingViewType changes the value this row reports.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTINGS_ACCESSIBILITY;
    }
}
