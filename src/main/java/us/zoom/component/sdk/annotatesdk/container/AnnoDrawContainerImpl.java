package us.zoom.component.sdk.annotatesdk.container;

import us.zoom.component.sdk.annotatesdk.api.AnnoSink;
import us.zoom.component.sdk.annotatesdk.api.container.AnnoDrawContainer;
import us.zoom.component.sdk.annotatesdk.api.sink.UIControlSinkObserver;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSinkObserver;
import us.zoom.component.sdk.annotatesdk.sink.AnnoUIControlSink;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;

/**
 * Hands out the shared sink instances, so observers registered through any container receive the
 * engine's events.
 */
public class AnnoDrawContainerImpl implements AnnoDrawContainer {
    @Override
    public AnnoSink<WindowSinkObserver> getWindowSink() {
        return AnnoWindowSink.getInstance();
    }

    @Override
    public AnnoSink<UIControlSinkObserver> getUIControlSink() {
        return AnnoUIControlSink.getInstance();
    }
}
