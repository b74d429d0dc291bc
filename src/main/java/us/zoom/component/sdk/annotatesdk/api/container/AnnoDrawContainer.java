package us.zoom.component.sdk.annotatesdk.api.container;

/**
 * What AnnoSdkManager.createDrawContainer hands out: the event sinks of the drawing side.
 */
public interface AnnoDrawContainer extends AnnoSinkContainer {
}
