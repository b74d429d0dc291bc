/*
 * Rewrites router page paths: on devices that are not tablets the home page path becomes the
 * meetings page path, and any other path, or any path on a tablet, is returned unchanged.
 */
package com.belrozo.videobox.provider;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.IUiRouterPageReplaceService;

public final class UiRouterPageReplaceService implements IUiRouterPageReplaceService {
    public static final int $stable = 0;

    @Override // us.zoom.module.api.navigation.IUiRouterPageReplaceService
    public String replacePage(String path) {
        boolean isTabletNew = ZmDeviceUtils.isTabletNew();
        if (!isTabletNew && path.equals(ExportablePageEnum.HOME.getUiVal())) {
            return ExportablePageEnum.MEETINGS.getUiVal();
        }
        return path;
    }
}
