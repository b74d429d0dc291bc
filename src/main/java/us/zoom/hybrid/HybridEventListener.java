/*
 * Callbacks given a TimeFormatCallback when a hybrid event is raised or removed, and also a
 * LifecycleOwner in the data variant.
 */
package us.zoom.hybrid;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.hybrid.misc.TimeFormatCallback;

public interface HybridEventListener {
    void onHybridEvent(TimeFormatCallback timeFormatCallback);

    void onHybridEventRemoved(TimeFormatCallback timeFormatCallback);

    void onHybridEventWithData(TimeFormatCallback timeFormatCallback, LifecycleOwner obj);
}
