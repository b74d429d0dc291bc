package us.zoom.module.api.telemetry;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.List;

import us.zoom.bridge.template.IZmService;

/** The telemetry of the search pages. */
@Keep
public interface ISearchTelemetryService extends IZmService {

    /** The user opened search (entered, or left with entered false). */
    void trackingPTSearchInteractV2(boolean entered);

    /**
     * One search interaction event: data holds its fields (ids, types, times, filters), with the
     * ids of the clusters and second-level clusters it touched and its sub-events.
     */
    void trackingPTSearchInteract(Bundle data, List<Integer> clusterIds, List<Integer> clusterLvl2Ids,
            List<String> subEventIds);
}
