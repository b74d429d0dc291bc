package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * The first of four no-op callbacks given to the preview ControlBarItem; invoke always returns
 * q86.a.
 */
final class ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1 extends lt2 implements Function0 {
    public static final ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1 INSTANCE = new ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1();

    public ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return q86.a;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
