/*
 * Describes the Meetings row of the settings list, showing it only when a signed-in login app is
 * found that is not restricted. A click follows the shared tablet pattern. A tablet whose host has
 * "hasSettingAboutInfo" true shows ZmNewSettingMeetingDialogFragment. Other tablets post a route
 * request that targets ZmNewSettingMeetingFragment. Phones open a different page,
 * SettingMeetingV2Fragment, through its COMPANION. Clicks from hosts other than ZMFragment are
 * ignored.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingMeetingV2Fragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.ZmNewSettingMeetingFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmNewSettingMeetingDialogFragment;

import unnamed.AppHelper;
import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class MeetingsMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // The click only acts for ZMFragment hosts, whose typed fragment manager lookup is used
        // below.
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager fragmentManagerByType = zmFragment.getFragmentManagerByType(1);
                BaseBundle arguments = zmFragment.getArguments();
                // Null arguments or an absent or false flag fail this test and lead to the route
                // request instead of the dialog.
                if (Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("hasSettingAboutInfo", false)) : null, Boolean.TRUE)) {
                    ZmNewSettingMeetingDialogFragment.show(fragmentManagerByType);
                    return;
                }
                // Tablets open the page through the settings fragment route
                Bundle bundle = new Bundle();
                // The tablet route targets ZmNewSettingMeetingFragment, not the V2 fragment that
                // phones open.
                AppHelper.putClassNameExtra("route_classname", "route_action", "fragment_route_open", bundle, ZmNewSettingMeetingFragment.class);
                bundle.putBoolean("fragment_route_args_returnable", true);
                bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                // Without a fragment manager, the route result is not posted and nothing opens.
                if (fragmentManagerByType != null) {
                    fragmentManagerByType.setFragmentResult("tablet_settings_fragment_route", bundle);
                    return;
                }
                return;
            }
            SettingMeetingV2Fragment.COMPANION.show(fragment);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_meetings_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The sign service is looked up relative to the given fragment; if it cannot be found, the
        // method falls to the final false.
        IZmSignService signService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (signService != null) {
            LoginApp loginApp = signService.getLoginApp();
            if (loginApp != null) {
                // Example: a login app that reports isRestrictedLogin true hides the row, and
                // false shows it.
                return !loginApp.isRestrictedLogin();
            }
        }
        // A missing service or a null login app both hide the row rather than show it.
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_tab_content_meetings_52777;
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
        return ZmSettingEnums.MenuName.SETTINGS_MEETINGS;
    }
}
