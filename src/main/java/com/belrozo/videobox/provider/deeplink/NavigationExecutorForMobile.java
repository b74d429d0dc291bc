/*
 * Carries out navigation on phones. Simple-activity requests are handed to the activity proxy.
 * Home-tab requests become a route to the home screen that carries the converted tab code and the
 * request's whole bundle. The router's found, intercepted and lost outcomes are passed to the
 * callbacks that NavigationServiceProcessor stored on the request.
 */
package com.belrozo.videobox.provider.deeplink;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.provider.utils.TabCodeConverter;
import com.belrozo.videobox.service.proxy.SimpleActivityNavProxy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile;

public final class NavigationExecutorForMobile implements INavigationExecutorForMobile {
    public static final int $stable = 0;

    @Override
    public void gotoSimpleActivity(PendingNavigation simpleActivity) {
        SimpleActivityNavProxy.navigate(simpleActivity);
    }

    @Override
    public void gotoTabInHome(final ContextNavigation mobileTab) {
        // Only a FragmentActivity or Application context is routed; with any other context the
        // call does nothing and neither callback fires.
        if ((mobileTab.getContext() instanceof FragmentActivity) || (mobileTab.getContext() instanceof Application)) {
            Context context = mobileTab.getContext();
            Fiche ficheFragment = PathReplaceRegistry.build("/videobox/activity/mmChatInIM").withContainerId(mobileTab.getContainerId());
            if (mobileTab.isAnimated()) {
                // Animated requests add this check to the route; the tablet executor never does.
                ficheFragment.withCheck("main_interface_front_check");
            }
            TabCodeConverter tabCodeConverter = TabCodeConverter.INSTANCE;
            BaseBundle bundle = mobileTab.getBundle();
            // NavigationServiceProcessor stores the target path under this key, so a request for
            // path p reaches the router as convert(p). A missing bundle or key becomes an empty
            // string before conversion.
            String str = bundle != null ? bundle.getString("mInitTabCodeInHome") : null;
            if (str == null) {
                str = "";
            }
            // The raw bundle is also forwarded under the extra key, so the destination gets the
            // unconverted tab code as well.
            ficheFragment.withString("mInitTabCodeInHome", tabCodeConverter.convert(str)).withBundle("mInitTabExtraInHome", mobileTab.getBundle()).navigation(context, mobileTab.getRequestCode(), new SimpleNavigationCallback() {
                @Override
                public void onFound(Fiche route) {
                    // A found route runs the callback from getOnClick, when one is set.
                    Function0 onArrival = mobileTab.getOnClick();
                    if (onArrival != null) {
                        onArrival.invoke();
                    }
                }

                @Override
                public void onIntercept(Fiche route, Throwable throwable) {
                    Function1 onFailure = mobileTab.getOnResult();
                    if (onFailure != null) {
                        String message = throwable.getMessage();
                        if (message == null) {
                            // Both failure handlers always pass a non-null message; this fallback
                            // covers a throwable that has none.
                            message = "route intercepted.";
                        }
                        onFailure.invoke(message);
                    }
                }

                @Override
                public void onLost(Fiche route) {
                    Function1 onFailure = mobileTab.getOnResult();
                    if (onFailure != null) {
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
