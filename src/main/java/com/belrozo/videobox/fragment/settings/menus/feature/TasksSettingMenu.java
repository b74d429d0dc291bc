/*
 * Provides the added-features settings row for tasks. Unlike the other feature rows, it remembers
 * a selected flag that the settings screen can set and read back. Visibility depends on the vendor
 * check and the tasks feature switch. A tap finds the tasks service through the fragment, asks it
 * for a route bundle meant for the settings entry, and navigates to the tasks page from a
 * ZMActivity.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.ListUtils;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.module.data.model.NavigationParam;
import us.zoom.uicommon.activity.ZMActivity;

public final class TasksSettingMenu implements SettingMenu {

    public static final int ORDER = 8;

    /**
     * Starts false and changes only through setSelected. isSelected returns whatever value was
     * last stored, so the caller is responsible for keeping it in step with the UI.
     */
    private boolean selected;

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_TASKS;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return BusinessUtils.isZoomTasksEnabled();
    }

    @Override
    public int getTitleRes() {
        return us.zoom.videomeetings.R.string.zm_tasks_title_874223;
    }

    @Override
    public int getIconRes() {
        return us.zoom.videomeetings.R.drawable.zm_icon_zoomtasks;
    }

    @Override
    public void onClick(Fragment fragment) {
        // Unlike the apps row, this handler does not check the feature switch again on tap; only a
        // missing service stops the click.
        final IZoomTasksService zoomTasksService = (IZoomTasksService) ListUtils.findService(fragment, IZoomTasksService.class);
        if (zoomTasksService == null) {
            return;
        }
        final FragmentActivity activity = fragment.getActivity();
        // A host that is not a ZMActivity, including a null activity after detach, skips
        // navigation entirely.
        if (activity instanceof ZMActivity) {
            final Bundle arguments = zoomTasksService.getUiRouteBundleFromSettings();
            final NavigationParam entry = new NavigationParam(activity, true);
            entry.withArguments(arguments);
            NavigationProxy.navigate(ExportablePageEnum.TASKS.getUiVal(), entry);
        }
    }

    @Override
    public boolean shouldShowHint() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
