/*
 * Settings About entry that opens the network diagnostic screen. It asks SimpleActivity to host
 * ZoomDiagnosticNetworkFragment, named by its class name, with an empty Bundle of arguments. The
 * click needs the fragment to be attached to an activity that is a ZMActivity. The other methods
 * return fixed section, menu name, view type and title values.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.zdiagnostics.network.ZoomDiagnosticNetworkFragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Control the display of the Diagnostic Network Test menu in the setting screen
 */
public final class DiagnosticNetworkTestMenu implements SettingMenu {
    private static final int ZERO = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so there is nothing to launch from and the click is
        // ignored.
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the host activity is a ZMActivity, so this
        // entry relies on being shown inside such an activity.
        SimpleActivity.show((ZMActivity) activity, ZoomDiagnosticNetworkFragment.class.getName(), bundle, -1,
                3,
                false, 1);
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTING_ABOUT_DIAGNOSTIC_NETWORK_TEST;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal();
    }

    @Override
    public int getIconRes() {
        return ZERO;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_lb_diagnostics_network_test_770251;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        return true;
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public boolean isSelected() {return false;}
}
