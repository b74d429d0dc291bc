package us.zoom.module.api.navigation;

import android.content.Context;

import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.data.model.NavigationRequest;

/** Tells where the page under a path lives: as a tab of the home screen or in the simple activity. */
public interface IUiPageTabStatusService extends BridgeTemplate {

    boolean isExistingAsHomeTab(String path, NavigationRequest request, Context context);

    boolean isExistingInSimpleActivity(String path, NavigationRequest request, Context context);
}
