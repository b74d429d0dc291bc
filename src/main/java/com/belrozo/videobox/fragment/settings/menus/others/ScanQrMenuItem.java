/*
 * Supplies the row that opens the QR code scanner, started for a result with code 1010 from the
 * fragment. The checks run in order: vendor "meta", OS version, common area, then web sign-on.
 * Unlike MyQrMenuItem, the row needs a positive web sign-on, so a missing sign service or login
 * app hides it.
 */
package com.belrozo.videobox.fragment.settings.menus.others;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;

public final class ScanQrMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // The fragment itself is passed as the caller, whereas MyQrMenuItem passes its child
        // fragment manager.
        ScanQRCodeContainerFragment.showForResult(fragment, 1010);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_scan_qr_small_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // When VendorUtils reports the "meta" vendor, the row is never shown, whatever the sign-in
        // state.
        if (VendorUtils.isVendor("meta")) {
            return false;
        }

        if (!ZmOsUtils.isAtLeastN()) {
            return false;
        }

        IZmSignService zmSigService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSigService != null) {
            LoginApp loginApp = zmSigService.getLoginApp();
            if (loginApp != null && loginApp.isCommonArea()) {
                return false;
            }
        }

        // Example: a common area login has already returned false above. A regular web-signed-on
        // login reaches this point and returns true; one that is not web signed on falls through
        // to false.
        IZmSignService zmSigService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSigService2 != null) {
            LoginApp loginApp = zmSigService2.getLoginApp();
            if (loginApp != null && loginApp.isWebSignedOn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_qr_scan_code_289199;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.OTHER_SCAN_QR_CODE;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
