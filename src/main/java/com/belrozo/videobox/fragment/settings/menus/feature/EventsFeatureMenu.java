/*
 * Describes the events entry of the added-features section. Instead of navigating, a click packs
 * the events entry domain, a zak value and details of device, version, time zone and language into
 * a Bundle. It then sends that Bundle as a bridge message to the internal zapp module. Visibility
 * depends on the vendor check and the user profile flag, and the row is never checked and never
 * shows a red dot.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.TimeZone;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.videomeetings.R;

public final class EventsFeatureMenu implements SettingMenu {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        Context context = fragment.getContext();
        // Stops when the fragment has no context, for instance when it is not attached.
        if (context == null) {
            return;
        }
        String zeStaticEntryPointDomain = ZmPTApp.getInstance().getCommonApp()
            .getZEStaticEntryPointDomain();
        // A null or empty domain logs an error and sends no message.
        if (StringUtils.isEmptyOrNull(zeStaticEntryPointDomain)) {
            LogHelper.error("SettingFragment", "zoom event entry domain url is null");
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", zeStaticEntryPointDomain);
        args.putString("zak", CommonConfigManager.getInstance().getCommonApp().getDigitalSignageZak());
        String appDisplayVersionName = AppVersionUtil.getVersionName();
        args.putString("version", appDisplayVersionName);
        // isTabletNew chooses the device string: "tablet" on a tablet, otherwise "phone".
        args.putString("device", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        // The default time zone's ID, such as "Europe/Paris", and the locale tag, such as "en-US",
        // describe the user's region to the receiver.
        args.putString("time_zone", TimeZone.getDefault().getID());
        args.putString("lang", LocaleUtils.getLocaleTag());
        // Module and message type are sent as enum ordinals, so both sides depend on the
        // declaration order of ZmModules and ZmZappMsgType.
        ServiceBridge.getInstance().sendMessage(new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
            ZmZappMsgType.OPEN_EVENTS_ENTRANCE.ordinal(), args));
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_events_icon;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return BusinessUtils.isUserProfileEnabled();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_ze_inpersion_title_486976;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_EVENTS;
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
