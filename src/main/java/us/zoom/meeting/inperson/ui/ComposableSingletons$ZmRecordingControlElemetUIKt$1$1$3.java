package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * The third no-op callback for the preview ControlBarItem; invoking it changes nothing and returns
 * Unit.INSTANCE.
 */
final class ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$3 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$3 INSTANCE = new ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$3();

    public ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$3() {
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
