package us.zoom.zmsg.provider.mobile;

import us.zoom.module.api.navigation.IUiPageNavigationService;

/** Opens pages on a phone. */
public interface INavigationExecutorForMobile extends IUiPageNavigationService {
}
