package us.zoom.unifywebview.internal.usecase;

import us.zoom.unifywebview.handler.UnifyWebViewHandler;

/**
 * A piece of a UnifyWebViewController's work. The controller registers a use case when it is added
 * (the use case then subscribes to the observers it needs) and unregisters it when it is removed.
 */
public interface UnifyWebViewUseCaseApi extends UnifyWebViewHandler {
    void register();

    void unregister();
}
