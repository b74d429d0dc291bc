/*
 * Serves both INavBarRouterService and TabletNavigationService by forwarding calls to one
 * RealTabletNavigationExecutor built lazily on first use. Each entry point first null-checks its
 * argument, throwing NullPointerException on null, then hands it to the executor.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.provider.deeplink.RealTabletNavigationExecutor;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.Lazy;

import us.zoom.module.api.navigation.INavBarRouterService;
import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.BundleNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;

public final class PageNavProviderForTablet implements INavBarRouterService, TabletNavigationService {
    public static final int $stable = 8;

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * executor that is reused afterwards.
     */
    private final Lazy mServiceDelegate = LazyKt.lazy(new Function0<RealTabletNavigationExecutor>() {
        @Override
        public RealTabletNavigationExecutor invoke() {
            return new RealTabletNavigationExecutor();
        }
    });

    private final TabletNavigationService getMService() {
        // The cast requires RealTabletNavigationExecutor to implement TabletNavigationService,
        // otherwise ClassCastException.
        return (TabletNavigationService) mServiceDelegate.getValue();
    }

    @Override
    public void gotoSimpleActivity(PendingNavigation pendingNav) {
        pendingNav.getClass();
        getMService().gotoSimpleActivity(pendingNav);
    }

    @Override
    public void jump(BundleNavigation bundle) {
        // Only the null check runs; nothing is forwarded.
        bundle.getClass();
    }

    @Override
    public void openNewActivity(PendingNavigation pendingNav) {
        pendingNav.getClass();
        // Routed to gotoSimpleActivity, so both methods behave identically.
        getMService().gotoSimpleActivity(pendingNav);
    }

    @Override
    public void gotoTabInHome(ContextNavigation home) {
        home.getClass();
        getMService().gotoTabInHome(home);
    }
}
