/*
 * Builds the added-features settings row for the ZRA page. The row is visible only when the vendor
 * check does not match and the common app reports ZRA as enabled. A tap needs no service lookup:
 * it assembles its own argument bundle, marking the calling process and the Settings source, and
 * then navigates to the ZRA page through the proxy from a ZMActivity.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.VendorUtils;

import androidx.core.os.BundleKt;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.module.data.model.NavigationParam;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZraSettingMenu implements SettingMenu {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_ZRA;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        // Visibility is read live from the app singleton on each call, so the row follows the
        // setting without any cached state in this class.
        return ZmPTApp.getInstance().getCommonApp().isZRAEnabled();
    }

    @Override
    public int getTitleRes() {
        return us.zoom.videomeetings.R.string.zm_zra_tab_title_846362;
    }

    @Override
    public int getIconRes() {
        return us.zoom.videomeetings.R.drawable.zm_icon_zra;
    }

    @Override
    public void onClick(Fragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity) {
            // The source type is sent as the ordinal of the Settings enum constant, so reordering
            // that enum changes the number the receiving page reads. A host that is not a
            // ZMActivity gets no navigation.
            final Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("PROCESS", "PT"));
            bundle.putInt("ZRA_SourceType", IZRAService.SourceType.Settings.ordinal());
            final NavigationParam entry = new NavigationParam(activity)
                    .withArguments(bundle)
                    .withMode(2);
            NavigationProxy.navigate(ExportablePageEnum.ZRA.getUiVal(), entry);
        }
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
