package us.zoom.bridge.routes.proxy;

import com.belrozo.videobox.service.BaseFragmentContainerService;

import unnamed.DelegatingDispatcher;

import us.zoom.bridge.core.BridgeServiceLocator;

/**
 * Static access to the container ids held by the BaseFragmentContainerService registered with
 * BridgeServiceLocator.
 */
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

    /**
     * The service is looked up on every call, not cached, so each getter sees the current
     * registration.
     */
    private static BaseFragmentContainerService getContainerService() {
        BaseFragmentContainerService service = BridgeServiceLocator.getService(BaseFragmentContainerService.class);
        if (service != null) {
            return service;
        }

        DelegatingDispatcher.error("BaseFragmentContainerService has been not found!");
        return null;
    }

    public static int getTopContainerId() {
        return getContainerService().getTopContainerID();
    }

}
