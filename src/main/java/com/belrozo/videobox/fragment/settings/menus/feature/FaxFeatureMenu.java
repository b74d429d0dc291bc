/*
 * Describes the fax entry of the added-features section. It appears when the vendor check passes
 * and the SIP call manager reports fax enabled, and a click opens the fax page from a ZMActivity
 * host with a settings-launch bundle and request code 2. It is never checked, never shows a red
 * dot and reports the option-menu view type.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.AppHelper;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

public final class FaxFeatureMenu implements SettingMenu {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The instanceof check rejects both a null activity and any host that is not a ZMActivity,
        // so nothing is navigated in those cases.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle args = AppHelper.createBundle("PROCESS", "PT", "is_launch_from_settings", true);
        // setArguments and setRequestCode each return the request, so the chain yields the object
        // given to navigate; code 2 differs from the 3 used by the contacts row.
        NavigationRequest request
            = new NavigationRequest(activity).setArguments(args).setRequestCode(2);
        NavigationProxy.navigate(ExportablePageEnum.FAX.getUiVal(), request);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_fax;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return CmmSIPCallManager.getInstance().isFaxEnabled();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_pbx_tab_title_fax_644913;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_FAX;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean hasRedDot() {
        return false;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
