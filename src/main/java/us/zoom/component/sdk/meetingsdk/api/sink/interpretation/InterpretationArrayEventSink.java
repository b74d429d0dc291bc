package us.zoom.component.sdk.meetingsdk.api.sink.interpretation;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Listener for array-valued interpretation updates. Every method does nothing by default, so
 * implementing one callback is enough. A new method needs a default body to keep existing
 * implementers compiling.
 */
public interface InterpretationArrayEventSink {
    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpreter arrays updated
     * @returning : N/A
     */
    default void onInterpreterArraysUpdated(ConfInstInfo confInstInfo, long[] ids, boolean[] flags) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpreter ids updated
     * @returning : N/A
     */
    default void onInterpreterIdsUpdated(ConfInstInfo confInstInfo, long[] firstIds, long[] secondIds) {}

    /**
     * @param confInstInfo current meeting instance
     * @param iOldSlotStatus
     * @param iNewSlotStatus
     * @Explanation: Called when the interpreter slot changes
     * @returning : N/A
     */
    default void onInterpretationSlotChanged(ConfInstInfo confInstInfo, int iOldSlotStatus, int iNewSlotStatus) {}

}
