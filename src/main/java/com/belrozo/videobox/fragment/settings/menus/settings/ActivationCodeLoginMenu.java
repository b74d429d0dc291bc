/*
 * Describes the activation-code login row of the settings list and opens its page on click. Unlike
 * the tablet menus that branch on arguments, this click path shows a dialog on every tablet
 * without checking arguments. The "hasSettingAboutInfo" check is instead moved into isVisible. The
 * row appears only when that flag is true and the vendor is not "meta". Clicks from hosts that are
 * not a ZMFragment are ignored.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.ActivationCodeLoginFragment;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.tablet.settings.ActivationCodeLoginDialogFragment;
import com.belrozo.videobox.utils.VendorUtils;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class ActivationCodeLoginMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        if (fragment instanceof ZMFragment) {
            ZMFragment zmFragment = (ZMFragment) fragment;
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // The fragment manager returned for type 1 is passed straight to show without a
                // null check.
                ActivationCodeLoginDialogFragment.show(zmFragment.getFragmentManagerByType(1));
                return;
            }
            // Phones open the full fragment through its COMPANION object.
            ActivationCodeLoginFragment.COMPANION.show(fragment);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_activation_code_login;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The vendor test runs first, so for "meta" the row stays hidden even when the flag is
        // true.
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        BaseBundle arguments = fragment.getArguments();
        // When there are no arguments the expression yields null, which is not equal to TRUE, so
        // the row is hidden; it is also hidden when the flag is missing (read as false) or false.
        return Intrinsics.areEqual(arguments != null ? Boolean.valueOf(arguments.getBoolean("hasSettingAboutInfo", false)) : null, Boolean.TRUE);
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_activation_code_login_556066;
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
        return ZmSettingEnums.MenuName.SETTINGS_ACTIVATION_CODE;
    }
}
