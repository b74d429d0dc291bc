/*
 * Composes the icon_report vector drawable at a fixed size of 16, unlike moreIcon, whose size
 * comes from CommonElementsKt; the holder class exposes it as reportIcon.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$2 extends Lambda implements Function2 {
    /**
     * Shared singleton, wrapped once by the reportIcon field of the holder class.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$2 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$2();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other composables here: the icon is skipped only when i & 11
        // equals 2 and the composer can skip.
        if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // vectorResource loads the drawable through the current composer, so it has to run
            // inside this composable body and not ahead of it.
            IconKt.icon(ImageVectorResolver.vectorResource(R.drawable.icon_report, composer, 8), "", SizeModifierKt.size(ModifierCompanion.INSTANCE, 16.0f), 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        // Unboxes the flags Number, calls the typed invoke and returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
