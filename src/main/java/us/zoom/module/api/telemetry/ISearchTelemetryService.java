package us.zoom.module.api.telemetry;

import androidx.annotation.Keep;

import us.zoom.bridge.template.IZmService;

/** The telemetry of the search pages. */
@Keep
public interface ISearchTelemetryService extends IZmService {

    /** The user opened search (entered, or left with entered false). */
    void trackingPTSearchInteractV2(boolean entered);
}
