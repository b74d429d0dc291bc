/*
 * Holds the single composable wrapper for the control bar preview in a public, non-final static
 * field. The wrapper is read back through getControlBarPreview on the shared INSTANCE.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmRecordingControlElemetUIKt {
    public static final ComposableSingletons$ZmRecordingControlElemetUIKt INSTANCE = new ComposableSingletons$ZmRecordingControlElemetUIKt();

    public static Function2 controlBarPreview = new ComposableLambdaImpl(-1428511455, false, ComposableSingletons$ZmRecordingControlElemetUIKt$1.INSTANCE);

    public final Function2 getControlBarPreview() {
        return controlBarPreview;
    }
}
