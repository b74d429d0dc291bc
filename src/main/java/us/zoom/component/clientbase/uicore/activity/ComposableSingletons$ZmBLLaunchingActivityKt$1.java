/*
 * A singleton composable lambda that draws a full-screen waiting panel labelled with the preparing
 * string. The Compose runtime calls it with a composer and an int of change flags, and it either
 * skips its group or emits the panel.
 */
package us.zoom.component.clientbase.uicore.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.StringResourcesKt;
import kotlin.Unit;

import us.zoom.uinova.compose.CommonElementsKt;
import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmBLLaunchingActivityKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmBLLaunchingActivityKt$1 INSTANCE = new ComposableSingletons$ZmBLLaunchingActivityKt$1();

    public ComposableSingletons$ZmBLLaunchingActivityKt$1() {
        super(2);
    }

    /**
     * Generic bridge: unboxes the int flags, delegates to the typed invoke and returns Unit.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed since the last composition
        if ((i & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // The label is looked up from the string resource inside composition each time this
            // runs, not held here.
            CommonElementsKt.fullScreenWaitingPanel(StringResourcesKt.stringResource(composer, R.string.zm_msg_preparing), composer, 0);
        }
    }
}
