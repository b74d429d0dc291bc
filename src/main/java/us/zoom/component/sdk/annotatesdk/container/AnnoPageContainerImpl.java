package us.zoom.component.sdk.annotatesdk.container;

import us.zoom.component.sdk.annotatesdk.api.container.AnnoPageContainer;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoLayerApi;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoRenderApi;
import us.zoom.component.sdk.annotatesdk.jni.AnnoBoardPageNative;
import us.zoom.component.sdk.annotatesdk.jni.AnnoOverlayNative;

/**
 * Gives the engine's overlay and board page layers.
 */
public class AnnoPageContainerImpl implements AnnoPageContainer, AnnoRenderApi {
    private final AnnoLayerApi overlayApi = new AnnoOverlayNative();
    private final AnnoLayerApi boardPageApi = new AnnoBoardPageNative();

    @Override
    public AnnoRenderApi getRenderApi() {
        return this;
    }

    @Override
    public AnnoLayerApi getOverlayApi() {
        return overlayApi;
    }

    @Override
    public AnnoLayerApi getBoardPageApi() {
        return boardPageApi;
    }
}
