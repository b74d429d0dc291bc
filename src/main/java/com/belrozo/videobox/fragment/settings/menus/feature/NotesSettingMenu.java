/*
 * Defines the added-features settings row for notes. The row is hidden when the "meta" vendor
 * check matches, and otherwise it is shown only while the notes entry is enabled. A tap asks the
 * notes service from the global service bridge to show its page directly, so the fragment passed
 * to onClick plays no part in navigation. The row has no hint and is never selected.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.ListUtils;

import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.module.api.zoomnotes.IZoomNotesService;

public final class NotesSettingMenu implements SettingMenu {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_NOTES;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        return BusinessUtils.isZoomNotesEntryEnabled();
    }

    @Override
    public int getTitleRes() {
        return us.zoom.videomeetings.R.string.zm_notes_title_522966;
    }

    @Override
    public int getIconRes() {
        return us.zoom.videomeetings.R.drawable.zm_icon_zoomnotes;
    }

    @Override
    public void onClick(Fragment fragment) {
        // The service is requested under the PT-specific interface but held through the general
        // notes interface, which is enough to call directShowZoomNotesPage. If no service is
        // registered, the tap does nothing.
        IZoomNotesService zoomNotesService = (IPtZoomNotesService) us.zoom.bridge.ServiceBridge.getInstance().getService(
                IPtZoomNotesService.class);
        if (zoomNotesService == null) {
            return;
        }
        zoomNotesService.directShowZoomNotesPage();
    }

    @Override
    public boolean shouldShowHint() {
        return false;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
