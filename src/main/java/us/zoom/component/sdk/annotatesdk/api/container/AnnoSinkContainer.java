package us.zoom.component.sdk.annotatesdk.api.container;

import us.zoom.component.sdk.annotatesdk.api.AnnoSink;
import us.zoom.component.sdk.annotatesdk.api.sink.UIControlSinkObserver;
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSinkObserver;

/**
 * The sinks through which the annotation engine's events reach their observers.
 */
public interface AnnoSinkContainer {
    AnnoSink<WindowSinkObserver> getWindowSink();

    AnnoSink<UIControlSinkObserver> getUIControlSink();
}
