/*
 * Describes the clips entry of the added-features section. It is shown when the vendor check
 * passes and clips are enabled, and a click opens the clips page with workspace arguments. It is
 * never checked, never shows a red dot and uses the option-menu view type.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.util.WorkspaceUtils;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.videomeetings.R;

public final class ClipsFeatureMenu implements SettingMenu {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // Only a null activity stops navigation here; unlike the calendar and fax rows, no
        // ZMActivity type or service check is made.
        if (activity == null) {
            return;
        }
        NavigationRequest request = new NavigationRequest(activity);
        // The arguments come entirely from WorkspaceUtils.resolveWorkspace for this activity;
        // setArguments returns the request, so it is passed to navigate in the same expression.
        Bundle params = WorkspaceUtils.resolveWorkspace(activity);
        NavigationProxy.navigate(ExportablePageEnum.CLIPS.getUiVal(), request.setArguments(params));
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_clips;
    }

    @Override
    public boolean isVisible(@NonNull Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return BusinessUtils.isZClipsEnabled();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_clips_453189;
    }

    @NonNull
    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @NonNull
    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_CLIPS;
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
