/*
 * Performs tablet navigation for NavigationExecutorForTablet, which creates it lazily.
 * Simple-activity requests go to the activity proxy. Home-tab requests build the home-screen route
 * with the converted tab code, the container id and the full request bundle. The router's found,
 * intercepted or lost outcome is then passed to the callbacks held by the ContextNavigation.
 */
package com.belrozo.videobox.provider.deeplink;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.provider.deeplink2.TabletNavigationService;
import com.belrozo.videobox.provider.utils.TabCodeConverter;
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;

public final class RealTabletNavigationExecutor implements TabletNavigationService {
    public static final int $stable = 0;

    @Override
    public void gotoSimpleActivity(PendingNavigation simpleActivity) {
        SimpleActivityNavProxy.navigate(simpleActivity);
    }

    @Override
    public void gotoTabInHome(final ContextNavigation tablet) {
        // Contexts other than FragmentActivity or Application are ignored, so no route is built
        // and no callback runs.
        if ((tablet.getContext() instanceof FragmentActivity) || (tablet.getContext() instanceof Application)) {
            Context context = tablet.getContext();
            // Unlike the mobile executor, this route gets no extra check for animated requests,
            // and the container id is set after the tab code.
            Fiche ficheFragment = PathReplaceRegistry.build("/videobox/activity/mmChatInIM");
            TabCodeConverter tabCodeConverter = TabCodeConverter.INSTANCE;
            BaseBundle bundle = tablet.getBundle();
            String str = null;
            if (bundle != null) {
                str = bundle.getString("mInitTabCodeInHome");
            }
            // With no bundle, or a bundle without the tab key, an empty string is converted; the
            // bundle itself is still forwarded as given.
            if (str == null) {
                str = "";
            }
            ficheFragment.withString("mInitTabCodeInHome", tabCodeConverter.convert(str)).withContainerId(tablet.getContainerId()).withBundle("mInitTabExtraInHome", tablet.getBundle()).navigation(context, tablet.getRequestCode(), new SimpleNavigationCallback() {
                @Override
                public void onFound(Fiche route) {
                    // A found route runs the getOnClick callback, if one is set.
                    Function0 onArrival = tablet.getOnClick();
                    if (onArrival != null) {
                        onArrival.invoke();
                    }
                }

                @Override
                public void onIntercept(Fiche route, Throwable throwable) {
                    Function1 onFailure = tablet.getOnResult();
                    if (onFailure != null) {
                        // Intercepted routes report the throwable's message, or a fixed text when
                        // it has none.
                        String message = throwable.getMessage();
                        if (message == null) {
                            message = "route intercepted.";
                        }
                        onFailure.invoke(message);
                    }
                }

                @Override
                public void onLost(Fiche route) {
                    Function1 onFailure = tablet.getOnResult();
                    if (onFailure != null) {
                        // Lost routes report the route's own error message, with a fixed fallback
                        // text.
                        String message = route.getError().getMessage();
                        if (message == null) {
                            message = "route loss.";
                        }
                        onFailure.invoke(message);
                    }
                }
            });
        }
    }
}
