package us.zoom.core.helper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

/**
 * Whether the app is ready for its screens: the main service is there and its main board is
 * initialized (the check screens make before they build anything, finishing otherwise).
 */
public final class AppStateChecker {

    private AppStateChecker() {
    }

    public static boolean isReady() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isMainBoardInitialized();
    }
}
