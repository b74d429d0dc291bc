/*
 * Forwards SimpleActivityRequest objects to the SimpleActivityService found through the bridge's
 * service locator. The service is looked up on each call, and an error is logged when none is
 * registered.
 */
package us.zoom.bridge.routes.proxy;

import com.belrozo.videobox.model.SimpleActivityRequest;
import com.belrozo.videobox.service.SimpleActivityService;


import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.core.helper.LogHelper;

public final class SimpleActivityProxy {
    private static SimpleActivityService getService() {
        SimpleActivityService service = BridgeServiceLocator.getService(SimpleActivityService.class);
        if (service != null) {
            return service;
        }

        LogHelper.e("Bridge", "SimpleActivityService has been not found!");
        return null;
    }

    public static void show(SimpleActivityRequest request) {
        getService().show(request);
    }

}
