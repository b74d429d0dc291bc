package us.zoom.component.sdk.annotatesdk.api;

import us.zoom.component.sdk.annotatesdk.api.container.AnnoDrawContainer;
import us.zoom.component.sdk.annotatesdk.api.container.AnnoPageContainer;

/**
 * The annotation SDK as its users see it; AnnoSdkManager implements it.
 */
public interface AnnoSdkApi {
    AnnoDrawContainer createDrawContainer();

    AnnoPageContainer createPageContainer();
}
