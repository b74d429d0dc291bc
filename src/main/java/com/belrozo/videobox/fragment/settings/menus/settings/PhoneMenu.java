/*
 * Describes the Phone row of the settings list and opens one of two phone pages on click.
 * CmmSIPCallManager.isCloudPbxAvailable2 decides which page opens, and it is queried again on
 * every click. On tablets there is no dialog branch and no argument check. The route bundle is
 * written key by key and posted as the "tablet_settings_fragment_route" result. The row shows only
 * when the login app reports web sign-on and the call feature is available.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import unnamed.ListUtils;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpsi.fragment.SipIntergreatedPhoneFragment;

public final class PhoneMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            // Every tablet click takes the route path, whatever the host's arguments contain.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                FragmentManager fragmentManagerByType = zmFragment.getFragmentManagerByType(1);
                Bundle bundle = new Bundle();
                // Example: when isCloudPbxAvailable2 returns true, the route names
                // IntergreatedPhoneFragment; when it returns false, it names
                // SipIntergreatedPhoneFragment. The class name is stored as a plain string.
                bundle.putString("route_classname", CmmSIPCallManager.getInstance().isCloudPbxAvailable2() ? IntergreatedPhoneFragment.class.getName() : SipIntergreatedPhoneFragment.class.getName());
                // Pairs with "route_classname" so the result handler knows to open the named
                // class.
                bundle.putString("route_action", "fragment_route_open");
                // Marks the opened page as returnable and asks for the whole stack to be cleared,
                // as the other tablet routes in this package do.
                bundle.putBoolean("fragment_route_args_returnable", true);
                bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                // A null fragment manager drops the request, so the click has no effect.
                if (fragmentManagerByType != null) {
                    fragmentManagerByType.setFragmentResult("tablet_settings_fragment_route", bundle);
                    return;
                }
                return;
            } else if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
                IntergreatedPhoneFragment.show(fragment);
                return;
            } else {
                // The SIP page is shown in a simple activity, unlike the PBX page, which uses
                // show.
                SipIntergreatedPhoneFragment.showInSimpleActivity(fragment);
            }
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_phone_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The sign service is found relative to the fragment; with no service or no login app, the
        // row is hidden.
        IZmSignService signService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (signService != null) {
            LoginApp loginApp = signService.getLoginApp();
            if (loginApp != null) {
                // Both conditions must hold. Example: a user who is signed on but whose call
                // feature is unavailable does not see the row.
                return loginApp.isWebSignedOn() && CmmSIPCallManager.getInstance().isCallFeatureAvailable();
            }
        }
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_intergreated_phone_67420;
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
        return ZmSettingEnums.MenuName.SETTINGS_PHONE;
    }
}
