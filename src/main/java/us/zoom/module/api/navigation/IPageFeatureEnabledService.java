/*
 * Single-method contract that answers whether the page behind a URL is enabled.
 */
package us.zoom.module.api.navigation;

import androidx.annotation.Keep;

import us.zoom.bridge.template.BridgeTemplate;

@Keep
public interface IPageFeatureEnabledService extends BridgeTemplate {
	
	boolean checkFeature(String url);
}
