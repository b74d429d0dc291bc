package us.zoom.component.sdk.commonsdk.api;

import us.zoom.component.sdk.commonsdk.api.container.ControlsContainerApi;

/**
 * The common SDK as its users see it: the controllers it holds. CommonSdkManager implements it.
 */
public interface CommonSdkApi {
    ControlsContainerApi getContainer();
}
