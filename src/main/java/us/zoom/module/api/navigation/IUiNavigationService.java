package us.zoom.module.api.navigation;

import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.data.model.NavigationRequest;

/** Opens the page under a path, as a home tab, a page in the simple activity, or its own route. */
public interface IUiNavigationService extends BridgeTemplate {

    void navigate(String path, NavigationRequest request);
}
