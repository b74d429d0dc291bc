package us.zoom.component.sdk.meetingsdk.api;

import us.zoom.component.sdk.meetingsdk.api.container.ControlsContainer;
import us.zoom.component.sdk.meetingsdk.api.container.MeetingContainer;
import us.zoom.component.sdk.meetingsdk.api.container.UiContainer;

/**
 * The meeting SDK as the business line sees it: the event observables, the service controllers and
 * the injection points. MeetingSdkMgr implements it.
 */
public interface MeetingSdkApi {
    MeetingContainer getContainer();

    ControlsContainer getServiceContainer();

    UiContainer getUiContainer();
}
