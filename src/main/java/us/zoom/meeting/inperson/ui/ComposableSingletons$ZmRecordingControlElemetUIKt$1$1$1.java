package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * The first of four no-op callbacks given to the preview ControlBarItem; invoke always returns
 * Unit.INSTANCE.
 */
final class ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1 INSTANCE = new ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1();

    public ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
