/*
 * Supplies the added-features settings row that opens the docs page, with a fixed section, name,
 * title, icon and option view type, plus a visibility test and a tap handler. isVisible hides the
 * row for the "meta" vendor and on tablets, and otherwise defers to the business rule for placing
 * docs on the first page. onClick fetches the docs service from the process-wide service bridge
 * and hands that service's route bundle to the navigation proxy.
 */
package com.belrozo.videobox.fragment.settings.menus.feature;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.module.data.model.NavigationParam;

public final class DocsSettingMenu implements SettingMenu {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_ADDED_FEATURES;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.ADDED_FEATURE_DOCS;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        if (VendorUtils.isVendor("meta")) {
            return false;
        }
        // Tablet devices never see this row, whatever the business rule below would return.
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        return BusinessUtils.shouldAddZoomDocsToFirstPage();
    }

    @Override
    public int getTitleRes() {
        return us.zoom.videomeetings.R.string.zm_docs_title_625304;
    }

    @Override
    public int getIconRes() {
        return us.zoom.videomeetings.R.drawable.zm_icon_zoomdocs;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public void onClick(Fragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        // Unlike the apps and tasks rows, this row gets its service from the global bridge rather
        // than looking it up through the fragment.
        IPtZoomDocsService docsService = (IPtZoomDocsService) ServiceBridge.getInstance().getService(
                IPtZoomDocsService.class);
        // A detached fragment or a missing service ends the tap quietly. No ZMActivity check is
        // made here, so any non-null activity can host the navigation.
        if (activity == null || docsService == null) {
            return;
        }

        // 下面是可以打开 docs 主页的逻辑
        // 1.跳转到 docs 主页
        {
            final String pageViewName = ExportablePageEnum.DOCS.getUiVal();
            final NavigationParam entry =
                    new NavigationParam(activity);
            entry.withArguments(docsService.getUiRouteBundle(null, false));
            NavigationProxy.navigate(pageViewName, entry);
        }
    }

    @Override
    public boolean shouldShowHint() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
