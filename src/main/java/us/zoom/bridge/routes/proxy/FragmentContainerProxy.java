/*
 * Exposes the top, bottom, left and right fragment container ids held by the
 * BaseFragmentContainerService registered with the bridge's service locator. Each getter looks the
 * service up again on every call, and a failed lookup is logged under the "Bridge" tag.
 */
package us.zoom.bridge.routes.proxy;

import com.belrozo.videobox.service.BaseFragmentContainerService;


import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.core.helper.LogHelper;

public final class FragmentContainerProxy {
    public static int getBottomContainerId() {
        return getContainerService().getBottomContainerID();
    }

    public static int getLeftContainerId() {
        return getContainerService().getLeftContainerID();
    }

    public static int getRightContainerId() {
        return getContainerService().getRightContainerID();
    }

    private static BaseFragmentContainerService getContainerService() {
        BaseFragmentContainerService service = BridgeServiceLocator.getService(BaseFragmentContainerService.class);
        if (service != null) {
            return service;
        }

        LogHelper.e("Bridge", "BaseFragmentContainerService has been not found!");
        return null;
    }

    public static int getTopContainerId() {
        return getContainerService().getTopContainerID();
    }

}
