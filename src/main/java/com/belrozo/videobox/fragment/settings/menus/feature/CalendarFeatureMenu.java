/*
 * Describes the calendar entry in the added-features section. isVisible decides from vendor, tab
 * and feature flags whether the row appears, and onClick opens the calendar page through
 * NavigationProxy. The row has a fixed icon and title, is never checked, never shows a red dot and
 * reports the option-menu view type. Nothing is stored between calls, so each query reads the
 * current app state.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.BundleUtils;
import unnamed.ServiceUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public final class CalendarFeatureMenu implements SettingMenu {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(Fragment fragment) {
        // Returns without navigating when the calendar service cannot be obtained for this
        // fragment.
        IZCalendarService zCalendarService = ServiceUtils.getService(fragment, IZCalendarService.class);
        if (zCalendarService == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // The instanceof test also rejects a null activity, for instance when the fragment is not
        // attached.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle args = BundleUtils.createBundle(1, "PROCESS", "PT", "launch_from_location");
        args.putBoolean("need_init_activity_config", true);
        // setArguments returns the request, so the chained call yields the same object that is
        // passed to navigate.
        NavigationRequest request = new NavigationRequest(activity).setArguments(args);
        NavigationProxy.navigate(ExportablePageEnum.CALENDAR.getUiVal(), request);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_calendar_setting;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        // When the calendar may sit on a mobile tab, tab customization must be on, and then the
        // main service's answer for the "Calendar" key decides. If that service is missing, or the
        // tab case does not apply, the calendar feature flag decides; for example, tab allowed,
        // customization on and no main service returns isEnableCalendarFeature().
        if (BusinessUtils.isCalendarOnMobileTabAllowed()) {
            if (!ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()) {
                return false;
            }
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                return mainService.queryIsLaunchFromSettingsByKey("Calendar");
            }
        }
        return ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_zoom_calendar_410051;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_CALENDAR;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public boolean hasRedDot() {
        return false;
    }
}
