package com.belrozo.videobox.provider.deeplink2;

import us.zoom.module.api.navigation.IUiPageNavigationService;

/** Opens pages on a tablet: in the simple activity, as a home tab, or by their route. */
public interface TabletNavigationService extends IUiPageNavigationService {
}
