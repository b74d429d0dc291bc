/*
 * Single-method contract that maps a route URL to the URL to open in its place.
 */
package us.zoom.module.api.navigation;

import androidx.annotation.Keep;

import us.zoom.bridge.template.BridgeTemplate;

@Keep
public interface IUiRouterPageReplaceService extends BridgeTemplate {
	
	String replacePage(String url);
}
