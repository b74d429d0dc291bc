package us.zoom.zmsg.provider.tablet;

import us.zoom.module.api.navigation.IUiPageNavigationService;

/** Opens pages on a tablet. */
public interface INavigationExecutorForTablet extends IUiPageNavigationService {
}
