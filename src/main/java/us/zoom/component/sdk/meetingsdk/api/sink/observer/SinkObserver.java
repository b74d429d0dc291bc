/*
 * Observer whose methods are all default and empty, so an implementation overrides just the events
 * it handles and ignores the rest. Array and string parameters are marked @NonNull except the
 * String in onNamedEvent.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.observer;

import androidx.annotation.NonNull;

public interface SinkObserver {
    default void onStarted() {

    }

    /**
     * Takes three separate arrays in a fixed order; onDataPair takes two.
     */
    default void onDataTriple(@NonNull byte[] streamA, @NonNull byte[] streamB, @NonNull byte[] streamC) {
    }

    default void onTextUpdate(@NonNull String text, long id) {
    }

    default void onNamedRange(long start, long end, @NonNull String tag) {
    }

    default void onPairUpdate(long left, long right) {
    }

    default void onRangeChange(long begin, long end) {
    }

    default void onBytesReceived(@NonNull byte[] payload) {
    }

    default void onStateChanged(long state, boolean ok) {
    }

    default void onIntPair(int a, int b) {
    }

    default void onBufferUpdate(@NonNull byte[] data) {
    }

    default void onFlagUpdate(long flag, boolean set) {
    }

    /**
     * onLoaded is overloaded: this form takes an id and a flag and another takes only a flag, so
     * an override must match the intended parameter list or it compiles as a new method that is
     * never called for that event.
     */
    default void onLoaded(long id, boolean ok) {
    }

    default void onVisibilityChanged(long id, boolean vis) {
    }

    default void onLockChanged(long id, boolean locked) {
    }

    default void onPauseChanged(long id, boolean paused) {
    }

    default void onToggle(boolean enabled) {
    }

    default void onCountChanged(long id, boolean count) {
    }

    default void onDetailChanged(long id, boolean changed) {
    }

    default void onLoadFinished(boolean ok) {
    }

    default void onBindChanged(long id, boolean bound) {
    }

    default void onEnableChanged(long id, boolean from) {
    }

    default void onJoinChanged(boolean joined) {
    }

    default void onFlagsTriple(boolean master, boolean slave, boolean guest) {
    }

    default void onDataPair(@NonNull byte[] streamA, @NonNull byte[] streamB) {
    }

    default void onIdChanged(long id, boolean set) {
    }

    /**
     * onBytesReceived, onBufferUpdate and onData each take a single byte array, so only the method
     * name tells them apart.
     */
    default void onData(@NonNull byte[] data) {
    }

    /**
     * Called for the engine's OnNamedEvent event.
     */
    default void onNamedEvent(String strMsg, long nUniqueIDWhoSend) {}

    /**
     * Called for the engine's OnEnabledChanged event.
     */
    default void onEnabledChanged(long nReqID, boolean bOK) {}

    /**
     * Called for the engine's OnLoaded event.
     */
    default void onLoaded(boolean bOK) {}
}
