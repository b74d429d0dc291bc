/*
 * Fans each waiting room callback out to every sink held by a ZmWaitingRoomSinkDispatcher. All
 * thirteen WaitingRoomListener methods follow one pattern: they pass forEachSink a callback that
 * checks the sink is not null, calls the same method on it with the arguments unchanged, and
 * returns Unit.INSTANCE. No state is kept besides the dispatcher, so which sinks hear an event
 * depends only on what the dispatcher holds when the method is called.
 */
package us.zoom.component.features.joinflow.waitingroom.business;

import java.util.Objects;

import kotlin.Unit;

import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener;

/**
 * Forwards every waiting room event to each sink of the dispatcher.
 */
public final class ZmWaitingRoomInterfaceImpl implements WaitingRoomListener {

    public static final int LIMIT = 8;
    /**
     * Dispatcher that holds the sinks; this class never adds or removes sinks itself.
     */
    private final ZmWaitingRoomSinkDispatcher host;

    public ZmWaitingRoomInterfaceImpl(ZmWaitingRoomSinkDispatcher host) {
        // Rejects a null dispatcher here, so a missing one fails at construction with
        // NullPointerException instead of at the first event.
        Objects.requireNonNull(host);
        this.host = host;
    }

    @Override
    public void onNameChanged(long userID) {
        // The callback returns Unit.INSTANCE, the Kotlin no-result value, because forEachSink
        // takes a callback that must hand a value back.
        host.forEachSink(listener -> {
            // A null sink throws NullPointerException inside the callback, before any waiting room
            // method is called on it.
            Objects.requireNonNull(listener);
            listener.onNameChanged(userID);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateVideoDownloadProgress(int percentage) {
        // The percentage is captured by the callback and passed to each sink as is, with no
        // clamping or range check.
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.updateVideoDownloadProgress(percentage);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPresetVideoStatusChanged() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.onPresetVideoStatusChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateViewType() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.updateViewType();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateState() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.updateState();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hideWaitingRoom() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.hideWaitingRoom();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void waitingRoomCountdown() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.waitingRoomCountdown();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateWaitingRoomSplashData() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.updateWaitingRoomSplashData();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateUnreadMsgCount() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.updateUnreadMsgCount();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSilentModeChanged(boolean inSilentMode) {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.onSilentModeChanged(inSilentMode);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onVerifyMyGuestRoleResult(boolean success, boolean isGuest) {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            // Both flags reach each sink unchanged, so a sink sees isGuest even when success is
            // false and must decide for itself whether it means anything.
            listener.onVerifyMyGuestRoleResult(success, isGuest);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCameraListUpdated() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.onCameraListUpdated();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPresetAudioStatusChanged() {
        host.forEachSink(listener -> {
            Objects.requireNonNull(listener);
            listener.onPresetAudioStatusChanged();
            return Unit.INSTANCE;
        });

    }
}
