/*
 * Describes the General row of the settings list, with a fixed icon, title, view type, section and
 * menu name, and it is visible for every host. Clicking opens the general settings page, and the
 * route depends on the device and the host's arguments. A tablet with "hasSettingAboutInfo" true
 * gets a dialog. Any other tablet posts the "tablet_settings_fragment_route" result with the
 * target class and open flags. A phone shows SettingGeneralFragment directly. Hosts that are not a
 * ZMFragment are ignored.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingGeneralFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.SettingGeneralDialogFragment;

import unnamed.AppHelper;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class GeneralMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // Without the ZMFragment cast, the fragment manager lookup below is unavailable, so other
        // hosts fall through with no action.
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager fragmentManagerByType = zmFragment.getFragmentManagerByType(1);
                BaseBundle arguments = zmFragment.getArguments();
                // Only Boolean.TRUE matches; null arguments produce null, and a missing key
                // defaults to false, so both take the route path.
                if (Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("hasSettingAboutInfo", false)) : null, Boolean.TRUE)) {
                    SettingGeneralDialogFragment.show(fragmentManagerByType);
                    return;
                }
                // Tablets open the page through the settings fragment route
                Bundle bundle = new Bundle();
                // Supplies the route keys, the open action and SettingGeneralFragment as the class
                // the route should open.
                AppHelper.putClassNameExtra("route_classname", "route_action", "fragment_route_open", bundle, SettingGeneralFragment.class);
                bundle.putBoolean("fragment_route_args_returnable", true);
                bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                // The request is only delivered when a fragment manager exists; otherwise the
                // click silently does nothing.
                if (fragmentManagerByType != null) {
                    fragmentManagerByType.setFragmentResult("tablet_settings_fragment_route", bundle);
                    return;
                }
                return;
            }
            // Phones always use the standalone page, whatever the arguments say.
            SettingGeneralFragment.show(fragment);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_settings_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // No condition: the row is shown for any host fragment.
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_mm_setting_general_127987;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTINGS_GENERAL;
    }
}
