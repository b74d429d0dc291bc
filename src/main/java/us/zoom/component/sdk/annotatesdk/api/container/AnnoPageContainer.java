package us.zoom.component.sdk.annotatesdk.api.container;

import us.zoom.component.sdk.annotatesdk.api.jni.AnnoRenderApi;

/**
 * What AnnoSdkManager.createPageContainer hands out: the engine's drawing layers for a page.
 */
public interface AnnoPageContainer {
    AnnoRenderApi getRenderApi();
}
