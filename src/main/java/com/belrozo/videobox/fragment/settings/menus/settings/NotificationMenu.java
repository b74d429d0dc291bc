/*
 * Describes the Notification row of the settings list. It opens notification settings through a
 * navigation request built on the host activity instead of a fragment manager. The row is hidden
 * for the meta vendor and otherwise follows whether the user qualifies for marketing
 * notifications. Because the other menus in this package compile without implementing them,
 * SettingMenu must give isPinned and isDividerVisible default bodies. This class overrides both to
 * return false.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation2.model.NotificationSettingsModel;
import us.zoom.zimmsg.navigation2.request.NotificationSettingsRequest;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.core.NavManager;

public final class NotificationMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // The navigation host is built from the activity, so a host that is not in a ZMActivity,
        // including one with no activity yet (null), does nothing on click.
        if (fragment.getActivity() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) fragment.getActivity();
            // NavManager may have no request registered for this type; in that case the click does
            // nothing.
            NotificationSettingsRequest request = NavManager.getRequest(NotificationSettingsRequest.class);
            if (request != null) {
                // The model carries a NullKey whose host is built from the activity, and execute
                // is called with null.
                Bundle bundle = (Bundle) request.navigate(new NotificationSettingsModel(new NullKey().setHost(Host.buildActivityHost(zmActivity)))).execute(null);
            }
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_notification_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The vendor check runs before any app state is read, so meta hides the row
        // unconditionally.
        if (VendorUtils.isMetaVendor()) {
            return false;
        }
        // Read from the ZmPTApp singleton on each call, so visibility can change between list
        // refreshes.
        return ZmPTApp.getInstance().getCommonApp().isUserMarketingNotificationQualified();
    }

    @Override
    public boolean isPinned() {
        // Overrides the interface default so this row is reported as not pinned.
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_setting_notification_item_556858;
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
        return ZmSettingEnums.MenuName.SETTINGS_NOTIFICATION;
    }

    @Override
    public boolean isDividerVisible() {
        // Overrides the interface default so no divider is requested for this row.
        return false;
    }
}
