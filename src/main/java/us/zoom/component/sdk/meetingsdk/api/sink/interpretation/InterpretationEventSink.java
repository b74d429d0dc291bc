package us.zoom.component.sdk.meetingsdk.api.sink.interpretation;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Listener for interpretation events of a meeting instance, which arrives as confInstInfo on every
 * call. Each method has an empty default body, so an implementer overrides only the events it
 * uses. Any method added here must also get a default body, or every existing implementer stops
 * compiling.
 */
public interface InterpretationEventSink {
    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpretation starts
     * @returning : N/A
     */
    default void onInterpretationStarted(ConfInstInfo confInstInfo) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpretation stops
     * @returning : N/A
     */
    default void onInterpretationStopped(ConfInstInfo confInstInfo) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpreter changes
     * @returning : N/A
     */
    default void onInterpreterChanged(ConfInstInfo confInstInfo) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpretation pauses
     * @returning : N/A
     */
    default void onInterpretationPaused(ConfInstInfo confInstInfo) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpreter user changes
     * @returning : N/A
     */
    default void onInterpreterUserChanged(ConfInstInfo confInstInfo, long userId, int value) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when the interpretation language changes
     * @returning : N/A
     */
    default void onInterpretationLanguageChanged(ConfInstInfo confInstInfo, int language) {}

    /**
     * @param confInstInfo current meeting instance
     * @Explanation: Called when an interpreter joins
     * @returning : N/A
     */
    default void onInterpreterJoined(ConfInstInfo confInstInfo, long userId) {}
}
