package us.zoom.module.api.navigation;

import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.data.model.navigation.BundleNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;

/** Opens the navigation bar's pages: a path as its home tab, or a page in a new activity. */
public interface INavBarRouterService extends BridgeTemplate {

    /** Opens the home tab of the path the navigation's bundle names under "bridgeCore/fragmentPath". */
    void jump(BundleNavigation navigation);

    void openNewActivity(PendingNavigation pendingNavigation);
}
