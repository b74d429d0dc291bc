package us.zoom.module.api.bridge.common;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

/**
 * The service that runs the bridge actions every web app may ask for (not tied to one page): it
 * works against the app fragment bound to it.
 */
public interface IGenericAppBridgeActionService extends IZmService, AppFragmentBridge {
}
