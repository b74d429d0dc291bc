package us.zoom.component.sdk.annotatesdk.jni;

import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUIControlApi;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;

/**
 * The annotation SDK's native entry points, one of each, made with the SDK.
 */
public class AnnoJniApis {
    private final AnnoWindowApi windowApi = new AnnoWindowNative();
    private final AnnoUIControlApi uiControlApi = new AnnoUIControlNative();

    public AnnoWindowApi getWindowApi() {
        return windowApi;
    }

    public AnnoUIControlApi getUiControlApi() {
        return uiControlApi;
    }
}
