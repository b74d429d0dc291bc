/*
 * Supplies the row for signing in an IP device over NFC. The row is visible only for a
 * web-signed-on, non-common-area login with cloud PBX available, NFC sign-in enabled in
 * PhoneConfig, and an NFC adapter present. A click opens PbxNfcSignDeviceActivity when NFC is on.
 * When NFC is off it shows a non-cancelable dialog whose Cancel button only dismisses and whose
 * Settings button opens the system NFC settings and then dismisses. The public static handleCancel
 * and handleSettings forward to the private handlers and are what the dialog buttons call.
 */
package com.belrozo.videobox.fragment.settings.menus.others;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;




import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PbxNfcSignDeviceActivity;

public final class HotDeskMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    /**
     * Used as a method reference for the negative button; its signature matches
     * DialogInterface.OnClickListener.
     */
    public static void handleCancel(DialogInterface dialog, int which) {
        onCancelClick(dialog, which);
    }

    /**
     * Takes the activity in addition to the listener arguments, so the button wires it through a
     * lambda that captures the activity.
     */
    public static void handleSettings(FragmentActivity activity, DialogInterface dialog, int which) {
        onSettingsClick(activity, dialog, which);
    }

    @Override
    public void onClick(Fragment fragment) {
        Context context = fragment.getContext();
        // A detached fragment makes the click do nothing.
        if (context == null) {
            return;
        }
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Without NFC hardware the adapter is null and the click does nothing; isVisible returns
        // false in that same case.
        if (mNfcAdapter == null) {
            return;
        }
        // The NFC state is read at click time rather than cached, so toggling NFC between clicks
        // is picked up.
        if (mNfcAdapter.isEnabled()) {
            PbxNfcSignDeviceActivity.show(context);
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // The activity is needed both as the dialog's owner and as the context for starting the
        // settings Intent.
        if (activity == null) {
            return;
        }
        // NFC is off: offer to open the system NFC settings
        String string = fragment.getString(R.string.zm_pbx_nfc_sign_ip_device_nfc_off_dailog_content_470970);
        String string2 = fragment.getString(R.string.zm_pbx_nfc_sign_ip_device_nfc_off_dailog_title_470970);
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
        // user must pick one of the two buttons.
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setCancelable(false)
                .setTitle((CharSequence) string2)
                .setMessage(string)
                .setNegativeButton(fragment.getString(R.string.cancel), HotDeskMenuItem::handleCancel)
                .setPositiveButton(fragment.getString(R.string.zm_btn_settings), (d, w) -> handleSettings(activity, d, w))
                .create();
        dialog.show();
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_ic_pbx_setting_nfc_sign_ip_device;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        // The adapter is looked up first and used only in the final combined condition.
        boolean isNfcAvail = NfcAdapter.getDefaultAdapter(context) != null;
        IZmSignService zmSigService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSigService != null) {
            LoginApp loginApp = zmSigService.getLoginApp();
            if (loginApp != null && loginApp.isWebSignedOn()) {
                // This second lookup repeats the first. Both must yield a login app, and the first
                // must be web signed on, before the remaining checks run.
                IZmSignService zmSigService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
                if (zmSigService2 != null) {
                    LoginApp loginApp2 = zmSigService2.getLoginApp();
                    // Example: a web-signed-on, non-common-area user on a device with NFC, but
                    // with cloud PBX unavailable, gets false.
                    if (loginApp2 != null && !loginApp2.isCommonArea()
                            && CmmSIPCallManager.getInstance().isCloudPbxAvailable()
                            && PhoneConfig.isNfcSignInEnabled() && isNfcAvail) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_pbx_nfc_sign_ip_device_512724;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.OTHER_TAP_HOT_DESK;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    private static final void onCancelClick(DialogInterface dialog, int which) {
        // Only dismisses; no other state changes.
        dialog.dismiss();
    }

    private static final void onSettingsClick(FragmentActivity activity, DialogInterface dialog, int which) {
        // Starts the android.settings.NFC_SETTINGS action, then dismisses the dialog so it is gone
        // when the user returns.
        ActivityUtils.startActivity(activity, new Intent("android.settings.NFC_SETTINGS"));
        dialog.dismiss();
    }
}
