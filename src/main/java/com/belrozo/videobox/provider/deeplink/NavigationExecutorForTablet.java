/*
 * Tablet navigation executor that forwards each call to a RealTabletNavigationExecutor created on
 * first use. Path navigation is first offered to the profile navigator.
 */
package com.belrozo.videobox.provider.deeplink;

import com.belrozo.videobox.provider.deeplink2.TabletNavigationService;

import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.IntentNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet;

public final class NavigationExecutorForTablet implements INavigationExecutorForTablet, TabletNavigationService {
    public static final int $stable = 8;

    /**
     * The initializer creates the executor the first time getMService runs, and every later call
     * on this instance reuses it.
     */
    private final Lazy mService$delegate = LazyKt.lazy(RealTabletNavigationExecutorInitializer.INSTANCE);

    private final TabletNavigationService getMService() {
        return (TabletNavigationService) this.mService$delegate.getValue();
    }

    @Override
    public void gotoSimpleActivity(PendingNavigation simpleActivity) {
        getMService().gotoSimpleActivity(simpleActivity);
    }

    @Override
    public void gotoTabInHome(ContextNavigation tablet) {
        getMService().gotoTabInHome(tablet);
    }

    @Override
    public void gotoPath(IntentNavigation intentNavigation) {
        // The real executor receives the path only when navigateToMyProfile returns false.
        if (!MyProfileNavigator.INSTANCE.navigateToMyProfile(intentNavigation)) {
            getMService().gotoPath(intentNavigation);
        }
    }
}
