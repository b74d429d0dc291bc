package com.belrozo.videobox.fragment.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.dialog.SettingEnterPinCodeDialog;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The common-area PIN gate of the settings page. On a common-area device (a shared phone signed in
 * for a room) a tap on a row first asks for the phone's extension and PIN; the row runs only once
 * the phone service accepts them. On a person's device every tap goes through.
 */
public class SIPCallSettingHelper {

    @NonNull
    private final Fragment fragment;
    @NonNull
    private final SettingsMenuHost host;

    public SIPCallSettingHelper(@NonNull Fragment fragment, @NonNull SettingsMenuHost host) {
        this.fragment = fragment;
        this.host = host;
        // Phones get the dialog's answer under its request key; tablets through onActivityResult
        // (request 1000), which hands it to handleActivityResult.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().setFragmentResultListener(SettingEnterPinCodeDialog.REQUEST_KEY,
                    fragment.getViewLifecycleOwner(), (key, result) -> handleResult(result));
        }
    }

    /**
     * True when the tap is taken: on a common-area device the PIN dialog opens for the row, and the
     * row runs later from the dialog's answer.
     */
    public boolean interceptMenuClick(@NonNull ZmSettingEnums.MenuName name) {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = signService != null ? signService.getLoginApp() : null;
        if (loginApp == null || !loginApp.isCommonArea()) {
            return false;
        }
        if (!fragment.isAdded()) {
            return true;
        }
        FragmentManager fm = fragment.getParentFragmentManager();
        SettingEnterPinCodeDialog.showWithMenu(fm, host.getTargetId(), name);
        return true;
    }

    public void handleActivityResult(@NonNull Intent data) {
        handleResult(data.getExtras());
    }

    private void handleResult(@Nullable Bundle result) {
        if (result == null) {
            return;
        }
        Object menu = result.getSerializable(SettingEnterPinCodeDialog.CLICKED_MENU_NAME_KEY);
        if (!(menu instanceof ZmSettingEnums.MenuName)) {
            return;
        }
        String extension = result.getString(SettingEnterPinCodeDialog.EXTENSION_CODE_KEY, "");
        String pin = result.getString(SettingEnterPinCodeDialog.PIN_CODE_KEY, "");
        if (CmmSIPCallManager.getInstance().verifyCommonAreaPinCode(extension, pin)) {
            host.performMenuAction((ZmSettingEnums.MenuName) menu);
        }
    }
}
