/*
 * Describes one option-style row in the added-features section of settings: its section, menu
 * name, title string and icon, whether it is shown, and what a tap does. The settings screen can
 * ask isVisible before drawing the row and call onClick when it is tapped. A tap finds the apps
 * service through the fragment and navigates to the apps page with launcher arguments that this
 * service supplies. The row never shows a hint and never reports itself selected.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.ListUtils;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.module.data.model.NavigationParam;
import us.zoom.uicommon.activity.ZMActivity;

public final class AppsSettingMenu implements SettingMenu {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_APPS;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // A vendor that matches the "meta" check hides the row before the feature flag is read;
        // the fragment argument is not used.
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return BusinessUtils.isZappFeatureEnabled(false);
    }

    @Override
    public int getTitleRes() {
        return us.zoom.videomeetings.R.string.zm_zoom_apps_341906;
    }

    @Override
    public int getIconRes() {
        return us.zoom.videomeetings.R.drawable.zm_setting_org_icon_zoom_apps;
    }

    @Override
    public void onClick(Fragment fragment) {
        // The feature flag is read again here, not only in isVisible, so a tap that arrives after
        // the flag has turned off returns without navigating. A missing service also ends the
        // click quietly.
        final IZmPTZappService zappService = (IZmPTZappService) ListUtils.findService(fragment, IZmPTZappService.class);
        if (zappService == null || !BusinessUtils.isZappFeatureEnabled(false)) {
            return;
        }
        final FragmentActivity activity = fragment.getActivity();
        // Navigation happens only from a ZMActivity host; any other activity, or a null one after
        // the fragment detaches, makes the tap a no-op.
        if (activity instanceof ZMActivity) {
            final Bundle arguments = zappService.getZappOpenLauncherArguments();
            final NavigationParam entry = new NavigationParam(activity, true);
            entry.withArguments(arguments);
            NavigationProxy.navigate(ExportablePageEnum.APPS.getUiVal(), entry);
        }
    }

    @Override
    public boolean shouldShowHint() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
