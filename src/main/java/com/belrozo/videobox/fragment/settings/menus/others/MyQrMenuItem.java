/*
 * Supplies the row that shows the user's own QR code in a bottom sheet. Visibility requires
 * Android N or later, a login that is neither common area nor un-signed-on, and a messenger with
 * contact requests via QR code enabled. A click shows MyQrCodeBottomSheetFragment with request
 * code 1010.
 */
package com.belrozo.videobox.fragment.settings.menus.others;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class MyQrMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // The sheet is shown in the child fragment manager, so it belongs to this fragment rather
        // than to the activity.
        MyQrCodeBottomSheetFragment.showWithRequestCode(fragment.getChildFragmentManager(), 1010);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_qr_small_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // Returns before any service lookup on older OS versions.
        if (!ZmOsUtils.isAtLeastN()) {
            return false;
        }
        // A missing service or login app does not hide the row here; the later checks still
        // decide.
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            LoginApp loginApp = signService.getLoginApp();
            if (loginApp != null && loginApp.isCommonArea()) {
                return false;
            }
        }
        IZmSignService signService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService2 != null) {
            LoginApp loginApp = signService2.getLoginApp();
            // Only a login app that exists and is not web signed on hides the row. Unlike
            // ScanQrMenuItem, a null service or login app passes on to the messenger check.
            if (loginApp != null && !loginApp.isWebSignedOn()) {
                return false;
            }
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // A null messenger hides the row.
        return zoomMessenger != null && zoomMessenger.isEnableContactRequestViaQrCode();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_qr_code_610730;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.OTHER_MY_QR_CODE;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
