/*
 * Describes the contacts entry of the added-features section. Visibility depends on the vendor
 * check and two tab flags, and a click opens the contacts page with request code 3. The red dot is
 * read live from the messenger's external buddy group on each call. The row is never pinned or
 * checked and uses the option-menu view type.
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

import unnamed.AppHelper;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

public final class ContactsFeatureMenu implements SettingMenu {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A null or non-ZMActivity host skips navigation without any message.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle args = AppHelper.createBundle("PROCESS", "PT", "is_launch_from_settings", true);
        String uiVal = ExportablePageEnum.CONTACTS.getUiVal();
        // The second constructor argument is false here, unlike the single-argument form used by
        // the other feature rows.
        NavigationRequest request = new NavigationRequest(activity, false);
        request.setArguments(args);
        // Request code 3 differs from the 2 that the fax row sets.
        request.setRequestCode(3);
        NavigationProxy.navigate(uiVal, request);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_contacts_icon;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        // Either flag is enough; for example, tab customization off but calendar-on-tab allowed
        // still shows the row.
        return ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()
            || BusinessUtils.isCalendarOnMobileTabAllowed();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_lbl_share_category_contact;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_CONTACTS;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    // Shows the red dot while an external contact request is unread.
    @Override
    public boolean hasRedDot() {
        // Defaults to false, so a missing messenger or a missing buddy group both mean no dot
        // rather than an error.
        boolean contactRequestUnread = false;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
            if (buddyGroup != null) {
                contactRequestUnread = buddyGroup.isContactRequestUnread();
            }
        }
        return contactRequestUnread;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
