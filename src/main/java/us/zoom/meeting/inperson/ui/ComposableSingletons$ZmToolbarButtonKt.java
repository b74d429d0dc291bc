/*
 * Holds the single composable wrapper for the toolbar button preview in a public, non-final static
 * field. getToolbarButtonPreview returns the field's current value.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmToolbarButtonKt {
    public static final ComposableSingletons$ZmToolbarButtonKt INSTANCE = new ComposableSingletons$ZmToolbarButtonKt();

    public static Function2 toolbarButtonPreview = new ComposableLambdaImpl(-773030072, false, ComposableSingletons$ZmToolbarButtonKt$1.INSTANCE);

    public final Function2 getToolbarButtonPreview() {
        return toolbarButtonPreview;
    }
}
