package us.zoom.module.api.navigation;

import android.os.Bundle;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.IntentNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;

/** Opens a page the way its navigation says: in the simple activity, as a home tab, or by its route. */
public interface IUiPageNavigationService extends BridgeTemplate {

    void gotoSimpleActivity(PendingNavigation simpleActivity);

    void gotoTabInHome(ContextNavigation tab);

    /** Opens the page registered under the navigation's name with the intent's extras. */
    default void gotoPath(IntentNavigation navigation) {
        Bundle extras = navigation.getBundle();
        PathReplaceRegistry.build(navigation.getName()).withBundle(extras).withContainerId(navigation.getContainerId())
            .navigation(navigation.getContext(), navigation.getRequestCode(), new SimpleNavigationCallback() {
                @Override
                public void onFound(Fiche route) {
                    if (navigation.getOnClick() != null) {
                        navigation.getOnClick().invoke();
                    }
                }

                @Override
                public void onIntercept(Fiche route, Throwable throwable) {
                    if (navigation.getOnResult() != null) {
                        navigation.getOnResult().invoke(String.valueOf(throwable.getMessage()));
                    }
                }

                @Override
                public void onLost(Fiche route) {
                    if (navigation.getOnResult() != null) {
                        navigation.getOnResult().invoke(String.valueOf(route.getError().getMessage()));
                    }
                }
            });
    }
}
